/*
 * Shows the personal-center page and forwards its actions to a presenter. onCreateView binds the
 * layout views with ButterKnife, and createPresenter builds PersonalPresenterImpl with this
 * fragment as its ErrorStateView. initView attaches one click listener per row, marks the page
 * prepared and then tries a load. onClick turns each row id into a presenter call with a fixed
 * numeric page code, while the six ErrorStateView getters hand the presenter the text, image and
 * layout views it fills in. The isVisibleToUser and isPrepared flags gate loading, and the
 * presenter must exist before any load or click.
 */
package com.valvavex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.valvavex.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.valvavex.shoppingguide.ui.fragment.searchview.ErrorStateView;
import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 个人中心 Fragment
 */

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, ErrorStateView {
    /**
     * Created in createPresenter. Both loadData and onClick dereference it, so it must be set before
     * either of them runs.
     */
    private PersonalPresenter presenter;
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;

    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;

    /**
     * Decides on the key code alone: it returns true for every code except KEYCODE_BACK, for
     * example false for the back key and true for a volume key.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Stores the tag under the key "tag" in the arguments bundle, which Android keeps when it
     * recreates the fragment, rather than in a constructor parameter the system would not replay.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Data loads only once the fragment is both visible and past initView. Otherwise the
     * method returns without touching the presenter, so a visibility change before the views exist
     * does nothing.
     */
    @Override
    protected void loadData() {
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        presenter.loadPersonalData();

    }

    /**
     * Only the eleven clickable rows get listeners. The image, the text views and the version
     * layout are left for the presenter to fill through the getters.
     */
    @Override
    protected void initView() {
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);
        // Set only after every listener is attached, so the loadData guard cannot pass while a row
        // still lacks its listener.
        isPrepared = true;
        // Calling loadData here covers a fragment that was already visible when its views became
        // ready. If the fragment is not yet visible, the guard returns and nothing loads.
        loadData();
    }

    @Override
    public void createPresenter() {
        // Passing this gives the presenter the ErrorStateView getters and getHostActivity, so it
        // reaches the page only through that interface.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // ButterKnife.bind runs on the view that super returns, so the fields refer to views
        // inside that hierarchy.
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The ErrorStateView slots are served by views already on this page.
     */
    @Override
    public TextView getCacheSizeText() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionRemindText() {
        return tvPersonalVersionNameRemind;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. The container only supplies layout parameters, and attaching here as
        // well would fail.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public TextView getVersionNameText() {
        return tvPersonalVersionName;
    }

    @Override
    public TextView getVersionNotificationText() {
        return tvPersonalVersionNameNotification;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field, so any getter the presenter calls after
        // this returns null.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getVersionNameLayout() {
        return linearVersionName;
    }

    @Override
    public ImageView getLogoImage() {
        return imagePersonalTopLogo;
    }

    @Override
    public void onClick(View v) {
        // Every row registered in initView has a case here. Any other id falls to default and
        // is ignored.
        switch (v.getId()) {
            case R.id.linear_personal_foot:// 我的足迹
                // Personal rows go through toPersonalPage and order rows through toTradePage, each
                // with its own fixed code. Cache, share and update each have their own presenter
                // method.
                presenter.toPersonalPage(20005);
                break;
            case R.id.linear_personal_suggestion:// 反馈建议

                presenter.toPersonalPage(20006);
                break;
            case R.id.linear_personal_service:// 联系客服
                presenter.toPersonalPage(20007);
                break;
            case R.id.linear_personal_clear_cache:// 清除缓存
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:// 推荐好友

                presenter.shareApp();
                break;
            case R.id.linear_personal_update:// 新版本更新
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us:// 关于我们
                presenter.toPersonalPage(20008);
                break;
            case R.id.linear_to_myorder:// 我的订单
                presenter.toTradePage(30002);
                break;
            case R.id.linear_to_mycar:// 我的购物车
                presenter.toTradePage(30001);
                break;
            case R.id.linear_to_logistics: // 我的物流
                presenter.toTradePage(30003);
                break;
            case R.id.linear_to_after_sale:// 售后服务
                presenter.toTradePage(30004);
                break;
            default:
                break;
        }
    }


}
