// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written for this app;
// not the library's code.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills one banner page. The banner asks its CBViewHolderCreator for a new holder per
 * page, calls createView once, then UpdateUI with the page's position and data.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
