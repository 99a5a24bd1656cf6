package com.valvavex.shoppingguide.presenter.fpresenter.contract;

/**
 * 9块9 / 关键词商品列表 (NineNineListFragment, CommonCategoryListFragment)
 */
public interface ListPresenterContract {

    /** The last visible position: updates the float counter and back-to-top views. */
    void setPosition(int position);

    /** Adapter, order view, paging and reload button; once per list view, before the first load. */
    void init();

    /** 70002 first load (loading view), 70001 pull-to-refresh. */
    void loadGoodsList(int code);
}
