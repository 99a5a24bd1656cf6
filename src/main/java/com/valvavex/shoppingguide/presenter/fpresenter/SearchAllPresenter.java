package com.valvavex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valvavex.shoppingguide.data.db.GuideDatabase;
import com.valvavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.ISearchAllPresenter;
import com.valvavex.shoppingguide.ui.activity.NineNieActivity;
import com.valvavex.shoppingguide.ui.activity.SearchActivity;
import com.valvavex.shoppingguide.ui.fragment.searchview.SearchInputView;

/**
 * The keyword bar of a keyword's goods page: it shows the keyword as text, and a tap on it or on
 * the search icon goes back to the search page.
 */
public class SearchAllPresenter implements ISearchAllPresenter {

    private SearchInputView view;

    public SearchAllPresenter(SearchInputView view) {
        this.view = view;
    }

    @Override
    public void initSearch() {
        view.getInputField().setVisibility(View.GONE);
        view.getKeywordTextLayout().setVisibility(View.VISIBLE);
        View.OnClickListener toSearchPage = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSearchPage();
            }
        };
        view.getKeywordTextLayout().setOnClickListener(toSearchPage);
        view.getSearchIconLayout().setOnClickListener(toSearchPage);
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New word) {
        Activity activity = view.getHostActivity();
        GuideDatabase.get(activity).addSearchWord(word);
        NineNieActivity.startKeyword(activity, word.getName());
    }

    /**
     * The page's own keyword: it is not opened again (this page shows it), only recorded and shown.
     */
    @Override
    public void applyExternalKeyword(Goods_Search_Hot_New word) {
        GuideDatabase.get(view.getHostActivity()).addSearchWord(word);
        view.getKeywordText().setText(word.getName());
    }

    /**
     * Back to the search page: an open one below comes to the top (the pages above it close),
     * otherwise a new one starts.
     */
    private void toSearchPage() {
        Activity activity = view.getHostActivity();
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
