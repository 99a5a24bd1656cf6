// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written for this app;
// not the library's code.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of pages made by a holder factory, with a row of indicator dots at the bottom.
 * With setCanLoop(true) and two or more pages it can be swiped round past either end.
 */
public class ConvenientBanner<T> extends RelativeLayout {
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    // Looping pages are a long run of copies; the banner starts in its middle.
    private static final int LOOP_COPIES = 300;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<ImageView> dots = new ArrayList<>();
    private final BannerAdapter adapter = new BannerAdapter();
    private CBViewHolderCreator creator;
    private List<T> data = new ArrayList<>();
    private int[] dotDrawables;
    private boolean canLoop = true;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER_VERTICAL);
        int margin = dp(10);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.setMargins(margin, margin, margin, margin);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(realPosition(position));
            }
        });
    }

    /** Shows one page per item of data, each made by a new holder of the creator. */
    public ConvenientBanner setPages(CBViewHolderCreator creator, List<T> data) {
        this.creator = creator;
        this.data = data;
        resetPager();
        updateIndicator();
        return this;
    }

    /** dots: the drawable of a normal dot, then of the selected one. */
    public ConvenientBanner setPageIndicator(int[] dots) {
        dotDrawables = dots;
        updateIndicator();
        return this;
    }

    /** The dots are always centred (the only alignment). */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        resetPager();
    }

    private boolean looping() {
        return canLoop && data.size() >= 2;
    }

    private int realPosition(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    // Pages are rebuilt whenever the data or the looping changes.
    private void resetPager() {
        viewPager.setAdapter(adapter);
        if (looping()) {
            viewPager.setCurrentItem(LOOP_COPIES / 2 * data.size(), false);
        }
        selectDot(realPosition(viewPager.getCurrentItem()));
    }

    private void updateIndicator() {
        indicator.removeAllViews();
        dots.clear();
        if (dotDrawables == null) {
            return;
        }
        int gap = dp(4);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            dot.setImageResource(dotDrawables[0]);
            indicator.addView(dot);
            dots.add(dot);
        }
        selectDot(realPosition(viewPager.getCurrentItem()));
    }

    private void selectDot(int selected) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(dotDrawables[i == selected ? 1 : 0]);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? data.size() * LOOP_COPIES : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            int real = realPosition(position);
            Holder<T> holder = (Holder<T>) creator.createHolder();
            View page = holder.createView(getContext());
            container.addView(page);
            holder.UpdateUI(getContext(), real, data.get(real));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
