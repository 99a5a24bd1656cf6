/*
 * Gives activities a shared startup and page-statistics lifecycle. onCreate keeps the launching
 * Intent, creates a StatTracker and calls the subclass hooks in a fixed order around
 * setContentView and view binding. It also registers the activity with ActivityCollector. onResume
 * starts a PageStat page named after the class and onPause ends it, so each visible period counts
 * as one page.
 */
package com.valvavex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.valvavex.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.page.PageStat;

import core.stat.StatTracker;

public abstract class BaseActivity extends AppCompatActivity implements View
        .OnClickListener {
    protected StatTracker statTracker;
    protected Intent intent;
    /**
     * Only appended to the resume log line and never used in the page name; it stays null unless a
     * subclass assigns it.
     */
    protected String classSuffix = null;

    protected abstract void initBeforeLayout();

    protected abstract void initAfterCreate();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获得当前Intent对象，方便接收Intent传来的值
        intent = getIntent();
        statTracker = new StatTracker();
        //抽象方法initBeforeLayout在子类中实现，在setContentView()方法前调用
        initBeforeLayout();
        //设置布局
        setContentView(getLayoutId());
        //绑定，注入控件，具体使用方法见ButterKnife
        ButterKnife.bind(this);
        // initView runs after ButterKnife.bind, so bound fields are already set. initData then
        // gets the saved state, which is null on a first launch.
        initView();
        initData(savedInstanceState);
        ActivityCollector.addActivity(this);
        initAfterCreate();
    }

    public abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        AppLog.log("className-->" + "end" + getClass().getSimpleName());
        PageStat.endPage();

    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.log("className-->" + "start" + getClass().getSimpleName() + classSuffix);
        //如果传进来一个INTENT_TAG，则在原类名上面更加详细的区分
        String name = intent.getStringExtra("intent_tag") == null
                || intent.getStringExtra("intent_tag").equals("null") ? "" : "-" + intent
                .getStringExtra("intent_tag");
        PageStat.startPage(getClass().getSimpleName() + name);

    }

}
