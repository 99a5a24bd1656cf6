/*
 * Implements ButterKnife's ViewBinder for TodayCategoryListHeader1VH. It binds the single
 * ImageView field toCategoryDesc to the image_category_list_header1 id, and unbind sets it back to
 * null.
 */
package com.valvavex.shoppingguide.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;

public class TodayCategoryListHeader1VH$$ViewBinder<T extends TodayCategoryListHeader1VH> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_category_list_header1, "field 'toCategoryDesc'");
    target.toCategoryDesc = finder.castView(view, R.id.image_category_list_header1, "field 'toCategoryDesc'");
  }

  @Override 
  public void unbind(T target) {
    // After this the holder's image field is null until bind runs again.
    target.toCategoryDesc = null;
  }
}
