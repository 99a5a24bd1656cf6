/*
 * Shows the goods of one 咚咚抢 round as a linear list, with a single header that carries the ddq
 * banner. The host calls init once to build the header, request the banners and hand the widgets
 * to the base class. After that it calls loadData with a load code for each fetch. The base class
 * pages the list, using "round" as the source and the indicator's id as the value.
 */
package com.valvavex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.RecGoodsLinearAdapter;
import com.valvavex.shoppingguide.adapter.holder.DdqBannerHolder;
import com.valvavex.shoppingguide.adapter.holder.DdqListHeaderVH;
import com.valvavex.shoppingguide.model.DdqBannerBean;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.valvavex.shoppingguide.ui.fragment.searchview.LinearGoodsListView;
import com.valvavex.shoppingguide.util.jump.JumpHelper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 咚咚抢 one round's list (source "round", value = the round id), headed by the ddq banner.
 */
public class DdqListPresenterImpl extends GoodsListPresenterBase implements DdqListPresenter {
    /**
     * Gives access to the round's TabIndicator along with the list's widgets and the host
     * activity.
     */
    private final LinearGoodsListView view;

    public DdqListPresenterImpl(LinearGoodsListView view) {
        this.view = view;
    }

    /**
     * Must run before loadData, because loadPage in the base class uses the error view and the
     * activity that setUp stores here. It should run only once, since each setUp call adds another
     * scroll listener.
     */
    @Override
    public void init() {
        final Activity activity = view.getHostActivity();
        final DdqListHeaderVH header = new DdqListHeaderVH(
                inflate(view.getRecyclerView(), R.layout.item_ddq_list_header));
        List<RecyclerView.ViewHolder> headers = new ArrayList<>();
        headers.add(header);
        request(api().getDdqBanners(params(activity, "place", "ddq")), new Action1<List<DdqBannerBean>>() {
            @Override
            public void call(final List<DdqBannerBean> pages) {
                header.bindBanner(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        DdqBannerHolder holder = new DdqBannerHolder();
                        holder.setOnItemClickListener(new DdqBannerHolder.DdqBannerItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                // The position indexes the pages list that was bound to the
                                // banner, so the opened link is the one for the tapped slide.
                                JumpHelper.openUrl(activity, pages.get(position).getLink(), 30000);
                            }
                        });
                        return holder;
                    }
                }, pages);
            }
        });
        // Unlike the category list, this one passes a loading layout. So codes other than 70001
        // show it during the fetch.
        setUp(activity, view.getRecyclerView(), view.getSwipeLayout(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getReloadButton(), new RecGoodsLinearAdapter(activity, headers));
    }

    /**
     * Code 70001 means pull-to-refresh and keeps the loading view hidden. Any other code, such as
     * 70002, shows it. Either way page 1 is fetched.
     */
    @Override
    public void loadData(int code) {
        load(code);
    }

    @Override
    protected String source() {
        return "round";
    }

    @Override
    protected String value() {
        // The round id from the view's indicator is read on every page request, so it always
        // reflects the indicator the view holds at that moment.
        return view.getIndicator().getId();
    }
}
