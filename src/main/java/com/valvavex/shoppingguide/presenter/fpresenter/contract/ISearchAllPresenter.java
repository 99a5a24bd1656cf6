package com.valvavex.shoppingguide.presenter.fpresenter.contract;

import com.valvavex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The keyword bar above a keyword's goods list.
 */
public interface ISearchAllPresenter {

    /** The keyword box and the search icon lead back to the search page. */
    void initSearch();

    /** Saves the word to the search history and opens its goods list. */
    void searchKeyword(Goods_Search_Hot_New word);

    /** The keyword this page shows: saved to the history and shown in the bar. */
    void applyExternalKeyword(Goods_Search_Hot_New word);
}
