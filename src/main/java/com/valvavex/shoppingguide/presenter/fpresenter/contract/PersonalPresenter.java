package com.valvavex.shoppingguide.presenter.fpresenter.contract;

/**
 * 个人中心
 */
public interface PersonalPresenter {

    /** Logo, cache size, installed version and the new-version hint. */
    void loadPersonalData();

    /** 20005 footprints, 20006 suggestion, 20007 service, 20008 about us. */
    void toPersonalPage(int code);

    void clearCache();

    void shareApp();

    void checkUpdate();

    /** 30001 cart, 30002 orders, 30003 logistics, 30004 after-sale. */
    void toTradePage(int code);
}
