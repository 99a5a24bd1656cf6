/*
 * Connects EveryRushReadyListFragment's @Bind fields to its views: bind looks each id up in source
 * and stores the view cast to the field's type, and unbind sets both fields back to null so the
 * fragment holds no views.
 */
package com.valvavex.shoppingguide.ui.fragment.every;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.ui.widget.BetterRecyclerView;

public class EveryRushReadyListFragment$$ViewBinder<T extends EveryRushReadyListFragment> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given field description when the id is absent from
        // source; the swipe_target view fills recyclerGoodsList.
        target.recyclerGoodsList = finder.castView(finder
                .findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target,
                "field 'recyclerGoodsList'");
        target.linear_float_rush_to_top = finder.castView(finder.findRequiredView(source,
                R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'"),
                R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'");
    }

    @Override
    public void unbind(T target) {
        // After this, recyclerGoodsList and linear_float_rush_to_top are null until bind runs
        // again.
        target.recyclerGoodsList = null;
        target.linear_float_rush_to_top = null;
    }
}
