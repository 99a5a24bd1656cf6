/*
 * Keeps one horizontal LinearLayout inside the scroll view, holding one vertical tab per
 * indicator. setViewPager rebuilds the tabs and links them both ways: a tab click sets the pager's
 * current item, and the pager's page changes come back through pageListener to selectTab.
 * selectTab recolors every tab and then, from a posted Runnable, scrolls so the selected tab sits
 * in the middle.
 */
package com.valvavex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A scrolling row of tab texts joined to a ViewPager: a tab tap selects its page, a page change
 * selects its tab. A tab whose indicator has a time shows the time above the name. The selected
 * tab is highlighted; when the tabs are narrower than the view they share its width.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#FF4A4A");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    /**
     * The scroll view's only child; its children are the tabs in page order, and selectTab casts
     * each to a LinearLayout holding TextViews.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;

    /**
     * Kept in a field so setViewPager can remove it from a previous pager; otherwise the old pager
     * would go on selecting tabs here.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the row to at least the view's width, and the weight 1 on each
        // tab shares any spare width among them.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * pager must not be null. Tab i selects page i, so indicators should follow the pager's page
     * order; a second call moves the listener to the new pager and replaces every tab.
     */
    public void setViewPager(ViewPager pager, List<TabIndicator> indicators) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(pageListener);
        tabsContainer.removeAllViews();
        for (int i = 0; i < indicators.size(); i++) {
            tabsContainer.addView(createTab(i, indicators.get(i)),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // The listener fires only on later page changes, so the current page is highlighted here.
        selectTab(viewPager.getCurrentItem());
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    private View createTab(final int position, TabIndicator indicator) {
        int padding = dp(12);
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(padding, 0, padding, 0);
        // A tab with a non-empty time shows it as a 16 sp line above the 14 sp name; otherwise the
        // tab holds only the name.
        if (!TextUtils.isEmpty(indicator.getTime())) {
            tab.addView(createText(indicator.getTime(), 16));
        }
        tab.addView(createText(indicator.getName(), 14));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position);
            }
        });
        return tab;
    }

    private TextView createText(String text, int sizeSp) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return textView;
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            for (int j = 0; j < tab.getChildCount(); j++) {
                TextView textView = (TextView) tab.getChildAt(j);
                textView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
                textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
        // A position outside the tabs, such as any position when there are none, leaves every tab
        // unselected and skips the scroll.
        if (position >= 0 && position < tabsContainer.getChildCount()) {
            final View tab = tabsContainer.getChildAt(position);
            // Posted so the scroll reads the tab's left and width after layout, which tabs just
            // added by setViewPager do not have yet. Example: a tab at left 600, 200 wide, in a
            // 1000 wide view scrolls to 600 - 400 = 200, so the tab shows at 400 to 600, in the
            // middle.
            post(new Runnable() {
                @Override
                public void run() {
                    // keep the selected tab in the middle when the row scrolls
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }

    /**
     * Converts dp to whole pixels: dp(12) at density 2 gives 24 px.
     */
    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
