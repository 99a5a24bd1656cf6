/*
 * Runs two grid lists with a sort order, and which one it runs depends on the category name. init
 * looks that name up in nine_nine_tab_name. If it is found, the list is a 9块9 tab with a
 * double-eleven banner header that opens EveryRushActivity. If it is not found, the list is a
 * keyword search with no headers. source() and value() read the same index on every page request,
 * and watchOrder reloads page 1 whenever the sort changes.
 */
package com.valvavex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.RecGoodsGridAdapter;
import com.valvavex.shoppingguide.adapter.holder.CategoryListHeader2VH;
import com.valvavex.shoppingguide.adapter.holder.DoubleElevenBannerHolder;
import com.valvavex.shoppingguide.model.CommonDoubleElevenBean;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.ListPresenterContract;
import com.valvavex.shoppingguide.ui.activity.EveryRushActivity;
import com.valvavex.shoppingguide.ui.fragment.searchview.OrderedGridGoodsListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * 9块9 tab (source "nine", value = the tab index of getCategoryName() in nine_nine_tab_name, with
 * the double-eleven banner at the head) and keyword list (source "keyword", value = the words).
 */
public class ListPresenter extends GoodsListPresenterBase implements ListPresenterContract {
    /**
     * Gives the category name (a tab name or the search words) and the widgets, including the
     * order view.
     */
    private final OrderedGridGoodsListView view;
    // index in nine_nine_tab_name; -1 for a keyword list
    private int nineTab;

    public ListPresenter(OrderedGridGoodsListView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        showPosition(position, view.getFloatBtnLayout(), view.getFloatNumLayout(), view.getCurrentNumText(),
                view.getTotalNumText(), view.getToTopLayout());
    }

    @Override
    public void init() {
        final Activity activity = view.getHostActivity();
        // indexOf compares with equals. A name missing from the array, or a null name, gives -1
        // and so a keyword list.
        nineTab = Arrays.asList(activity.getResources().getStringArray(R.array.nine_nine_tab_name))
                .indexOf(view.getCategoryName());
        List<RecyclerView.ViewHolder> headers = new ArrayList<>();
        // Only 9块9 tabs get a header, so a keyword list starts with an empty headers list.
        if (nineTab >= 0) {
            final CategoryListHeader2VH header = new CategoryListHeader2VH(
                    inflate(view.getRecyclerView(), R.layout.item_category_list_header2), activity);
            headers.add(header);
            request(api().getDoubleElevenBanners(params(activity, "place", "double11")),
                    new Action1<List<CommonDoubleElevenBean>>() {
                        @Override
                        public void call(final List<CommonDoubleElevenBean> pages) {
                            header.bindBanner(new CBViewHolderCreator() {
                                @Override
                                public Object createHolder() {
                                    DoubleElevenBannerHolder holder = new DoubleElevenBannerHolder();
                                    holder.setOnItemClickListener(new DoubleElevenBannerHolder.DoubleElevenBannerItemClickListener() {
                                        @Override
                                        public void onItemClick(View v, int position) {
                                            // the tapped banner's image heads the every-rush page
                                            activity.startActivity(new Intent(activity, EveryRushActivity.class)
                                                    .putExtra("banner", pages.get(position).getImage()));
                                        }
                                    });
                                    return holder;
                                }
                            }, pages);
                        }
                    });
        }
        // This list has a loading layout, so codes other than 70001 show it during a load.
        setUp(activity, view.getRecyclerView(), view.getSwipeLayout(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getReloadButton(), new RecGoodsGridAdapter(activity, headers));
        // Runs after setUp because an order change calls load, which needs the widgets that setUp
        // stores. It also picks up the order view's starting value.
        watchOrder(view.getOrderByView());
    }

    @Override
    public void loadGoodsList(int code) {
        // Example: code 70001 fetches page 1 under the pull spinner, while 70002 fetches it with
        // the loading layout visible.
        load(code);
    }

    @Override
    protected String source() {
        // Example: when the category name is the second entry of nine_nine_tab_name, nineTab is 1,
        // so the request sends source "nine" and value "1".
        return nineTab >= 0 ? "nine" : "keyword";
    }

    @Override
    protected String value() {
        // A keyword list sends its words as the value, and params encodes them.
        return nineTab >= 0 ? String.valueOf(nineTab) : view.getCategoryName();
    }
}
