/*
 * Builds a row of four equal-width text options in code and keeps one of them selected, starting
 * with the first. A tap runs select, which recolors the options through highlight and reports the
 * new order code to the listener. getOrder reads the current code at any time.
 */
package com.valvavex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The sort bar of the goods grids: 综合 / 销量 / 价格 / 最新, order codes "default", "sales",
 * "price", "new". The selected option is highlighted. A tap on another option selects it and
 * tells the listener; a tap on the selected one changes nothing.
 */
public class GoodsListOrderByView extends LinearLayout {

    /**
     * NAMES and ORDERS are matched by index, and selected indexes both.
     */
    private static final String[] NAMES = {"综合", "销量", "价格", "最新"};
    private static final String[] ORDERS = {"default", "sales", "price", "new"};
    private static final int COLOR_SELECTED = Color.parseColor("#FF4A4A");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    private final TextView[] options = new TextView[NAMES.length];
    /**
     * Starts at 0, so getOrder returns "default" before any tap.
     */
    private int selected = 0;
    private OnOrderChangeListener listener;

    public interface OnOrderChangeListener {
        void onOrderChange(String order);
    }

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 10 dp of vertical padding: at density 3 that is 30 px.
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NAMES.length; i++) {
            final int index = i;
            TextView option = new TextView(context);
            option.setText(NAMES[i]);
            option.setGravity(Gravity.CENTER);
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            option.setPadding(0, padding, 0, padding);
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // Width 0 with weight 1 splits the bar's width evenly among the four options.
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            options[i] = option;
        }
        // Colors the initial selection without calling the listener.
        highlight();
    }

    public String getOrder() {
        return ORDERS[selected];
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Tapping 价格 (index 2) while 综合 is selected sets selected to 2, recolors the row and sends
     * "price"; a tap on the selected option returns at once, and with no listener set only the
     * colors change.
     */
    private void select(int index) {
        if (index == selected) {
            return;
        }
        selected = index;
        highlight();
        if (listener != null) {
            listener.onOrderChange(ORDERS[selected]);
        }
    }

    private void highlight() {
        for (int i = 0; i < options.length; i++) {
            options[i].setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
