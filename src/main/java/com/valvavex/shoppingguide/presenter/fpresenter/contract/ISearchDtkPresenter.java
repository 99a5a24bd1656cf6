package com.valvavex.shoppingguide.presenter.fpresenter.contract;

import com.valvavex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The search page: hot, category and history words, suggestions while typing.
 */
public interface ISearchDtkPresenter {

    /** Input watcher, suggestions, search button and keyboard action, clear-history row. */
    void initSearch();

    /** Hot words, category words and the search history. */
    void loadSearchTags();

    /** Searches the given word. */
    void applyExternalKeyword(Goods_Search_Hot_New word);

    /** Reads the search history again. */
    void refreshSearch();
}
