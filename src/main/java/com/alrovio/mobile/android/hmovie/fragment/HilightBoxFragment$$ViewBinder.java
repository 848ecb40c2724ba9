/*
 * Connects the views of an inflated highlight layout to the four view fields of
 * HilightBoxFragment. bind looks up each view by id and casts it to the field's type, and unbind
 * sets the same four fields back to null.
 */
package com.alrovio.mobile.android.hmovie.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.mobile.android.hmovie.R;

public class HilightBoxFragment$$ViewBinder<T extends HilightBoxFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is required, so it fails with an error naming the field when the id is absent.
    // The layout must therefore contain all four ids.
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.txtTitleHeader, "field 'txtTitleHeader'");
    target.txtTitleHeader = finder.castView(view, R.id.txtTitleHeader, "field 'txtTitleHeader'");
    view = finder.findRequiredView(source, R.id.txtTitleDesc, "field 'txtTitleDesc'");
    target.txtTitleDesc = finder.castView(view, R.id.txtTitleDesc, "field 'txtTitleDesc'");
    view = finder.findRequiredView(source, R.id.btn_H, "field 'btnH'");
    target.btnH = finder.castView(view, R.id.btn_H, "field 'btnH'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.txtTitleHeader = null;
    target.txtTitleDesc = null;
    target.btnH = null;
  }
}
