/*
 * Builds the 咚咚抢 tab pager from the rounds list. loadData shows the loading view, fetches the
 * rounds on an IO thread and, on the main thread, either shows the error view or builds the pages.
 * Each round becomes a tab name and a child fragment. The current round gets the rush-buy fragment
 * and the others get the plain ddq list. The static tab items in IndexDdqFragment are replaced
 * with the rounds, so the tab layout reads the same list the pages were built from.
 */
package com.valvavex.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.valvavex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.valvavex.shoppingguide.model.response.BaseResponse;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.IndexDdqPresenter;
import com.valvavex.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.valvavex.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.valvavex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.valvavex.shoppingguide.ui.fragment.searchview.PagerHostView;
import com.valvavex.shoppingguide.ui.widget.HackyViewPager;
import com.valvavex.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 咚咚抢 tab: one page per round (ddq/rounds), RushBuyGoodsListFragment for the round on now and
 * IndexDdqListFragment for the others; the current round is selected.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final PagerHostView view;

    public IndexDdqPresenterImpl(PagerHostView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Every attempt, including a retry, starts with the loading view visible and the error
        // view hidden.
        view.getLoadingView().setVisibility(View.VISIBLE);
        view.getErrorReloadView().setVisibility(View.GONE);
        // Setting the listener again on each call is harmless, because a view keeps only one click
        // listener. A retry re-runs this whole method.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        GoodsListPresenterBase.api().getRounds(GoodsListPresenterBase.params(view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<TabIndicator>>>() {
                    @Override
                    public void call(BaseResponse<List<TabIndicator>> response) {
                        // Success needs status 0 and non-null data. Anything else, including an
                        // error in the callback below, ends on the error view.
                        boolean ok = response.getStatus() == 0 && response.getData() != null;
                        showState(ok);
                        if (ok) {
                            showRounds(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        showState(false);
                    }
                });
    }

    /**
     * Always hides the loading view. The error view shows only when ok is false.
     */
    private void showState(boolean ok) {
        view.getLoadingView().setVisibility(View.GONE);
        view.getErrorReloadView().setVisibility(ok ? View.GONE : View.VISIBLE);
    }

    private void showRounds(List<TabIndicator> rounds) {
        // Clears and refills the shared static list instead of replacing it, so code that already
        // holds IndexDdqFragment.tabItems sees the new rounds.
        IndexDdqFragment.tabItems.clear();
        IndexDdqFragment.tabItems.addAll(rounds);
        List<String> names = new ArrayList<>();
        List<BaseFragment> pages = new ArrayList<>();
        // Stays 0 when no round is current. If several are marked current, each one gets a
        // RushBuyGoodsListFragment and the last of them is selected.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            TabIndicator round = rounds.get(i);
            names.add(round.getName());
            if (round.isCurrent()) {
                current = i;
                pages.add(RushBuyGoodsListFragment.newInstance(round));
            } else {
                pages.add(IndexDdqListFragment.newInstance(round));
            }
        }
        // Uses the host fragment's child fragment manager, so the round pages belong to that
        // fragment.
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(
                view.getFragment().getChildFragmentManager(), view.getHostActivity());
        adapter.setData(names, pages);
        HackyViewPager pager = view.getViewPager();
        pager.setAdapter(adapter);
        // Binds the tabs only after the pager has its adapter, then selects the current round.
        // Setting the current item before the adapter was set would have no pages to select.
        IndexDdqFragment.getTabLayout().setViewPager(pager, IndexDdqFragment.tabItems);
        pager.setCurrentItem(current);
    }
}
