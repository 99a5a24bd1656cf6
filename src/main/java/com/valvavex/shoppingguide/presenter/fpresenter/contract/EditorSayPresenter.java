package com.valvavex.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * 小编说: the web page of the editor-says tab.
 */
public interface EditorSayPresenter {

    /** JavaScript, progress bar, error block and its reload button. */
    void initWebView();

    /** Loads the editor-says url of the app config. */
    void loadPage();

    /** Pull-to-refresh: reloads the page. */
    void refresh();

    /** Back goes back in the page history when it can (true), else false; other keys true. */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
