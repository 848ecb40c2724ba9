/*
 * Connects the fragment's view fields to an inflated layout: bind looks up the list view, which
 * must exist, and the banner view, which may be absent and left null; unbind clears both so the
 * fragment drops its view references.
 */
package com.alrovio.mobile.android.hmovie.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.alrovio.mobile.android.hmovie.R;

public class NowMovieFragment$$ViewBinder<T extends NowMovieFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findOptionalView(source, R.id.banner, null);
    target.webview = finder.castView(view, R.id.banner, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
    target.webview = null;
  }
}
