/*
 * Sets up one category's goods grid. A header shows that category's picture, found by matching the
 * view's category id in the server's category list. The base class loads the grid rows with the
 * source "cid" and that id, watches the view's order bar, and moves the floating number and
 * back-to-top widgets.
 */
package com.valvavex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.RecGoodsGridAdapter;
import com.valvavex.shoppingguide.adapter.holder.TodayCategoryListHeader1VH;
import com.valvavex.shoppingguide.model.db.Today_Classify;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.valvavex.shoppingguide.ui.fragment.searchview.OrderedGridPageView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 今日-分类商品列表 (source "cid", value = the cid from getCategoryId()), headed by the
 * category picture; the order bar is the fragment's getOrderByView().
 */
public class TodayCategoryPresenterImpl extends GoodsListPresenterBase implements TodayCategoryPresenter {
    private final OrderedGridPageView view;

    public TodayCategoryPresenterImpl(OrderedGridPageView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        // The base class's showPosition gets the position along with the floating widgets it
        // updates.
        showPosition(position, view.getFloatBtnLayout(), view.getFloatNumLayout(), view.getCurrentNumText(),
                view.getTotalNumText(), view.getToTopLayout());
    }

    @Override
    public void init() {
        Activity activity = view.getHostActivity();
        final TodayCategoryListHeader1VH imageHeader = new TodayCategoryListHeader1VH(
                inflate(view.getRecyclerView(), R.layout.item_category_list_header1), activity);
        List<RecyclerView.ViewHolder> headers = new ArrayList<>();
        headers.add(imageHeader);
        request(api().getClassifyList(params(activity)), new Action1<List<Today_Classify>>() {
            @Override
            public void call(List<Today_Classify> classifies) {
                String image = null;
                // The loop does not stop at a match, so with repeated cids the last one's image is
                // used; with no match, null is passed to bindImage.
                for (Today_Classify classify : classifies) {
                    if (view.getCategoryId().equals(classify.getCid())) {
                        image = classify.getImage();
                    }
                }
                imageHeader.bindImage(image);
            }
        });
        // setUp runs without waiting for the category request; the header picture is bound when
        // that request answers.
        setUp(activity, view.getRecyclerView(), view.getSwipeLayout(), view.getLoadingLayout(),
                view.getErrorContainer(), view.getReloadButton(), new RecGoodsGridAdapter(activity, headers));
    }

    @Override
    public void initOrder() {
        watchOrder(view.getOrderByView());
    }

    @Override
    public void loadData(int code) {
        load(code);
    }

    @Override
    protected String source() {
        return "cid";
    }

    @Override
    protected String value() {
        // The same id selects both the rows and the header picture.
        return view.getCategoryId();
    }
}
