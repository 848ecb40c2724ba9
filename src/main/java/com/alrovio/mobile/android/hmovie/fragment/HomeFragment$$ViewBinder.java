/*
 * Copies the views of an inflated layout into the @Bind fields of a HomeFragment and clears them
 * again. bind looks up each of 22 ids in source through the finder and passes the result to
 * castView, which converts it to the field's declared type. findOptionalView is used, so an id
 * absent from source leaves its field null instead of failing here. unbind sets the same 22 fields
 * back to null. bind must run before the target reads any of these fields, and each id-to-field
 * pair here has to match the @Bind annotation on the fragment.
 */
package com.alrovio.mobile.android.hmovie.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.alrovio.mobile.android.hmovie.R;
import com.alrovio.mobile.android.hmovie.util.LockableScrollView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Typed on T extends HomeFragment so one binder serves the fragment or any subclass; it assigns
 * the package-visible fields directly rather than going through reflection.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup; each value is used by the castView call right after
    // it, so nothing carries over from one pair to the next.
    View view;
    // An absent id yields null here, but HomeFragment.onCreateView dereferences these fields
    // without checks, so the inflated layout must supply every id except scroll for the fragment
    // to start.
    view = finder.findOptionalView(source, R.id.txtTitle_now_all, null);
    // The quoted text names the field in the error castView raises when the view found under the
    // id is not of the field's type, for example a plain View under txtTitle_now_all going into a
    // TextView field.
    target.headerNowShowingAll = finder.castView(view, R.id.txtTitle_now_all, "field 'headerNowShowingAll'");
    view = finder.findOptionalView(source, R.id.txtTitle_next_all, null);
    target.headerNextProgramAll = finder.castView(view, R.id.txtTitle_next_all, "field 'headerNextProgramAll'");
    view = finder.findOptionalView(source, R.id.txtTitle_news_all, null);
    target.headerNewsAll = finder.castView(view, R.id.txtTitle_news_all, "field 'headerNewsAll'");
    view = finder.findOptionalView(source, R.id.txtTitle_hotshot_all, null);
    target.headerHotshotAll = finder.castView(view, R.id.txtTitle_hotshot_all, "field 'headerHotshotAll'");
    view = finder.findOptionalView(source, R.id.txtTitle_hotstar_all, null);
    target.headerHotstarAll = finder.castView(view, R.id.txtTitle_hotstar_all, "field 'headerHotstarAll'");
    view = finder.findOptionalView(source, R.id.txtTitle_channel_all, null);
    target.headerChannelAll = finder.castView(view, R.id.txtTitle_channel_all, "field 'headerChannelAll'");
    view = finder.findOptionalView(source, R.id.txtTitle_now, null);
    target.headerNowShowing = finder.castView(view, R.id.txtTitle_now, "field 'headerNowShowing'");
    view = finder.findOptionalView(source, R.id.txtTitle_next, null);
    target.headerNextProgram = finder.castView(view, R.id.txtTitle_next, "field 'headerNextProgram'");
    view = finder.findOptionalView(source, R.id.txtTitle_news, null);
    target.headerNews = finder.castView(view, R.id.txtTitle_news, "field 'headerNews'");
    view = finder.findOptionalView(source, R.id.txtTitle_hotshot, null);
    target.headerHotshot = finder.castView(view, R.id.txtTitle_hotshot, "field 'headerHotshot'");
    view = finder.findOptionalView(source, R.id.txtTitle_hotstar, null);
    target.headerHotstar = finder.castView(view, R.id.txtTitle_hotstar, "field 'headerHotstar'");
    view = finder.findOptionalView(source, R.id.txtTitle_channel, null);
    target.headerChannel = finder.castView(view, R.id.txtTitle_channel, "field 'headerChannel'");
    view = finder.findOptionalView(source, R.id.list_now, null);
    target.NowShowingList = finder.castView(view, R.id.list_now, "field 'NowShowingList'");
    view = finder.findOptionalView(source, R.id.list_next, null);
    target.NextProgramList = finder.castView(view, R.id.list_next, "field 'NextProgramList'");
    view = finder.findOptionalView(source, R.id.list_news, null);
    target.NewsList = finder.castView(view, R.id.list_news, "field 'NewsList'");
    view = finder.findOptionalView(source, R.id.list_hotshot, null);
    target.HotshotList = finder.castView(view, R.id.list_hotshot, "field 'HotshotList'");
    view = finder.findOptionalView(source, R.id.list_hotstar, null);
    target.HotstarList = finder.castView(view, R.id.list_hotstar, "field 'HotstarList'");
    view = finder.findOptionalView(source, R.id.list_channel, null);
    target.ChannelList = finder.castView(view, R.id.list_channel, "field 'ChannelList'");
    view = finder.findOptionalView(source, R.id.view_pager, null);
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findOptionalView(source, R.id.scroll, null);
    target.lockableScrollView = finder.castView(view, R.id.scroll, "field 'lockableScrollView'");
    view = finder.findOptionalView(source, R.id.indicator, null);
    target.circlePageIndicator = finder.castView(view, R.id.indicator, "field 'circlePageIndicator'");
    view = finder.findOptionalView(source, R.id.banner, null);
    target.webview = finder.castView(view, R.id.banner, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so once this runs the target holds no
    // references to views from the layout it was bound to, and any of these fields read afterwards
    // is null.
    target.headerNowShowingAll = null;
    target.headerNextProgramAll = null;
    target.headerNewsAll = null;
    target.headerHotshotAll = null;
    target.headerHotstarAll = null;
    target.headerChannelAll = null;
    target.headerNowShowing = null;
    target.headerNextProgram = null;
    target.headerNews = null;
    target.headerHotshot = null;
    target.headerHotstar = null;
    target.headerChannel = null;
    target.NowShowingList = null;
    target.NextProgramList = null;
    target.NewsList = null;
    target.HotshotList = null;
    target.HotstarList = null;
    target.ChannelList = null;
    target.viewPager = null;
    target.lockableScrollView = null;
    target.circlePageIndicator = null;
    target.webview = null;
  }
}
