package com.valvavex.shoppingguide.presenter.fpresenter.contract;

/**
 * 今日-新品上市 (IndexTodayNewsArrivalFragment)
 */
public interface NewsArrivalPresenterContract {

    /** The last visible position, as setPosition of the other lists. */
    void updatePosition(int position);

    void init();

    /** Loads page 1: first load and pull-to-refresh. */
    void refresh();
}
