/*
 * Sets up the rush-buy goods list with one header that holds a banner. The banner pages come from
 * a separate request, while the base class loads the list rows with the source "round" and the
 * value read from the view's indicator.
 */
package com.valvavex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.RecGoodsLinearAdapter;
import com.valvavex.shoppingguide.adapter.holder.DdqListHeaderVH;
import com.valvavex.shoppingguide.adapter.holder.RushBuyBannerHolder;
import com.valvavex.shoppingguide.model.RushBuyBannerBean;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.RushBuyGoodsListPresenter;
import com.valvavex.shoppingguide.ui.fragment.searchview.RushBuyListView;
import com.valvavex.shoppingguide.util.jump.JumpHelper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 抢购 list of the round on now (source "round", value = the round id), headed by the rush-buy banner.
 */
public class RushBuyGoodsListPresenterImpl extends GoodsListPresenterBase implements RushBuyGoodsListPresenter {
    private final RushBuyListView view;

    public RushBuyGoodsListPresenterImpl(RushBuyListView view) {
        this.view = view;
    }

    /** This list has no float views. */
    @Override
    public void updatePosition(int position) {
    }

    @Override
    public void initData() {
        final Activity activity = view.getHostActivity();
        // The header is built before any data and passed to the adapter as its only header, so the
        // banner fills in later inside the same row.
        final DdqListHeaderVH header = new DdqListHeaderVH(
                inflate(view.getRecyclerView(), R.layout.item_ddq_list_header));
        List<RecyclerView.ViewHolder> headers = new ArrayList<>();
        headers.add(header);
        // setUp below runs without waiting for this request; the banner is bound only when the
        // pages arrive.
        request(api().getRushBuyBanners(params(activity, "place", "rush")), new Action1<List<RushBuyBannerBean>>() {
            @Override
            public void call(final List<RushBuyBannerBean> pages) {
                header.bindBanner(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        RushBuyBannerHolder holder = new RushBuyBannerHolder();
                        holder.setOnItemClickListener(new RushBuyBannerHolder.RushBuyBannerItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                // The click reads the page at the clicked position from the list
                                // captured with this response, and passes 30000 along with its
                                // link.
                                JumpHelper.openUrl(activity, pages.get(position).getLink(), 30000);
                            }
                        });
                        return holder;
                    }
                }, pages);
            }
        });
        setUp(activity, view.getRecyclerView(), view.getSwipeLayout(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getReloadButton(), new RecGoodsLinearAdapter(activity, headers));
    }

    @Override
    public void loadData(int code) {
        // The code goes to the base class's load unchanged.
        load(code);
    }

    @Override
    protected String source() {
        return "round";
    }

    @Override
    protected String value() {
        // The id is read from the indicator each time the base class asks for it, not stored here.
        return view.getIndicator().getId();
    }
}
