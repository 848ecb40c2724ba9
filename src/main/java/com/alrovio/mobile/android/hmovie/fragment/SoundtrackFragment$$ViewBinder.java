/*
 * Connects SoundtrackFragment's view fields to an inflated layout: bind fills mList and webview
 * from the source, and unbind sets both back to null so the fragment stops holding those views.
 */
package com.alrovio.mobile.android.hmovie.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.alrovio.mobile.android.hmovie.R;

public class SoundtrackFragment$$ViewBinder<T extends SoundtrackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    // This lookup is optional, so a layout without R.id.banner leaves webview null instead of
    // failing.
    view = finder.findOptionalView(source, R.id.banner, null);
    target.webview = finder.castView(view, R.id.banner, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
    target.webview = null;
  }
}
