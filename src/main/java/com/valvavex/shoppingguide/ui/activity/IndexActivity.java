/*
 * Builds the five home tabs as fragments in one HackyViewPager and keeps the bottom texts in step
 * with it. A text tap moves the pager without animation, and any page change recolours the texts
 * through selectTab. The start extra "cid" is saved with CidStore and sets fromPush before the
 * tabs exist, so the Today tab can find it when its pages are built. Key presses go first to a
 * static handler of the current tab, and a BACK that none consumes finishes the activity.
 */
package com.valvavex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.valvavex.shoppingguide.cache.prefs.CidStore;
import com.valvavex.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.valvavex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.valvavex.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.valvavex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.valvavex.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.valvavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.valvavex.shoppingguide.ui.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home: the five tabs (今日, 咚咚抢, 9块9, 小编说, 我的) in a pager, switched by the bottom bar.
 * Started with a push cid (extra "cid"), the Today tab jumps to that category once its pages
 * are built (TodayNewsPresenter calls IndexTodayNewsFragment.scrollToPushedClassify).
 */
public class IndexActivity extends BaseIndexActivity {
    /**
     * True while a push cid waits for the Today tab; IndexTodayNewsFragment clears it after the jump.
     */
    public static boolean fromPush;

    /**
     * The order here is the pager order; an index from 0 to 4 also picks the text in tabTexts and
     * the key handler in onKeyDown.
     */
    private static final String[] TAB_NAMES = {"今日", "咚咚抢", "9块9", "小编说", "我的"};

    private HackyViewPager viewPager;
    /**
     * These are in the same order as TAB_NAMES, so an index here is a pager position.
     */
    private TextView[] tabTexts;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initView() {
        viewPager = (HackyViewPager) findViewById(R.id.viewpager_index);
        tabTexts = new TextView[]{
                (TextView) findViewById(R.id.tv_index_tab_today),
                (TextView) findViewById(R.id.tv_index_tab_ddq),
                (TextView) findViewById(R.id.tv_index_tab_nine),
                (TextView) findViewById(R.id.tv_index_tab_editor),
                (TextView) findViewById(R.id.tv_index_tab_personal)};
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String cid = intent.getStringExtra("cid");
        // This is assigned on every start, so a start without a cid clears a flag that an earlier
        // push left set.
        fromPush = cid != null;
        if (fromPush) {
            CidStore.saveCid(getApplicationContext(), cid);
        }

        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(IndexTodayNewsFragment.newInstance(TAB_NAMES[0]));
        fragments.add(IndexDdqFragment.newInstance(TAB_NAMES[1]));
        fragments.add(new IndexNineNineFragment());
        fragments.add(IndexEditorSayFragment.newInstance(TAB_NAMES[3]));
        fragments.add(IndexPersonalFragment.newInstance(TAB_NAMES[4]));
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(getSupportFragmentManager(), this);
        // Titles and fragments are matched by index, so both lists must keep the TAB_NAMES order;
        // the 9块9 fragment is built without a title argument.
        adapter.setData(Arrays.asList(TAB_NAMES), fragments);
        viewPager.setAdapter(adapter);
        // Every tab stays alive, so each one gets its setUserVisibleHint calls.
        viewPager.setOffscreenPageLimit(4);
        // The listener only reacts to page changes, so the text of the starting page is coloured
        // here.
        selectTab(0);
    }

    @Override
    public void initListeners() {
        for (TextView tabText : tabTexts) {
            tabText.setOnClickListener(this);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    protected void initAfterCreate() {
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabTexts.length; i++) {
            if (tabTexts[i] == v) {
                // There is no smooth scroll; the pager's onPageSelected then recolours the texts,
                // so the click does not call selectTab itself.
                viewPager.setCurrentItem(i, false);
            }
        }
    }

    /**
     * Highlights the bottom text of the selected tab.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabTexts.length; i++) {
            // Every text is reset on each call, so the previously selected one loses the main
            // colour without being tracked.
            tabTexts[i].setTextColor(ContextCompat.getColor(this,
                    i == position ? R.color.color_main : R.color.color_text_normal));
        }
    }

    /**
     * The key goes to the current tab's handler first. A BACK it does not consume closes the app.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // For example, on the 9块9 tab (position 2) no case matches, handled stays false, and BACK
        // finishes the activity at once.
        switch (viewPager.getCurrentItem()) {
            case 0:
                handled = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexDdqFragment.isNotBackKey(keyCode, event);
                break;
            case 3:
                handled = IndexEditorSayFragment.onKeyDown(keyCode, event);
                break;
            case 4:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
        }
        if (handled) {
            return true;
        }
        // Only BACK closes the activity here; other unhandled keys fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
