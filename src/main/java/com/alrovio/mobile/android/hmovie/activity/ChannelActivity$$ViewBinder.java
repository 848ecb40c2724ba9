/*
 * Binds the channel screen's views into ChannelActivity's fields and clears them again. bind looks
 * up each view by resource id in source, casts it to the field's declared type and stores it on
 * target. unbind nulls the same ten fields so the target no longer holds the views.
 */
package com.alrovio.mobile.android.hmovie.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.alrovio.mobile.android.hmovie.R;

/**
 * Works on any ChannelActivity subtype and writes the fields directly, so those fields must stay
 * reachable from this package and cannot be private.
 */
public class ChannelActivity$$ViewBinder<T extends ChannelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the layout,
   * so every listed id must exist. castView then converts the found view to the field's type and
   * uses the same description in its error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.streaming_videoview, "field 'mStreamingVideoview'");
    target.mStreamingVideoview = finder.castView(view, R.id.streaming_videoview, "field 'mStreamingVideoview'");
    view = finder.findRequiredView(source, R.id.streaming_imagevideo, "field 'mStreamingImagevideo'");
    target.mStreamingImagevideo = finder.castView(view, R.id.streaming_imagevideo, "field 'mStreamingImagevideo'");
    view = finder.findRequiredView(source, R.id.streaming_playpausebutton, "field 'mStreamingPlaypausebutton'");
    target.mStreamingPlaypausebutton = finder.castView(view, R.id.streaming_playpausebutton, "field 'mStreamingPlaypausebutton'");
    view = finder.findRequiredView(source, R.id.streaming_playpauseframe, "field 'mStreamingPlaypauseframe'");
    target.mStreamingPlaypauseframe = finder.castView(view, R.id.streaming_playpauseframe, "field 'mStreamingPlaypauseframe'");
    view = finder.findRequiredView(source, R.id.streaming_loadingvideoview, "field 'mStreamingLoadingvideoview'");
    target.mStreamingLoadingvideoview = finder.castView(view, R.id.streaming_loadingvideoview, "field 'mStreamingLoadingvideoview'");
    view = finder.findRequiredView(source, R.id.streaming_titlevideo, "field 'mStreamingTitlevideo'");
    target.mStreamingTitlevideo = finder.castView(view, R.id.streaming_titlevideo, "field 'mStreamingTitlevideo'");
    // The resource id list fills mStreamingGridview, a SuperRecyclerView, so here the id and the
    // field name differ.
    view = finder.findRequiredView(source, R.id.list, "field 'mStreamingGridview'");
    target.mStreamingGridview = finder.castView(view, R.id.list, "field 'mStreamingGridview'");
    view = finder.findRequiredView(source, R.id.streaming_buttomframe, "field 'mStreamingButtomframe'");
    target.mStreamingButtomframe = finder.castView(view, R.id.streaming_buttomframe, "field 'mStreamingButtomframe'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The banner id fills the webview field.
    view = finder.findRequiredView(source, R.id.banner, "field 'webview'");
    target.webview = finder.castView(view, R.id.banner, "field 'webview'");
  }

  /**
   * Nulls exactly the fields that bind set; the activity has to bind again before it uses any of
   * them.
   */
  @Override
  public void unbind(T target) {
    target.mStreamingVideoview = null;
    target.mStreamingImagevideo = null;
    target.mStreamingPlaypausebutton = null;
    target.mStreamingPlaypauseframe = null;
    target.mStreamingLoadingvideoview = null;
    target.mStreamingTitlevideo = null;
    target.mStreamingGridview = null;
    target.mStreamingButtomframe = null;
    target.mToolbar = null;
    target.webview = null;
  }
}
