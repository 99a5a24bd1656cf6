/*
 * Runs a paged goods list for its subclasses, and the goods/list request is its only data path.
 * setUp stores the list's widgets and attaches a scroll listener that reports the last visible
 * position and asks for the next page of 20. load and the internal loadPage cancel any request
 * still running and show the right load state. They then store page and total, and feed the goods
 * to the adapter. showPosition drives the floating counter and back-to-top views, whose visibility
 * the scroll listener switches. The static helpers build the API service, the request params and
 * header views, and also run header-data requests.
 */
package com.valvavex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valvavex.shoppingguide.adapter.RecGoodsListAdapter;
import com.valvavex.shoppingguide.model.GoodsNormalBean;
import com.valvavex.shoppingguide.model.response.BaseResponse;
import com.valvavex.shoppingguide.net.EveryApiClient;
import com.valvavex.shoppingguide.net.EveryApiParams;
import com.valvavex.shoppingguide.net.EveryApiService;
import com.valvavex.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The flow shared by the goods-list presenters: goods/list pages of 20 into a RecGoodsListAdapter,
 * the loading / error views, pull-to-refresh, paging at the last item, the order and the float
 * counter. Load codes: 70001 pull-to-refresh, any other code (70002, 70004) shows the loading view.
 */
public abstract class GoodsListPresenterBase {
    /**
     * The number of items asked for per page. Together with page and total it decides whether
     * another page exists.
     */
    private static final int PAGE_SIZE = 20;
    // the float counter box shows past this position
    private static final int FLOAT_FROM = 10;

    /**
     * These widgets are all null until setUp runs, and every load path depends on them.
     */
    private Activity activity;
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;
    private View loadingView;
    private View errorView;
    private RecGoodsListAdapter adapter;
    /**
     * The current sort value sent as "order". watchOrder replaces it with the order view's value
     * and with each change.
     */
    private String order = "default";
    /**
     * The last page that loaded successfully. It only changes on a status-0 answer, so a failed
     * next page is asked for again on the next scroll.
     */
    private int page;
    /**
     * The server's total item count from the last successful answer. It is shown in the counter
     * and limits paging.
     */
    private int total;
    /**
     * True while a goods request is running. It keeps onScrolled from starting a second next-page
     * fetch.
     */
    private boolean loading;
    /**
     * The running goods request. loadPage unsubscribes it before starting another, so a stale
     * answer can't overwrite a newer one.
     */
    private Subscription request;
    /**
     * These hold whatever views showPosition was last given, or null. The scroll listener shows or
     * hides them.
     */
    private View floatNum;
    private View floatToTop;

