/*
 * Connects HotShotFragment's list and banner fields to views in its layout. The list id is
 * required, while the banner lookup is optional and leaves webview null when the layout lacks it.
 * unbind clears both fields.
 */
package com.alrovio.mobile.android.hmovie.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.alrovio.mobile.android.hmovie.R;

public class HotShotFragment$$ViewBinder<T extends HotShotFragment> implements ButterKnife.ViewBinder<T> {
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
