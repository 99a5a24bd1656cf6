/*
 * Shows one category's goods as a grid with two header rows, an ad banner followed by the
 * category's picture. The first loadGoodsList call runs init, which builds both headers and starts
 * one request for each. When the banner request answers, the banner is bound. When the
 * classify-list request answers, the picture is chosen by matching the category name. The shared
 * GoodsListPresenterBase then fetches the goods, using "category" as the source and the category
 * name as the value.
 */
package com.valvavex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.RecGoodsGridAdapter;
import com.valvavex.shoppingguide.adapter.holder.AdBannerHolder;
import com.valvavex.shoppingguide.adapter.holder.CategoryListHeader1VH;
import com.valvavex.shoppingguide.adapter.holder.CategoryListHeader2VH;
import com.valvavex.shoppingguide.model.db.Ad_Popularize_Data;
import com.valvavex.shoppingguide.model.db.Today_Classify;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.CategoryPresenterContract;
import com.valvavex.shoppingguide.ui.fragment.searchview.GridGoodsListView;
import com.valvavex.shoppingguide.util.jump.JumpHelper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 分类商品列表 (source "category", value = the category name). Heads: the ad banner, then the
 * category picture.
 */
public class CategoryPresenter extends GoodsListPresenterBase implements CategoryPresenterContract {
    /**
     * Supplies the widgets, the host activity and the category name. The base class keeps its own
     * references to the widgets once setUp has run.
     */
    private final GridGoodsListView view;

    public CategoryPresenter(GridGoodsListView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        showPosition(position, view.getFloatBtnLayout(), view.getFloatNumLayout(), view.getCurrentNumText(),
                view.getTotalNumText(), view.getToTopLayout());
    }

    @Override
    public void loadGoodsList() {
        // A null adapter means setUp has not run yet. Building the headers and the adapter only
        // then keeps a later load from adding a second scroll listener and repeating the header
        // requests.
        if (view.getRecyclerView().getAdapter() == null) {
            init();
        }
        // this view has no loading view, so first load and pull-to-refresh load alike
        load(70001);
    }

    /**
     * Builds the headers in the order the adapter receives them, banner first and picture second.
     * It then calls setUp last, after both requests are already in flight, because the header data
     * arrives asynchronously and is bound into holders that already exist.
     */
    private void init() {
        final Activity activity = view.getHostActivity();
        final CategoryListHeader2VH bannerHeader = new CategoryListHeader2VH(
                inflate(view.getRecyclerView(), R.layout.item_category_list_header2), activity);
        final CategoryListHeader1VH imageHeader = new CategoryListHeader1VH(
                inflate(view.getRecyclerView(), R.layout.item_category_list_header1), activity);
        List<RecyclerView.ViewHolder> headers = new ArrayList<>();
        headers.add(bannerHeader);
        headers.add(imageHeader);
        // The banner only appears if the answer has status 0 and non-null data. A failure leaves
        // the header unbound.
        request(api().getAdBanners(params(activity, "place", "ad")), new Action1<List<Ad_Popularize_Data>>() {
            @Override
            public void call(final List<Ad_Popularize_Data> pages) {
                bannerHeader.bindBanner(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        AdBannerHolder holder = new AdBannerHolder();
                        holder.setOnItemClickListener(new AdBannerHolder.AdBannerItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                // The position indexes the same pages list that was handed to
                                // bindBanner, so the link belongs to the slide that was tapped.
                                JumpHelper.openUrl(activity, pages.get(position).getLink(), 30000);
                            }
                        });
                        return holder;
                    }
                }, pages);
            }
        });
        request(api().getClassifyList(params(activity)), new Action1<List<Today_Classify>>() {
            @Override
            public void call(List<Today_Classify> classifies) {
                String image = null;
                // The loop does not stop at the first match, so when several classifies share the
                // category's name, the last one's image wins. If nothing matches, image stays null
                // and null is passed on.
                for (Today_Classify classify : classifies) {
                    if (view.getCategoryName().equals(classify.getName())) {
                        image = classify.getImage();
                    }
                }
                imageHeader.bindImage(image);
            }
        });
        // Passes a null loading view, so loadPage never shows a loading view for this list. Only
        // the swipe layout and the error container show load state.
        setUp(activity, view.getRecyclerView(), view.getSwipeLayout(), null, view.getErrorContainer(),
                view.getReloadButton(), new RecGoodsGridAdapter(activity, headers));
    }

    @Override
    protected String source() {
        return "category";
    }

    @Override
    protected String value() {
        // The category name goes out as the goods/list value and is encoded by params.
        return view.getCategoryName();
    }
}
