package com.valvavex.shoppingguide.presenter.fpresenter.contract;

/**
 * 咚咚抢 tab: the rounds pager (IndexDdqFragment)
 */
public interface IndexDdqPresenter {

    /** Loads the rounds and builds one page per round. */
    void loadData();
}
