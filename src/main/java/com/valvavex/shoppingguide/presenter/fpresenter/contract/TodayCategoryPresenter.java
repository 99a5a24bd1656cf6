package com.valvavex.shoppingguide.presenter.fpresenter.contract;

/**
 * 今日-分类商品列表 (IndexTodayCategoryFragment).
 */
public interface TodayCategoryPresenter {

    void setPosition(int position);

    void init();

    /** Wires the order view: a new order reloads page 1. */
    void initOrder();

    /** 70002 first load, 70001 pull-to-refresh. */
    void loadData(int code);
}
