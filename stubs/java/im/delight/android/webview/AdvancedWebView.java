// Stand-in for the Android-AdvancedWebView library (im.delight.android.webview), written for this
// app; not the library's code.
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that reports page finishes and load errors to one Listener.
 */
public class AdvancedWebView extends WebView {
    public interface Listener {
        void onPageFinished();

        void onPageError();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Installs a WebViewClient that forwards page events to the listener; links stay in this view. */
    public void setListener(final Listener listener) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                listener.onPageFinished();
            }

            // The newer onReceivedError(view, request, error) calls this one for main-frame errors.
            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                listener.onPageError();
            }
        });
    }
}
