/*
 * Runs the editor's-picks screen. init connects a two-column grid, pull-to-refresh and two reload
 * controls to loadToday. loadToday starts the xbtj banner request and the goods request for today
 * in parallel, and each result updates XbtjAdapter on its own. The adapter shows an optional
 * banner header, the goods and a footer. The footer's button reaches the live presenter through
 * the static loadYesterday, which appends yesterday's goods and removes the footer. The
 * constructor registers the instance and destroy unregisters it, and init must run before loadData
 * because loadToday uses the adapter.
 */
package com.valvavex.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.holder.CategoryListVH;
import com.valvavex.shoppingguide.adapter.holder.XbtjFooterVH;
import com.valvavex.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.valvavex.shoppingguide.data.db.GuideDatabase;
import com.valvavex.shoppingguide.model.GoodsNormalBean;
import com.valvavex.shoppingguide.model.TodayNewBannerBean;
import com.valvavex.shoppingguide.model.response.BaseResponse;
import com.valvavex.shoppingguide.presenter.fpresenter.GoodsListPresenterBase;
import com.valvavex.shoppingguide.ui.activity.views.ActivityViews;
import com.valvavex.shoppingguide.ui.widget.toast.ToastHelper;
import com.valvavex.shoppingguide.util.jump.JumpHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 小编推荐: today's picks (goods source xbtj, value "0") in a 2-column grid under the xbtj banner;
 * the footer's button appends yesterday's picks (value "1").
 */
public class YesterdayPresenter {

    /**
     * Passed as the third argument of JumpHelper.openUrl when a goods row is tapped.
     */
    private static final int GOODS_CODE = 30000;

    /**
     * The presenter of the live editor's-picks screen; the footer's static button reaches it
     * through loadYesterday().
     */
    private static YesterdayPresenter livePresenter;

    private ActivityViews views;
    private XbtjAdapter adapter;

    public YesterdayPresenter(ActivityViews views) {
        this.views = views;
        // Each new presenter replaces the previous one, so loadYesterday acts on the most recently
        // built presenter until that presenter's destroy runs.
        livePresenter = this;
    }

    /**
     * Appends yesterday's picks to the live screen's list.
     */
    public static void loadYesterday() {
        // This is null before any presenter exists and after destroy, and in either case the tap
        // does nothing.
        if (livePresenter != null) {
            livePresenter.appendYesterday();
        }
    }

