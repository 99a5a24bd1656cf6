/*
 * Connects IndexPersonalFragment's view fields to the views of its inflated layout through
 * ButterKnife. bind finds each of seventeen ids under source, casts each view to its field's
 * declared type and stores it on target. unbind clears the same seventeen fields. The fragment
 * calls bind from onCreateView with its root view and unbind from onDestroyView, so the fields
 * hold views only between those two calls.
 */
package com.valvavex.shoppingguide.ui.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;

/**
 * The type parameter T extends IndexPersonalFragment, so a subclass of the fragment can use the
 * same binder. The binder writes the fields directly, which is why they are package-private in the
 * fragment.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment passes to ButterKnife.bind. Every lookup is a required
   * one, so a single missing id stops binding with an error whose message carries the quoted field
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup, because each view is held only long enough
    // to cast and assign it.
    View view;
    view = finder.findRequiredView(source, R.id.linear_to_myorder, "field 'linearToMyorder'");
    // castView takes its return type from the field, LinearLayout here, so a layout that used
    // another widget class for this id fails at bind time instead of at first use.
    target.linearToMyorder = finder.castView(view, R.id.linear_to_myorder, "field 'linearToMyorder'");
    view = finder.findRequiredView(source, R.id.linear_to_mycar, "field 'linearToMycar'");
    target.linearToMycar = finder.castView(view, R.id.linear_to_mycar, "field 'linearToMycar'");
    view = finder.findRequiredView(source, R.id.linear_to_logistics, "field 'linearToLogistics'");
    target.linearToLogistics = finder.castView(view, R.id.linear_to_logistics, "field 'linearToLogistics'");
    view = finder.findRequiredView(source, R.id.linear_to_after_sale, "field 'linearToAfterSale'");
    target.linearToAfterSale = finder.castView(view, R.id.linear_to_after_sale, "field 'linearToAfterSale'");
    view = finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
    target.linearPersonalFoot = finder.castView(view, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
    view = finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
    target.linearPersonalSuggestion = finder.castView(view, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
    view = finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'");
    target.linearPersonalService = finder.castView(view, R.id.linear_personal_service, "field 'linearPersonalService'");
    view = finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
    target.linearPersonalAboutUs = finder.castView(view, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
    view = finder.findRequiredView(source, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
    target.linearPersonalClearCache = finder.castView(view, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
    view = finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'");
    target.linearPersonalShare = finder.castView(view, R.id.linear_personal_share, "field 'linearPersonalShare'");
    view = finder.findRequiredView(source, R.id.linear_personal_update, "field 'linearPersonalUpdate'");
    target.linearPersonalUpdate = finder.castView(view, R.id.linear_personal_update, "field 'linearPersonalUpdate'");
    // The last six ids are read by the fragment's ErrorStateView getters rather than given click
    // listeners.
    view = finder.findRequiredView(source, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
    target.imagePersonalTopLogo = finder.castView(view, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
    view = finder.findRequiredView(source, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
    target.tvPersonalCacheSize = finder.castView(view, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'");
    target.tvPersonalVersionNameRemind = finder.castView(view, R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name, "field 'tvPersonalVersionName'");
    target.tvPersonalVersionName = finder.castView(view, R.id.tv_personal_version_name, "field 'tvPersonalVersionName'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'");
    target.tvPersonalVersionNameNotification = finder.castView(view, R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'");
    view = finder.findRequiredView(source, R.id.linear_version_name, "field 'linearVersionName'");
    target.linearVersionName = finder.castView(view, R.id.linear_version_name, "field 'linearVersionName'");
  }

  /**
   * Nulling each field drops the fragment's references to views of a destroyed view hierarchy.
   * After this, every view getter the fragment exposes returns null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.linearToMyorder = null;
    target.linearToMycar = null;
    target.linearToLogistics = null;
    target.linearToAfterSale = null;
    target.linearPersonalFoot = null;
    target.linearPersonalSuggestion = null;
    target.linearPersonalService = null;
    target.linearPersonalAboutUs = null;
    target.linearPersonalClearCache = null;
    target.linearPersonalShare = null;
    target.linearPersonalUpdate = null;
    target.imagePersonalTopLogo = null;
    target.tvPersonalCacheSize = null;
    target.tvPersonalVersionNameRemind = null;
    target.tvPersonalVersionName = null;
    target.tvPersonalVersionNameNotification = null;
    target.linearVersionName = null;
  }
}
