/*
 * Fills a NextMovieFragment's list and banner fields from the inflated layout and nulls them on
 * unbind; the list must be found, while the banner is looked up as optional.
 */
package com.alrovio.mobile.android.hmovie.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.alrovio.mobile.android.hmovie.R;

public class NextMovieFragment$$ViewBinder<T extends NextMovieFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (SuperRecyclerView) finder.castView(view, R.id.list, "field 'mList'");
    view = (View) finder.findOptionalView(source, R.id.banner, null);
    target.webview = (WebView) finder.castView(view, R.id.banner, "field 'webview'");
  }

  /**
   * Releases the fragment's hold on both bound views.
   */
  @Override public void unbind(T target) {
    target.mList = null;
    target.webview = null;
  }
}
