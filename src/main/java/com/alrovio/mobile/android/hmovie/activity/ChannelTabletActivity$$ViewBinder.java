/*
 * Wires the activity's layout views into its fields and releases them again, as ButterKnife's
 * binder for ChannelTabletActivity. bind looks up eight views by id in the given source, casts
 * each one to its field's type and stores it on the target. unbind sets the same eight fields back
 * to null. The activity calls ButterKnife.bind after every setContentView, so these ids must exist
 * in both its portrait and landscape layouts.
 */
package com.alrovio.mobile.android.hmovie.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.alrovio.mobile.android.hmovie.R;

public class ChannelTabletActivity$$ViewBinder<T extends com.alrovio.mobile.android.hmovie.activity.ChannelTabletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One scratch reference is reused for each lookup. findRequiredView fails with an error naming
    // the quoted field when an id is missing, so binding stops at that view.
    View view;
    view = finder.findRequiredView(source, R.id.streaming_videoview, "field 'mStreamingVideoview'");
    target.mStreamingVideoview = finder.castView(view, R.id.streaming_videoview, "field 'mStreamingVideoview'");
    view = finder.findRequiredView(source, R.id.streaming_imagevideo, "field 'mStreamingImagevideo'");
    target.mStreamingImagevideo = finder.castView(view, R.id.streaming_imagevideo, "field 'mStreamingImagevideo'");
    view = finder.findRequiredView(source, R.id.streaming_loadingvideoview, "field 'mStreamingLoadingvideoview'");
    target.mStreamingLoadingvideoview = finder.castView(view, R.id.streaming_loadingvideoview, "field 'mStreamingLoadingvideoview'");
    view = finder.findRequiredView(source, R.id.streaming_titlevideo, "field 'mStreamingTitlevideo'");
    target.mStreamingTitlevideo = finder.castView(view, R.id.streaming_titlevideo, "field 'mStreamingTitlevideo'");
    view = finder.findRequiredView(source, R.id.streaming_descriptionvideo, "field 'streaming_descriptionvideo'");
    target.streaming_descriptionvideo = finder.castView(view, R.id.streaming_descriptionvideo, "field 'streaming_descriptionvideo'");
    // The grid-named field is filled from the generic list id and holds the channel list.
    view = finder.findRequiredView(source, R.id.list, "field 'mStreamingGridview'");
    target.mStreamingGridview = finder.castView(view, R.id.list, "field 'mStreamingGridview'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The banner id is bound to the web view field.
    view = finder.findRequiredView(source, R.id.banner, "field 'webview'");
    target.webview = finder.castView(view, R.id.banner, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the target's references to the old view tree, so those views are
    // not kept alive after unbinding.
    target.mStreamingVideoview = null;
    target.mStreamingImagevideo = null;
    target.mStreamingLoadingvideoview = null;
    target.mStreamingTitlevideo = null;
    target.streaming_descriptionvideo = null;
    target.mStreamingGridview = null;
    target.mToolbar = null;
    target.webview = null;
  }
}
