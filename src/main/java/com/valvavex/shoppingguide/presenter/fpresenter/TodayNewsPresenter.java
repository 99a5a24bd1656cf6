package com.valvavex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.valvavex.shoppingguide.model.AppConfig;
import com.valvavex.shoppingguide.model.db.Today_Classify;
import com.valvavex.shoppingguide.model.response.BaseResponse;
import com.valvavex.shoppingguide.ui.activity.SearchActivity;
import com.valvavex.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.valvavex.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.valvavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.valvavex.shoppingguide.ui.fragment.searchview.HomeTabView;
import com.valvavex.shoppingguide.ui.widget.HackyViewPager;
import com.valvavex.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.valvavex.shoppingguide.util.jump.JumpHelper;
import com.valvavex.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页-今日: the category pager and its tabs, the category pop grid, the hot-search hint and the
 * floating ad. Page 0 is 新品上市, page i+1 the category todayClassifyList[i].
 */
public class TodayNewsPresenter {

    private static final String NEW_ARRIVAL_NAME = "新品上市";
    private static final int FLOAT_AD_CODE = 10001;

    /**
     * The categories of the pages built last (server category/list). Read by
     * IndexTodayNewsFragment.scrollToPushedClassify, so it is never null.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private HomeTabView view;
    /** The page names the pager was built with; null until it is built. */
    private List<String> builtNames;
    private boolean loading;

    public TodayNewsPresenter(HomeTabView view) {
        this.view = view;
    }

    /**
     * Loads the categories and builds the pager and tabs; the error block's button retries.
     */
    public void initTabs() {
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
        loadClassify();
    }

    /**
     * Reads the categories again; the pager is rebuilt only when they changed.
     */
    public void refreshList() {
        loadClassify();
    }

    /**
     * Hides the error block and loads again.
     */
    public void retryLoad() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        loadClassify();
    }

    /**
     * The pop grid lists the pages in pager order, so a grid position is a page index.
     */
    public void initDeployGrid() {
        view.getGridView().setAdapter(new ArrayAdapter<String>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, pageNames(todayClassifyList)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = (TextView) super.getView(position, convertView, parent);
                text.setGravity(Gravity.CENTER);
                return text;
            }
        });
    }

    /**
     * The hot-search word of the app config becomes the search row's hint.
     */
    public void initTitle() {
        // on a failure the layout's own hint stays
        GoodsListPresenterBase.request(config(), new Action1<AppConfig>() {
            @Override
            public void call(AppConfig config) {
                if (view.getHotSearchText() != null && !isEmpty(config.getHot_search())) {
                    view.getHotSearchText().setHint(config.getHot_search());
                }
            }
        });
    }

    /**
     * Shows the floating ad of the app config (a tap opens its link), or hides it when there is none.
     */
    public void initFloatAd() {
        view.getDragFloatView().setVisibility(View.GONE);
        GoodsListPresenterBase.request(config(), new Action1<AppConfig>() {
            @Override
            public void call(final AppConfig config) {
                if (view.getDragFloatView() == null || isEmpty(config.getFloat_ad_image())) {
                    return;
                }
                final Activity activity = view.getHostActivity();
                PicLoader.loadImage(activity, config.getFloat_ad_image(), view.getFloatAdImage());
                view.getFloatAdImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isEmpty(config.getFloat_ad_link())) {
                            JumpHelper.openUrl(activity, config.getFloat_ad_link(), FLOAT_AD_CODE);
                        }
                    }
                });
                view.getDragFloatView().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Opens the search page.
     */
    public void toSearch() {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    private void loadClassify() {
        if (loading) {
            return;
        }
        loading = true;
        GoodsListPresenterBase.api().getClassifyList(GoodsListPresenterBase.params(view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(BaseResponse<List<Today_Classify>> response) {
                        loading = false;
                        if (response.getStatus() != 0 || response.getData() == null) {
                            showError();
                            return;
                        }
                        if (view.getErrorReloadLayout() == null) {
                            // the view is gone
                            return;
                        }
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        showPages(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        showError();
                    }
                });
    }

    /**
     * The error block covers the page only while no pages are built.
     */
    private void showError() {
        if (view.getErrorReloadLayout() != null && builtNames == null) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }

    private void showPages(List<Today_Classify> classifies) {
        List<String> names = pageNames(classifies);
        HackyViewPager pager = view.getViewPager();
        if (pager.getAdapter() != null && names.equals(builtNames)) {
            return;
        }
        todayClassifyList = classifies;
        BaseFragment parent = view.getFragment();
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(IndexTodayNewsArrivalFragment.newInstance(NEW_ARRIVAL_NAME, parent));
        for (Today_Classify classify : classifies) {
            fragments.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
        }
        List<TabIndicator> indicators = new ArrayList<>();
        for (String name : names) {
            TabIndicator indicator = new TabIndicator();
            indicator.setTitle(name);
            indicators.add(indicator);
        }
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(parent.getChildFragmentManager(),
                view.getHostActivity());
        adapter.setData(names, fragments);
        pager.setAdapter(adapter);
        view.getTabLayout().setViewPager(pager, indicators);
        builtNames = names;
        // a push with a category cid jumps to that page
        IndexTodayNewsFragment.scrollToPushedClassify();
    }

    private static List<String> pageNames(List<Today_Classify> classifies) {
        List<String> names = new ArrayList<>();
        names.add(NEW_ARRIVAL_NAME);
        for (Today_Classify classify : classifies) {
            names.add(classify.getName());
        }
        return names;
    }

    private Observable<BaseResponse<AppConfig>> config() {
        return GoodsListPresenterBase.api().getConfig(GoodsListPresenterBase.params(view.getHostActivity()));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
