/*
 * Connects TabTralierFragment's mList to R.id.list as a required view, so bind throws when the
 * layout lacks it; unbind sets the field back to null.
 */
package com.alrovio.mobile.android.hmovie.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.alrovio.mobile.android.hmovie.R;

public class TabTralierFragment$$ViewBinder<T extends TabTralierFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
  }
}