    /**
     * The grid (header and footer span both columns), pull-to-refresh and the reload controls.
     */
    public void init() {
        final Activity activity = views.getActivity();
        // The adapter must exist before the span lookup below is asked for sizes, because the
        // lookup reads its view types.
        adapter = new XbtjAdapter(activity);
        GridLayoutManager layoutManager = views.getGridLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Goods take one column; the header and footer return 2 so each fills a whole row
                // of the two-column grid.
                return adapter.getItemViewType(position) == XbtjAdapter.TYPE_GOODS ? 1 : 2;
            }
        });
        RecyclerView recyclerView = views.getRecyclerView();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(views.getGridDecoration());
        recyclerView.setAdapter(adapter);
        views.getSwipeLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing keeps the current list on screen and relies on the swipe indicator
                // instead of the loading view.
                loadToday(false);
            }
        });
        // Both reload controls share this listener and reload with the full loading view.
        View.OnClickListener reload = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadToday(true);
            }
        };
        views.getReloadButton().setOnClickListener(reload);
        views.getReloadTextView().setOnClickListener(reload);
    }

    /**
     * First load, with the loading view.
     */
    public void loadData() {
        loadToday(true);
    }

    /**
     * The screen is gone: loadYesterday() no longer reaches this presenter.
     */
    public void destroy() {
        // Clears only while this instance is still the registered one, so destroying an older
        // screen after a newer one was built leaves the newer one connected.
        if (livePresenter == this) {
            livePresenter = null;
        }
    }

    private void loadToday(boolean showLoading) {
        if (showLoading) {
            views.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Errors and the empty view from an earlier load are hidden before the new requests start.
        views.getNetworkErrorLayout().setVisibility(View.GONE);
        views.getErrorLayout().setVisibility(View.GONE);
        views.getEmptyLayout().setVisibility(View.GONE);

        // Runs in parallel with the goods request below. A null data gives an empty image list,
        // which removes the header. A failure leaves the previous images in place.
        GoodsListPresenterBase.api()
                .getTodayNewBanners(GoodsListPresenterBase.params(views.getActivity(), "place", "xbtj"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<TodayNewBannerBean>>>() {
                    @Override
                    public void call(BaseResponse<List<TodayNewBannerBean>> response) {
                        List<String> images = new ArrayList<>();
                        if (response.getData() != null) {
                            for (TodayNewBannerBean banner : response.getData()) {
                                images.add(banner.getImage());
                            }
                        }
                        adapter.setImages(images);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // no banner header
                    }
                });

        // A nonzero status or a null data is handled the same way as a network failure.
        goods("0").subscribe(new Action1<BaseResponse<List<GoodsNormalBean>>>() {
            @Override
            public void call(BaseResponse<List<GoodsNormalBean>> response) {
                if (response.getStatus() != 0 || response.getData() == null) {
                    showLoadError();
                    return;
                }
                // The empty view appears for a list of zero goods, yet the footer is still counted
                // because setGoods clears yesterdayLoaded.
                views.getLoadingLayout().setVisibility(View.GONE);
                views.getSwipeLayout().setRefreshing(false);
                adapter.setGoods(response.getData());
                views.getEmptyLayout().setVisibility(response.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showLoadError();
            }
        });
    }

    /**
     * The error views cover the list only when nothing is shown yet.
     */
    private void showLoadError() {
        views.getLoadingLayout().setVisibility(View.GONE);
        views.getSwipeLayout().setRefreshing(false);
        // With 20 goods already shown, a failed refresh only shows a toast. On a first load with
        // no goods, the error layouts cover the list.
        if (adapter.goods.isEmpty()) {
            views.getNetworkErrorLayout().setVisibility(View.VISIBLE);
            views.getErrorLayout().setVisibility(View.VISIBLE);
        } else {
            ToastHelper.show("网络不给力，请稍后重试");
        }
    }

    private void appendYesterday() {
        goods("1").subscribe(new Action1<BaseResponse<List<GoodsNormalBean>>>() {
            @Override
            public void call(BaseResponse<List<GoodsNormalBean>> response) {
                if (response.getStatus() != 0 || response.getData() == null) {
                    ToastHelper.show("网络不给力，请稍后重试");
                    return;
                }
                // Setting yesterdayLoaded inside the adapter removes the footer, so the button
                // can't be tapped again until the next refresh brings it back.
                adapter.appendYesterday(response.getData());
                // Hidden even when yesterday's list is empty.
                views.getEmptyLayout().setVisibility(View.GONE);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastHelper.show("网络不给力，请稍后重试");
            }
        });
    }

    /**
     * The editor's picks of a day: value "0" today, "1" yesterday.
     */
    private Observable<BaseResponse<List<GoodsNormalBean>>> goods(String day) {
        // Always asks for page 1 with size 20; no further pages are requested for either day.
        return GoodsListPresenterBase.api().getGoodsList(GoodsListPresenterBase.params(views.getActivity(),
                "source", "xbtj", "value", day, "order", "default", "page", "1", "size", "20"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Banner header (only with images), goods rows, and the load-yesterday footer until
     * yesterday's picks are in.
     */
    static class XbtjAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int TYPE_HEADER = 1;
        static final int TYPE_GOODS = 2;
        static final int TYPE_FOOTER = 3;

        private final Activity activity;
        /**
         * setImages replaces this list by reference, so it is whatever list the banner callback
         * last built.
         */
        private List<String> images = new ArrayList<>();
        /**
         * Final and changed in place: setGoods replaces the contents and appendYesterday adds to
         * the end.
         */
        private final List<GoodsNormalBean> goods = new ArrayList<>();
        private boolean yesterdayLoaded;

        XbtjAdapter(Activity activity) {
            this.activity = activity;
        }

        void setImages(List<String> images) {
            this.images = images;
            notifyDataSetChanged();
        }

        void setGoods(List<GoodsNormalBean> list) {
            goods.clear();
            goods.addAll(list);
            // Resetting the flag brings the footer back after each refresh, so yesterday's goods
            // can be added again.
            yesterdayLoaded = false;
            notifyDataSetChanged();
        }

        void appendYesterday(List<GoodsNormalBean> list) {
            goods.addAll(list);
            yesterdayLoaded = true;
            notifyDataSetChanged();
        }

        private int headerCount() {
            // The header is present only when there is at least one image.
            return images.isEmpty() ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            // With images, 20 goods and the flag false, the count is 1 + 20 + 1 = 22. Appending 20
            // more then gives 1 + 40 + 0 = 41.
            return headerCount() + goods.size() + (yesterdayLoaded ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            // With a header and 20 goods, position 0 is the header, positions 1 to 20 are goods
            // and position 21 is the footer.
            return position < headerCount() + goods.size() ? TYPE_GOODS : TYPE_FOOTER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            if (viewType == TYPE_HEADER) {
                return new XbtjHeaderVH(inflater.inflate(R.layout.item_xbtj_header, parent, false), activity);
            }
            if (viewType == TYPE_GOODS) {
                return new CategoryListVH(inflater.inflate(R.layout.item_normal_recycler_goods, parent, false), activity);
            }
            return new XbtjFooterVH(inflater.inflate(R.layout.item_xbtj_footer, parent, false), activity);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof XbtjHeaderVH) {
                ((XbtjHeaderVH) holder).setBannerData(images);
            } else if (holder instanceof CategoryListVH) {
                // Subtracting the header count turns an adapter position into a goods index; with
                // a header, position 1 maps to goods 0.
                final GoodsNormalBean bean = goods.get(position - headerCount());
                ((CategoryListVH) holder).bindGoods(bean);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The footprint is written before the page opens, so the goods shows in
                        // the history even if opening fails.
                        GuideDatabase.get(activity).addFootprint(bean);
                        JumpHelper.openUrl(activity, bean.getUrl(), GOODS_CODE);
                    }
                });
            } else if (holder instanceof XbtjFooterVH) {
                ((XbtjFooterVH) holder).setLoadYesterdayListener();
            }
        }
    }
}
