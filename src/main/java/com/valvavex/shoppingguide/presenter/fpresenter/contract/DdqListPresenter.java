package com.valvavex.shoppingguide.presenter.fpresenter.contract;

/**
 * 咚咚抢 one round's list (IndexDdqListFragment)
 */
public interface DdqListPresenter {

    void setPosition(int position);

    void init();

    /** 70004 first load, 70001 pull-to-refresh. */
    void loadData(int code);
}
