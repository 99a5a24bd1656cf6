/*
 * Shows the today-new goods as a grid under a single banner header. init builds the header,
 * requests the today-new banners and calls setUp with no loading view. It then replaces the reload
 * button's click handler so that a retry also calls refreshData on the view. Each banner tap opens
 * XbtjActivity. refresh reloads page 1 without a loading view, and the base class sends "new" as
 * the source with an empty value.
 */
package com.valvavex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.RecGoodsGridAdapter;
import com.valvavex.shoppingguide.adapter.holder.CategoryListHeader2VH;
import com.valvavex.shoppingguide.adapter.holder.TodayNewBannerHolder;
import com.valvavex.shoppingguide.model.TodayNewBannerBean;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenterContract;
import com.valvavex.shoppingguide.ui.activity.XbtjActivity;
import com.valvavex.shoppingguide.ui.fragment.searchview.PlainRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 今日-新品上市 (source "new"), headed by the today-new banner whose tap opens 小编推荐.
 */
public class NewsArrivalPresenter extends GoodsListPresenterBase implements NewsArrivalPresenterContract {
    private final PlainRecyclerView view;

    public NewsArrivalPresenter(PlainRecyclerView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        // Passes the view's position reports on to the same float-view handling that the scroll
        // listener uses.
        setPosition(position);
    }

    @Override
    public void setPosition(int position) {
        showPosition(position, view.getFloatBtnLayout(), view.getFloatNumLayout(), view.getCurrentNumText(),
                view.getTotalNumText(), view.getToTopLayout());
    }

    @Override
    public void init() {
        final Activity activity = view.getHostActivity();
        final CategoryListHeader2VH header = new CategoryListHeader2VH(
                inflate(view.getRecyclerView(), R.layout.item_category_list_header2), activity);
        List<RecyclerView.ViewHolder> headers = new ArrayList<>();
        headers.add(header);
        // A failed or empty banner answer leaves the header unbound, and the goods list still
        // loads.
        request(api().getTodayNewBanners(params(activity, "place", "new")), new Action1<List<TodayNewBannerBean>>() {
            @Override
            public void call(List<TodayNewBannerBean> pages) {
                header.bindBanner(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        TodayNewBannerHolder holder = new TodayNewBannerHolder();
                        holder.setOnItemClickListener(new TodayNewBannerHolder.TodayNewBannerItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                // Every slide opens the same screen, and neither the position nor
                                // the banner's data is used.
                                activity.startActivity(new Intent(activity, XbtjActivity.class));
                            }
                        });
                        return holder;
                    }
                }, pages);
            }
        });
        // this view has no loading view
        Button reload = (Button) view.getErrorReloadLayout().findViewById(R.id.btn_error_reload);
        // A null loading view means even code 70002 shows nothing during the load. The error
        // layout doubles as the error view.
        setUp(activity, view.getRecyclerView(), view.getSwipeLayout(), null, view.getErrorReloadLayout(), reload,
                new RecGoodsGridAdapter(activity, headers));
        // the retry reloads the Today tab too (refreshData: IndexTodayNewsFragment.reloadAll)
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.refreshData();
                // Reloads page 1 after asking the view to refresh its other data.
                load(70002);
            }
        });
    }

    @Override
    public void refresh() {
        // Pull-to-refresh code, so only the swipe spinner shows while page 1 reloads.
        load(70001);
    }

    @Override
    protected String source() {
        return "new";
    }

    @Override
    protected String value() {
        return "";
    }
}
