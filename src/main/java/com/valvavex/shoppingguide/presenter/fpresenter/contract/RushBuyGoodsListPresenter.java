package com.valvavex.shoppingguide.presenter.fpresenter.contract;

/**
 * 抢购 list of the round on now (RushBuyGoodsListFragment)
 */
public interface RushBuyGoodsListPresenter {

    void updatePosition(int position);

    void initData();

    /** 70004 first load, 70001 pull-to-refresh. */
    void loadData(int code);
}
