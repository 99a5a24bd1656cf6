/*
 * Fills seven view fields of an EveryRushingFragment from a root view and clears them again. bind
 * looks up each id in the source view and casts the result to the field's type. unbind nulls the
 * same seven fields. The fragment triggers these through ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, so the fields hold views only between those two calls.
 */
package com.valvavex.shoppingguide.ui.fragment.every;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;

public class EveryRushingFragment$$ViewBinder<T extends EveryRushingFragment> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the layout, and castView fails on a
        // type mismatch; the quoted field name is what appears in that error message.
        target.iv_every_rushing_banner = finder.castView(finder.findRequiredView
                (source, R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'"), R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'");
        target.linear_rushing_base = finder.castView(finder.findRequiredView
                (source, R.id.linear_rushing_base, "field 'linear_rushing_base'"), R.id.linear_rushing_base, "field 'linear_rushing_base'");

        target.iv_rushing_icon = finder.castView(finder.findRequiredView
                (source, R.id.iv_rushing_icon, "field 'iv_rushing_icon'"), R.id.iv_rushing_icon, "field 'iv_rushing_icon'");

        target.tv_rushing_title = finder.castView(finder.findRequiredView
                (source, R.id.tv_rushing_title, "field 'tv_rushing_title'"), R.id.tv_rushing_title, "field 'tv_rushing_title'");


        target.linear_to_rush_base = finder.castView(finder.findRequiredView
                (source, R.id.linear_to_rush_base, "field 'linear_to_rush_base'"), R.id.linear_to_rush_base, "field 'linear_to_rush_base'");

        target.iv_to_rush_icon = finder.castView(finder.findRequiredView
                (source, R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'"), R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'");

        target.tv_to_rush_title = finder.castView(finder.findRequiredView
                (source, R.id.tv_to_rush_title, "field 'tv_to_rush_title'"), R.id.tv_to_rush_title, "field 'tv_to_rush_title'");


    }

    @Override
    public void unbind(T target) {
        // Clearing every field stops the fragment from keeping references to views after its view
        // hierarchy is destroyed.
        target.iv_every_rushing_banner = null;
        target.linear_rushing_base = null;
        target.iv_rushing_icon = null;
        target.tv_rushing_title = null;
        target.linear_to_rush_base = null;
        target.iv_to_rush_icon = null;
        target.tv_to_rush_title = null;
    }
}
