// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), written for this app;
// not the library's code.
package com.aspsine.swipetoloadlayout;

/**
 * Told when the user pulls the layout down far enough, or when setRefreshing(true) is called.
 */
public interface OnRefreshListener {
    void onRefresh();
}
