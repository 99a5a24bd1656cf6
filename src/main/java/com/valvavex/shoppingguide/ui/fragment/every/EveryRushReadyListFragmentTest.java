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
import com.valvavex.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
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
import com.valvavex.shoppingguide.util.common.AppLog;
import com.valvavex.shoppingguide.util.RushCountDown;
import com.valvavex.shoppingguide.util.jump.JumpHelper;
import com.valvavex.shoppingguide.util.time.TimeFormatter;

import d.g.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EveryRushReadyListFragmentTest extends BaseChildFragment implements
        com.bigkoo.convenientbanner.listener.a_2 {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.linear_float_rush_to_top)
    LinearLayout linear_float_rush_to_top;
    private RecEveryRushReadyListAdapterTest adapter;
    private LinearLayoutManager layoutManager;
    private String typeString = "";
    private String bannerUrl = "";
    private List<EveryRushGoodsBean> responseGoods = new ArrayList<>();
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    List<RushCountDown> countDownTimers = new ArrayList<>();

    @Override
    public void a(int i) {
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }


    @Override
    protected void lazyLoad() {
        if (userVisible && !prepared) {
        }
    }

    @Override
    public void f() {
        super.f();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {

        contentView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        String strTem = h().getString("typeString");

        bannerUrl = h().getString("banner");
        if (!TextUtils.isEmpty(strTem)) {
            typeString = strTem;

        }
    }


    @Override
    public void onLoadMore() {
    }

    @Override
    public View a(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.a(inflater, container,
                savedInstanceState);

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void onReshow() {
        super.onReshow();

        if (shownBefore) {
        }
    }

    @Override
    protected void initData() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.a(new SpaceItemDecoration(10010, 8));
        adapter = new RecEveryRushReadyListAdapterTest(i(), goodsList);
        recyclerGoodsList.setAdapter(adapter);

        recyclerGoodsList.a(new RushScrollListener());

        prepared = true;
        lazyLoad();
        loadGoodsList();


    }

    @Override
    public void refresh() {
        loadGoodsList();
        ToastHelper.show("");
    }

    private void loadGoodsList() {
        //销毁所有的定时器
        if (countDownTimers.size() > 0) {
            for (RushCountDown countdown : countDownTimers) {
                countdown.cancel();
            }
            countDownTimers = new ArrayList<>();
        }
        Map<String, String> map = new HashMap<>();
        map.put("", EveryApiParams.encode("ddq/every"));
        map.put("", EveryApiParams.encode("" + typeString));

        EveryApiClient.create("http://api.guide.example/")
                .getEveryRushList(EveryApiParams.build(map, context))
                .b(d_2.c())
                .a(d.a.b.a_2.a())
                .a(new d.c.b_2() {
                       public void onResult(ResponseEveryRush response) {
                           if (response != null && response.getStatus() == 0) {
                               responseGoods = response.getData();
                               showGoods(responseGoods);
                           }
                       }

                       @Override
                       public void call(Object o) {
                           onResult((ResponseEveryRush) o);
                       }
                   }, new d.c.b_2() {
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

    private RushCountDown createCountDown(EveryRushGoodsBean item, final int position) {
        long countTime = item.getCountTime() * 1000L;
        RushCountDown countDown = new RushCountDown(countTime, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                goodsList.get(position).setCountTime(millisUntilFinished / 1000);
                adapter.b();

            }

            @Override
            public void onFinish() {
                adapter.d();
            }
        };
        countDown.start();
        return countDown;
    }

    private void showGoods(List<EveryRushGoodsBean> res) {
        String strTag = "";
        List<EveryRushGoodsBean> list = new ArrayList<>();
        for (EveryRushGoodsBean item : res) {
            if (!item.getStart_time().equals(strTag)) {
                strTag = item.getStart_time();
                // 截取开始时间中的“时:分”作为场次标签
                item.setRushRoundTag(item.getStart_time().substring(item.getStart_time().length() - 8, item.getStart_time().length() - 3));
            }
            long countTime = TimeFormatter.toTimestamp(item.getStart_time()) - item.getServer_time();
            AppLog.print("every_rush-test-Start_time-->" + item.getStart_time());
            AppLog.print("every_rush-test-countTime-->" + countTime);

            item.setCountTime(countTime);
            list.add(item);
        }
        goodsList = list;
        adapter.setGoods(goodsList);
        adapter.setOnItemClickListener(new RecEveryRushReadyListAdapterTest.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                loadRushUrl(adapter.getItem(position).getId());
            }
        });
        for (int i = 0; i < goodsList.size(); i++) {
            countDownTimers.add(createCountDown(goodsList.get(i), i));
        }
    }


    private void updateBackToTop(int pos) {
        linear_float_rush_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.show("");
                recyclerGoodsList.c();

                recyclerGoodsList.a(0);
            }
        });

        if (pos > 4) {
            linear_float_rush_to_top.setVisibility(View.VISIBLE);
        } else {
            linear_float_rush_to_top.setVisibility(View.GONE);
        }
    }

    private void loadRushUrl(String goodsId) {
        Map<String, String> map = new HashMap<>();
        map.put("", EveryApiParams.encode(""));
        map.put("", EveryApiParams.encode("" + goodsId));

        AppLog.print("setData--load-id->" + goodsId);

        EveryApiClient.create("http://api.guide.example/")
                .getRushIntentData(EveryApiParams.build(map, i()))
                .b(d_2.c())
                .a(d.a.b.a_2.a())
                .a(new d.c.b_2() {
                       public void onResult(ResponseEveryRushIntentData response) {
                           if (response != null && response.getStatus() == 0) {

                               String url = response.getData().getUrl();

                               JumpHelper.openUrl(EveryRushReadyListFragmentTest.this.i(), url, 30000);

                           }
                       }

                       @Override
                       public void call(Object o) {
                           onResult((ResponseEveryRushIntentData) o);
                       }
                   }, new d.c.b_2() {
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

    class RushScrollListener extends RecyclerView.l {
        @Override
        public void a(RecyclerView recyclerView, int newState) {
            super.a(recyclerView, newState);

            View cutView = EveryRushingFragment.cutLineView;
            int top = -100;
            if (cutView != null) {
                int[] location = new int[2];
                cutView.getLocationOnScreen(location);
                int cutX = location[0];
                int cutY = location[1];

                top = DensityUtil.px2dip(EveryRushReadyListFragmentTest.context.getApplicationContext(), cutY);
            }
            int firstCompletelyVisibleItemPos = layoutManager.l();

            AppLog.print("" + top);
            AppLog.print("vwCutLine-top-first->" + firstCompletelyVisibleItemPos);

        }

        @Override
        public void a(RecyclerView recyclerView, int dx, int dy) {
            super.a(recyclerView, dx, dy);
            int lastPos = layoutManager.m();
            updateBackToTop(lastPos);

        }
    }


}
