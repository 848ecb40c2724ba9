/*
 * Connects each of the nine view fields of a DetailActivity to the view with the matching resource
 * id, and clears them again. In bind, each field is looked up as a required view in the source
 * through the Finder and then cast to the field's type. ButterKnife fails the bind when a required
 * view is missing, and the quoted text names the field in that error. In unbind, the same nine
 * fields are set back to null.
 */
package com.alrovio.mobile.android.hmovie.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.mobile.android.hmovie.R;
import com.alrovio.mobile.android.hmovie.util.SlidingTabLayout;

/**
 * Works for DetailActivity or any subclass of it, because T is bounded by that class.
 */
public class DetailActivity$$ViewBinder<T extends com.alrovio.mobile.android.hmovie.activity.DetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding order follows the field declarations. Each field is assigned only after its own lookup
   * and cast succeed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    view = (View) finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");

    view = (View) finder.findRequiredView(source, R.id.sliding_tabs, "field 'mSlidingTabs'");
    target.mSlidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'mSlidingTabs'");

    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");

    view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");

    view = (View) finder.findRequiredView(source, R.id.txtTitleHeader, "field 'txtTitleHeader'");
    target.txtTitleHeader = finder.castView(view, R.id.txtTitleHeader, "field 'txtTitleHeader'");

    view = (View) finder.findRequiredView(source, R.id.txtTitleDesc, "field 'txtTitleDesc'");
    target.txtTitleDesc = finder.castView(view, R.id.txtTitleDesc, "field 'txtTitleDesc'");

    view = (View) finder.findRequiredView(source, R.id.btnWatchnow, "field 'btnWatchnow'");
    target.btnWatchnow = finder.castView(view, R.id.btnWatchnow, "field 'btnWatchnow'");

    view = (View) finder.findRequiredView(source, R.id.Watchnow, "field 'Watchnow'");
    target.Watchnow = finder.castView(view, R.id.Watchnow, "field 'Watchnow'");

    view = (View) finder.findRequiredView(source, R.id.grey_box, "field 'grey_box'");
    target.grey_box = finder.castView(view, R.id.grey_box, "field 'grey_box'");
  }

  /**
   * Nulls each field that bind set, so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mPager = null;
    target.mSlidingTabs = null;
    target.mToolbar = null;
    target.image = null;
    target.txtTitleHeader = null;
    target.txtTitleDesc = null;
    target.btnWatchnow = null;
    target.Watchnow = null;
    target.grey_box = null;
  }
}
