/*
 * Shows the every-rush goods of one type in a vertical list, with a live countdown for each row.
 * initView sets up the list and adapter, then loadGoodsList requests the goods on an io thread and
 * delivers them on the main thread to showGoods. showGoods tags the rounds, works out each item's
 * remaining time and starts one RushCountDown per row. The timers are kept in countDownTimers and
 * cancelled before each reload and when the view is destroyed. A row tap asks the server for that
 * item's jump url and opens it; scrolling drives the back-to-top button and whether
 * EveryRushingFragment's swipe layout may refresh.
 */
package com.valvavex.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.RecEveryRushReadyListAdapter;
import com.valvavex.shoppingguide.model.EveryRushGoodsBean;
import com.valvavex.shoppingguide.model.response.ResponseEveryRush;
import com.valvavex.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.valvavex.shoppingguide.net.EveryApiClient;
import com.valvavex.shoppingguide.net.EveryApiParams;
import com.valvavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.valvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.valvavex.shoppingguide.ui.widget.toast.ToastHelper;
import com.valvavex.shoppingguide.util.SpaceItemDecoration;
import com.valvavex.shoppingguide.util.common.DensityUtil;
import com.valvavex.shoppingguide.util.log.AppLog;
import com.valvavex.shoppingguide.util.RushCountDown;
import com.valvavex.shoppingguide.util.jump.JumpHelper;
import com.valvavex.shoppingguide.util.time.TimeFormatter;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EveryRushReadyListFragment extends BaseChildFragment implements
        com.bigkoo.convenientbanner.listener.OnItemClickListener {
    /**
     * Filled by the ViewBinder from R.id.swipe_target and set to null by unbind in onDestroyView,
     * so code touching it must run while the view exists.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.linear_float_rush_to_top)
    LinearLayout linear_float_rush_to_top;
    /**
     * Created in initView; showGoods and the timers use it, so a list response must arrive after
     * initView has run.
     */
    private RecEveryRushReadyListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String typeString = "";
    private String bannerUrl = "";
    /**
     * The raw list from the last successful response; showGoods builds goodsList from it.
     */
    private List<EveryRushGoodsBean> responseGoods = new ArrayList<>();
    /**
     * The rows the adapter shows and the timers index into; showGoods replaces it with a new list
     * on each load.
     */
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    /**
     * One timer per row of goodsList, in row order; loadGoodsList cancels and replaces them before
     * each new request.
     */
    List<RushCountDown> countDownTimers = new ArrayList<>();

    /**
     * The list made last by this class's newInstance; reloadGoods reloads it.
     */
    private static EveryRushReadyListFragment liveInstance;

    /**
     * Stores the type under "typeString" for inflateLayout to read, and records the fragment in
     * liveInstance, so the fragment made last here is the one reloadGoods reloads.
     */
    public static EveryRushReadyListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("typeString", type);
        EveryRushReadyListFragment fragment = new EveryRushReadyListFragment();
        fragment.setArguments(args);
        liveInstance = fragment;
        return fragment;
    }

    /**
     * Does nothing until newInstance has run at least once.
     */
    public static void reloadGoods() {
        if (liveInstance != null) {
            liveInstance.loadGoodsList();
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void loadData() {
        if (isVisibleToUser && !isPrepared) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // the timers stop with the list; initView loads the goods and starts them again
        for (RushCountDown countdown : countDownTimers) {
            countdown.cancel();
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        // typeString is replaced only by a non-empty argument; it is the type sent with the list
        // request.
        String type = getArguments().getString("typeString");

        // newInstance puts no "banner" argument, so Bundle.getString gives null here unless a
        // caller adds one.
        bannerUrl = getArguments().getString("banner");
        if (!TextUtils.isEmpty(type)) {
            typeString = type;

        }
    }


    @Override
    public void onLoadMore() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {

        // super already inflates through inflateLayout and binds; binding the same view again sets
        // the same two fields.
        View rootView = super.onCreateView(inflater, container,
                savedInstanceState);

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void onReshow() {
        super.onReshow();

        if (statEnabled) {
        }
    }

    @Override
    protected void initView() {
        // The adapter is attached before loadGoodsList below, because the response handler passes
        // the goods to it.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));
        adapter = new RecEveryRushReadyListAdapter(getActivity(), goodsList);
        recyclerGoodsList.setAdapter(adapter);

        recyclerGoodsList.addOnScrollListener(new RushScrollListener());

        // isPrepared is set before loadData so its check sees the view as ready.
        isPrepared = true;
        loadData();
        loadGoodsList();


    }

    @Override
    public void refresh() {
        // Reloads with the current typeString; loadGoodsList cancels the timers of the shown rows
        // first.
        loadGoodsList();
        ToastHelper.show("");
    }

    private void loadGoodsList() {
        //销毁所有的定时器
        if (countDownTimers.size() > 0) {
            for (RushCountDown countdown : countDownTimers) {
                countdown.cancel();
            }
            // A fresh list is made so the new load's timers sit at indexes 0 upward, matching
            // their rows.
            countDownTimers = new ArrayList<>();
        }
        // Each request value is encoded by EveryApiParams.encode, and EveryApiParams.build turns
        // the map and the context into the request parameters.
        Map<String, String> map = new HashMap<>();
        map.put("", EveryApiParams.encode("ddq/every"));
        map.put("", EveryApiParams.encode("" + typeString));

        // Network work runs on an io thread and both callbacks run on the main thread, because
        // they change the adapter and the swipe layout. The raw Action1 receives Object, so each
        // call casts it before handing it on.
        EveryApiClient.create("http://api.guide.example/")
                .getEveryRushList(EveryApiParams.build(map, context))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                       public void onResult(ResponseEveryRush response) {
                           // ends a pull-to-refresh of the page
                           EveryRushingFragment.swipeLayout.setRefreshing(false);
                           // Only a non-null response with status 0 is shown; any other leaves the
                           // current rows on screen, whose timers were already cancelled above.
                           if (response != null && response.getStatus() == 0) {
                               responseGoods = response.getData();
                               showGoods(responseGoods);
                           }
                       }

                       @Override
                       public void call(Object o) {
                           onResult((ResponseEveryRush) o);
                       }
                   }, new rx.functions.Action1() {
                       // Errors are only printed; stopping the refresh spinner keeps the page from
                       // showing a refresh that never ends.
                       public void onError(Throwable throwable) {
                           throwable.printStackTrace();
                           EveryRushingFragment.swipeLayout.setRefreshing(false);
                       }

                       @Override
                       public void call(Object o) {
                           onError((Throwable) o);
                       }
                   }
                );
    }

    /**
     * Starts a timer for the row at position from the item's countTime, taken as seconds:
     * countTime 90 becomes 90000 ms. Each tick writes the whole seconds left back into that row
     * (45500 ms left stores 45) and has the adapter redraw the countdowns; on finish the whole
     * list is redrawn.
     */
    private RushCountDown createCountDown(EveryRushGoodsBean item, final int position) {
        long countTime = item.getCountTime() * 1000L;
        RushCountDown countDown = new RushCountDown(countTime, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // position indexes the goodsList that was current when the timer started;
                // loadGoodsList cancels the timers before showGoods replaces that list.
                goodsList.get(position).setCountTime(millisUntilFinished / 1000);
                adapter.refreshCountdowns();

            }

            @Override
            public void onFinish() {
                adapter.notifyDataSetChanged();
            }
        };
        countDown.start();
        return countDown;
    }

    private void showGoods(List<EveryRushGoodsBean> goods) {
        String lastStartTime = "";
        List<EveryRushGoodsBean> list = new ArrayList<>();
        // A round tag is set only where the start time changes from the item before, so it heads
        // each run of equal start times: start times A, A, B tag the first and third items. The
        // cut needs start_time to have at least 8 characters; one ending in 10:00:00 gives 10:00.
        for (EveryRushGoodsBean item : goods) {
            if (!item.getStart_time().equals(lastStartTime)) {
                lastStartTime = item.getStart_time();
                // 截取开始时间中的“时:分”作为场次标签
                item.setRushRoundTag(item.getStart_time().substring(item.getStart_time().length() - 8, item.getStart_time().length() - 3));
            }
            // Remaining time is the start timestamp minus the item's own server time, so it does
            // not depend on the device clock; a negative value means the start has already passed.
            long countTime = TimeFormatter.toTimestamp(item.getStart_time()) - item.getServer_time();
            AppLog.print("every_rush-test-Start_time-->" + item.getStart_time());
            AppLog.print("every_rush-test-countTime-->" + countTime);

            item.setCountTime(countTime);
            list.add(item);
        }
        // goodsList is swapped before the timers are made, so each timer's index points into the
        // new list.
        goodsList = list;
        adapter.setGoods(goodsList);
        // The listener is set again on each load; a tap takes the row's item id from the adapter
        // and looks up its jump url.
        adapter.setOnItemClickListener(new RecEveryRushReadyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                loadRushUrl(adapter.getItem(position).getId());
            }
        });
        for (int i = 0; i < goodsList.size(); i++) {
            countDownTimers.add(createCountDown(goodsList.get(i), i));
        }
    }


    /**
     * Shows the back-to-top button once the last visible row is past index 4: last visible 5 shows
     * it, 4 hides it. The click listener is set again on each call; a tap stops any scroll in
     * progress and jumps to row 0.
     */
    private void updateBackToTop(int pos) {
        linear_float_rush_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.show("");
                recyclerGoodsList.stopScroll();

                recyclerGoodsList.scrollToPosition(0);
            }
        });

        if (pos > 4) {
            linear_float_rush_to_top.setVisibility(View.VISIBLE);
        } else {
            linear_float_rush_to_top.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for the jump url of goodsId with its own encoded parameters and, on success,
     * opens it in the host activity through JumpHelper; a failure is only printed.
     */
    private void loadRushUrl(String goodsId) {
        Map<String, String> map = new HashMap<>();
        map.put("", EveryApiParams.encode(""));
        map.put("", EveryApiParams.encode("" + goodsId));

        AppLog.print("setData--load-id->" + goodsId);

        EveryApiClient.create("http://api.guide.example/")
                .getRushIntentData(EveryApiParams.build(map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                       public void onResult(ResponseEveryRushIntentData response) {
                           // Only a non-null response with status 0 opens a url; the activity is
                           // read when the response arrives, not when the row was tapped.
                           if (response != null && response.getStatus() == 0) {

                               String url = response.getData().getUrl();

                               JumpHelper.openUrl(EveryRushReadyListFragment.this.getActivity(), url, 30000);

                           }
                       }

                       @Override
                       public void call(Object o) {
                           onResult((ResponseEveryRushIntentData) o);
                       }
                   }, new rx.functions.Action1() {
                       public void onError(Throwable throwable) {
                           throwable.printStackTrace();
                       }

                       @Override
                       public void call(Object o) {
                           onError((Throwable) o);
                       }
                   }
                );
    }

    /**
     * Reads layoutManager on each callback, so it works only once initView has set it; initView
     * adds it after doing so.
     */
    class RushScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // When EveryRushingFragment has a cut line view, its screen y is converted to dp;
            // without one, top keeps -100. Both values and the first fully visible row are only
            // logged.
            View cutView = EveryRushingFragment.cutLineView;
            int top = -100;
            if (cutView != null) {
                int[] location = new int[2];
                cutView.getLocationOnScreen(location);
                int cutY = location[1];

                top = DensityUtil.px2dip(EveryRushReadyListFragment.context.getApplicationContext(), cutY);
            }
            int firstCompletelyVisibleItemPos = layoutManager.findFirstCompletelyVisibleItemPosition();

            AppLog.print("" + top);
            AppLog.print("vwCutLine-top-first->" + firstCompletelyVisibleItemPos);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The last visible row on each scroll step decides whether the back-to-top button
            // shows.
            int lastPos = layoutManager.findLastVisibleItemPosition();
            updateBackToTop(lastPos);
            // the page can be pulled down only while this list shows its first row whole
            EveryRushingFragment.swipeLayout.setRefreshEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);

        }
    }


}
