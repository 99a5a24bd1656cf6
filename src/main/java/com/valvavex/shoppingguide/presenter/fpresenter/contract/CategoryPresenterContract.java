package com.valvavex.shoppingguide.presenter.fpresenter.contract;

/**
 * 分类商品列表 (CategoryFragment)
 */
public interface CategoryPresenterContract {

    void setPosition(int position);

    /** First load and pull-to-refresh alike. */
    void loadGoodsList();
}