    private final View.OnClickListener toTopClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stops any fling first, because a fling still running would keep moving the list
            // after the jump to the top.
            recyclerView.stopScroll();
            recyclerView.scrollToPosition(0);
        }
    };

    /** goods/list source and value of this list. */
    protected abstract String source();

    protected abstract String value();

    /** The last visible position: a list with float views hands them to showPosition. */
    public void setPosition(int position) {
    }

    /**
     * Sets the adapter on the list and wires paging, the float views' scroll state and the reload
     * button. loadingView may be null.
     */
    protected void setUp(Activity activity, RecyclerView recyclerView, SwipeToLoadLayout swipeLayout,
                         View loadingView, View errorView, Button reloadButton, RecGoodsListAdapter adapter) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.adapter = adapter;
        // The adapter is set before the listeners, so later scroll events always find an adapter
        // to count.
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                // n/total while scrolling, back-to-top at rest
                boolean idle = state == RecyclerView.SCROLL_STATE_IDLE;
                if (floatNum != null) {
                    floatNum.setVisibility(idle ? View.GONE : View.VISIBLE);
                }
                if (floatToTop != null) {
                    floatToTop.setVisibility(idle ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager.
                int last = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
                setPosition(last);
                // Example: page 2 with total 45 gives 40 < 45, so page 3 is fetched once the last
                // adapter position is visible. At page 3, 60 is not below 45, so paging stops. The
                // loading flag blocks repeat calls while a request is running.
                if (!loading && page * PAGE_SIZE < total && last >= rv.getAdapter().getItemCount() - 1) {
                    loadPage(page + 1, false);
                }
            }
        });
        // A retry shows the loading view, if there is one, because 70002 is not 70001.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(70002);
            }
        });
    }

    /** A new order reloads page 1. */
    protected void watchOrder(GoodsListOrderByView orderView) {
        // Reads the order view's current value first, so the first load already uses it. Each
        // later change reloads page 1 with the loading view.
        order = orderView.getOrder();
        orderView.setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String newOrder) {
                order = newOrder;
                load(70002);
            }
        });
    }

    /** Loads page 1. */
    protected void load(int code) {
        // Only code 70001 (pull-to-refresh) skips the loading view, since the swipe layout shows
        // its own spinner. For example, 70002 and 70004 show it.
        loadPage(1, code != 70001);
    }

    private void loadPage(final int pageNo, boolean showLoading) {
        // Cancelling the old request means a page-1 reload started in the middle of paging
        // discards the answer for the older page.
        if (request != null) {
            request.unsubscribe();
        }
        loading = true;
        if (showLoading && loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        errorView.setVisibility(View.GONE);
        // Every page request sends source, value, order, page and size together. source() and
        // value() are read fresh each time.
        request = api().getGoodsList(params(activity, "source", source(), "value", value(), "order", order,
                "page", String.valueOf(pageNo), "size", String.valueOf(PAGE_SIZE)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<GoodsNormalBean>>>() {
                    @Override
                    public void call(BaseResponse<List<GoodsNormalBean>> response) {
                        // A non-zero status is treated like a failure. page and total stay as they
                        // were and the error view appears.
                        if (response.getStatus() != 0) {
                            showError();
                            return;
                        }
                        finishLoad();
                        page = pageNo;
                        total = response.getTotal();
                        List<GoodsNormalBean> goods = response.getData();
                        // A null data list becomes an empty list. The flag is true only for pages
                        // after the first.
                        adapter.setGoods(goods != null ? goods : new ArrayList<GoodsNormalBean>(), pageNo > 1);
                        if (pageNo == 1) {
                            // A new first page, whether from a refresh, an order change or a
                            // retry, jumps back to the top of the list.
                            recyclerView.scrollToPosition(0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        showError();
                    }
                });
    }

    /**
     * Shared by success and error. It clears the loading flag so scrolling can request pages
     * again, and ends both the loading view and the pull spinner.
     */
    private void finishLoad() {
        loading = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        swipeLayout.setRefreshing(false);
    }

    private void showError() {
        finishLoad();
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * The float views: box shows past FLOAT_FROM, current / totalText read position / total,
     * toTop scrolls this list back. Any of them may be null.
     */
    protected void showPosition(int position, View box, View num, TextView current, TextView totalText, View toTop) {
        // Stores the float views for the scroll listener on every call. So whichever views were
        // passed last are the ones that get toggled.
        floatNum = num;
        floatToTop = toTop;
        if (box != null) {
            // Example: position 11 shows the box, while 10 and below hide it.
            box.setVisibility(position > FLOAT_FROM ? View.VISIBLE : View.GONE);
        }
        if (current != null) {
            current.setText(String.valueOf(position));
        }
        if (totalText != null) {
            // Shows the total from the last successful answer, which is 0 before any load.
            totalText.setText(String.valueOf(total));
        }
        // The click handler needs recyclerView from setUp, so it is only attached once setUp has
        // run.
        if (toTop != null && recyclerView != null) {
            toTop.setOnClickListener(toTopClick);
        }
    }

    /** Header data: onData gets the answer's data when there is some; failures leave the header. */
    protected static <T> void request(Observable<BaseResponse<T>> call, final Action1<T> onData) {
        // Serves header data. A non-zero status, null data and errors are all dropped silently, so
        // a failed header stays as it was built.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<T>>() {
                    @Override
                    public void call(BaseResponse<T> response) {
                        if (response.getStatus() == 0 && response.getData() != null) {
                            onData.call(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                    }
                });
    }

    public static EveryApiService api() {
        // Calls EveryApiClient.create with BASE_URL each time the API is needed.
        return EveryApiClient.create(EveryApiClient.BASE_URL);
    }

    /** Request params from key, value pairs; the values are encoded. */
    public static Map<String, String> params(Context context, String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        // Reads the arguments as key, value pairs, so the count must be even. Only values are
        // encoded, keys are not, and a repeated key keeps its last value. The map is then
        // completed by EveryApiParams.build with the context.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], EveryApiParams.encode(keysAndValues[i + 1]));
        }
        return EveryApiParams.build(map, context);
    }

    /** A header row's view, inflated for the list. */
    protected static View inflate(RecyclerView list, int layout) {
        // Uses the list as the parent so the row gets its layout params, but does not attach it
        // (false), because the adapter adds header rows itself.
        return LayoutInflater.from(list.getContext()).inflate(layout, list, false);
    }
}
