/*
 * Runs the search page. The input box feeds a suggestion list while text is typed. The search
 * icon, the keyboard's search key, a suggestion, a hot word, a history word or an outside keyword
 * all end in search, which saves the word to the local history, redraws the history section and
 * opens the keyword's goods page. Category words open a category page instead and are not saved.
 * Hot words and category words each come from their own server request, and a section is shown
 * only once it has words. The suggestSubscription field lets each new edit cancel the request made
 * for the text before it.
 */
package com.valvavex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valvavex.shoppingguide.data.db.GuideDatabase;
import com.valvavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.valvavex.shoppingguide.model.db.Today_Classify;
import com.valvavex.shoppingguide.model.response.BaseResponse;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.ISearchDtkPresenter;
import com.valvavex.shoppingguide.ui.activity.NineNieActivity;
import com.valvavex.shoppingguide.ui.fragment.searchview.SearchHistoryView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The search page: hot words, category words and the search history, each in its own section.
 */
public class SearchDtkPresenter implements ISearchDtkPresenter {

    /**
     * Gives the widgets and the host activity. The callbacks check some of its getters for null
     * because responses may arrive after the widgets are gone.
     */
    private SearchHistoryView view;
    /** The suggestion request for the text typed last. */
    private Subscription suggestSubscription;

    public SearchDtkPresenter(SearchHistoryView view) {
        this.view = view;
    }

    @Override
    public void initSearch() {
        view.getInputField().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit triggers this with trimmed text, so text made only of spaces counts as
                // empty and closes the panel.
                showSuggestions(s.toString().trim());
            }
        });
        view.getSuggestList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The list items are the strings the ArrayAdapter in showSuggestions was built
                // with, which is why the cast holds.
                search((String) parent.getItemAtPosition(position));
            }
        });
        view.getSearchIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(typedWord());
            }
        });
        view.getInputField().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the keyboard's search action or a hardware Enter press is accepted.
                // Checking ACTION_DOWN keeps the key's release from searching a second time, and
                // returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search(typedWord());
                    return true;
                }
                return false;
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, showHistory reads the now empty history and hides the section.
                GuideDatabase.get(view.getHostActivity()).clearSearchHistory();
                showHistory();
            }
        });
    }

    @Override
    public void loadSearchTags() {
        // Hot and history tags share this listener, so words from both are saved and searched;
        // category tags use their own listener below.
        TagFlowLayout.OnTagClickListener searchWord = new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(String word) {
                search(word);
            }
        };
        view.getHotWordTags().setOnTagClickListener(searchWord);
        view.getHistoryTags().setOnTagClickListener(searchWord);
        view.getCategoryTags().setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(String word) {
                NineNieActivity.startCategory(view.getHostActivity(), word);
            }
        });
        // sections stay hidden until they have words
        view.getHotListLayout().setVisibility(View.GONE);
        view.getCategoryListLayout().setVisibility(View.GONE);
        // The history comes from the local database and is shown at once, before either request
        // answers.
        showHistory();

        Activity activity = view.getHostActivity();
        // The two requests are independent and either may answer first; each callback touches only
        // its own section.
        GoodsListPresenterBase.request(
                GoodsListPresenterBase.api().getHotWords(GoodsListPresenterBase.params(activity)),
                new Action1<List<String>>() {
                    @Override
                    public void call(List<String> words) {
                        if (view.getHotWordTags() == null) {
                            return;
                        }
                        view.getHotWordTags().setTags(words);
                        // An empty word list keeps the hot section hidden.
                        view.getHotListLayout().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                });
        GoodsListPresenterBase.request(
                GoodsListPresenterBase.api().getClassifyList(GoodsListPresenterBase.params(activity)),
                new Action1<List<Today_Classify>>() {
                    @Override
                    public void call(List<Today_Classify> classifies) {
                        if (view.getCategoryTags() == null) {
                            return;
                        }
                        // Category names keep the server's order.
                        List<String> names = new ArrayList<>();
                        for (Today_Classify classify : classifies) {
                            names.add(classify.getName());
                        }
                        view.getCategoryTags().setTags(names);
                        view.getCategoryListLayout().setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                });
    }

    @Override
    public void applyExternalKeyword(Goods_Search_Hot_New word) {
        // Like any typed word, this saves the keyword and opens its goods page; a blank name does
        // nothing.
        search(word.getName());
    }

    @Override
    public void refreshSearch() {
        // onVisible can come before the views are bound
        if (view.getHistoryTags() != null) {
            showHistory();
        }
    }

    /**
     * Saves the word to the history and opens its goods page; an empty word does nothing.
     */
    private void search(String word) {
        // A null or blank word returns before touching the database or opening a page.
        if (word == null || word.trim().length() == 0) {
            return;
        }
        word = word.trim();
        Activity activity = view.getHostActivity();
        Goods_Search_Hot_New searchWord = new Goods_Search_Hot_New();
        searchWord.setName(word);
        GuideDatabase.get(activity).addSearchWord(searchWord);
        // The history is redrawn before the goods page opens, so it is current when the user comes
        // back.
        showHistory();
        NineNieActivity.startKeyword(activity, word);
    }

    private String typedWord() {
        return view.getInputField().getText().toString().trim();
    }

    /**
     * The history section, newest first; hidden when there is none.
     */
    private void showHistory() {
        List<String> words = new ArrayList<>();
        for (Goods_Search_Hot_New word : GuideDatabase.get(view.getHostActivity()).getSearchHistory()) {
            words.add(word.getName());
        }
        view.getHistoryTags().setTags(words);
        view.getHistoryListLayout().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The suggestion panel is shown while there is text; its list holds the server's suggestions
     * for the latest text.
     */
    private void showSuggestions(String keyword) {
        // Cancelling the previous request keeps a slow answer for older text from replacing the
        // list for newer text.
        if (suggestSubscription != null) {
            suggestSubscription.unsubscribe();
        }
        if (keyword.length() == 0) {
            view.getSuggestLayout().setVisibility(View.GONE);
            // Dropping the adapter clears the old suggestions so they don't show when the panel
            // opens again.
            view.getSuggestList().setAdapter(null);
            return;
        }
        // Until the answer comes, the panel shows the list from the previous text.
        view.getSuggestLayout().setVisibility(View.VISIBLE);
        suggestSubscription = GoodsListPresenterBase.api()
                .getSuggestions(GoodsListPresenterBase.params(view.getHostActivity(), "keyword", keyword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<String>>>() {
                    @Override
                    public void call(BaseResponse<List<String>> response) {
                        // Only the data is read; a missing list shows as an empty one.
                        List<String> words = response.getData() == null
                                ? new ArrayList<String>() : response.getData();
                        if (view.getSuggestList() == null) {
                            return;
                        }
                        view.getSuggestList().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                android.R.layout.simple_list_item_1, words));
                    }
                }, new Action1<Throwable>() {
                    // A failure leaves the panel and its current list as they are.
                    @Override
                    public void call(Throwable throwable) {
                        // no suggestions
                    }
                });
    }
}
