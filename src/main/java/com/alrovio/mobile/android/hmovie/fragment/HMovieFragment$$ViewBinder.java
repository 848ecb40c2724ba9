/*
 * Binds HMovieFragment's view fields from an inflated layout and clears them on unbind. The list
 * is required, so ButterKnife throws if R.id.list is absent. The banner is optional and webview is
 * left null when the layout has no R.id.banner.
 */
package com.alrovio.mobile.android.hmovie.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.alrovio.mobile.android.hmovie.R;

public class HMovieFragment$$ViewBinder<T extends HMovieFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findOptionalView(source, R.id.banner, null);
    target.webview = finder.castView(view, R.id.banner, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    target.mList = null;
    target.webview = null;
  }
}
