/*
 * Attaches the nine views used by SettingActivity to their fields by resource id, and detaches
 * them again. bind finds each view with findRequiredView, casts it to the field's declared type
 * and assigns it to the target. The quoted field name is used in the error message when a view is
 * missing or has the wrong type. unbind sets every bound field back to null so the activity no
 * longer holds its views.
 */
package com.alrovio.mobile.android.hmovie.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.mobile.android.hmovie.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception rather than returning null, so each field is
    // non-null after bind completes.
    view = finder.findRequiredView(source, R.id.textcate_noti, "field 'textcate_noti'");
    target.textcate_noti = finder.castView(view, R.id.textcate_noti, "field 'textcate_noti'");
    view = finder.findRequiredView(source, R.id.textcate_lang, "field 'textcate_lang'");
    target.textcate_lang = finder.castView(view, R.id.textcate_lang, "field 'textcate_lang'");
    view = finder.findRequiredView(source, R.id.textchange_lang, "field 'textchange_lang'");
    target.textchange_lang = finder.castView(view, R.id.textchange_lang, "field 'textchange_lang'");
    view = finder.findRequiredView(source, R.id.textcate_news, "field 'textcate_news'");
    target.textcate_news = finder.castView(view, R.id.textcate_news, "field 'textcate_news'");
    view = finder.findRequiredView(source, R.id.textcate_news_series, "field 'textcate_news_series'");
    target.textcate_news_series = finder.castView(view, R.id.textcate_news_series, "field 'textcate_news_series'");
    view = finder.findRequiredView(source, R.id.switch_series, "field 'switch_series'");
    target.switch_series = finder.castView(view, R.id.switch_series, "field 'switch_series'");
    view = finder.findRequiredView(source, R.id.switch_news, "field 'switch_news'");
    target.switch_news = finder.castView(view, R.id.switch_news, "field 'switch_news'");
    view = finder.findRequiredView(source, R.id.layoutLang, "field 'layoutLang'");
    target.layoutLang = finder.castView(view, R.id.layoutLang, "field 'layoutLang'");
    // The R.id.toolbar view is stored in mToolbar, whose name differs from the id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.textcate_noti = null;
    target.textcate_lang = null;
    target.textchange_lang = null;
    target.textcate_news = null;
    target.textcate_news_series = null;
    target.switch_series = null;
    target.switch_news = null;
    target.layoutLang = null;
    target.mToolbar = null;
  }
}
