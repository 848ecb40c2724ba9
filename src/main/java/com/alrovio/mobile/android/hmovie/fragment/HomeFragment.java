/*
 * Builds the movie home screen: a paged highlight carousel with a dot indicator, a web banner, and
 * six horizontal rows of now-showing, next-program, news, hotshot, hotstar and channel items.
 * onCreate prepares the typeface manager. onCreateView binds the views, styles the headers, gives
 * each row an adapter over an empty list and wires the click routes. onActivityCreated then posts
 * seven server fetches whose callbacks fill those adapters. Item clicks open DetailActivity or
 * WebviewDetailHTMLActivity, five 'all' headers swap in a full-list fragment through the drawer,
 * and channel clicks go through StreamingGenerator, which answers through onStreamingSuccess or
 * onStreamingError.
 */
package com.alrovio.mobile.android.hmovie.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.daltenix.ga_annotations.AnalyticsManager;
import com.alrovio.mobile.android.hmovie.R;
import com.alrovio.mobile.android.hmovie.activity.DetailActivity;
import com.alrovio.mobile.android.hmovie.activity.WebviewDetailHTMLActivity;
import com.alrovio.mobile.android.hmovie.adapter.ChannelListBoxAdapter;
import com.alrovio.mobile.android.hmovie.adapter.HilightFragmentAdapter;
import com.alrovio.mobile.android.hmovie.adapter.HotshotListBoxAdapter;
import com.alrovio.mobile.android.hmovie.adapter.HotstarListBoxAdapter;
import com.alrovio.mobile.android.hmovie.adapter.NewsListBoxAdapter;
import com.alrovio.mobile.android.hmovie.adapter.NextProgramListBoxAdapter;
import com.alrovio.mobile.android.hmovie.adapter.NowShowingListBoxAdapter;
import com.alrovio.mobile.android.hmovie.listener.OnRecyclerViewItemClickListener;
import com.alrovio.mobile.android.hmovie.rest.model.ChannelEntity;
import com.alrovio.mobile.android.hmovie.rest.model.HotShotEntity;
import com.alrovio.mobile.android.hmovie.rest.model.HotstarEntity;
import com.alrovio.mobile.android.hmovie.rest.model.NewsEntity;
import com.alrovio.mobile.android.hmovie.rest.model.NextProgramEntity;
import com.alrovio.mobile.android.hmovie.rest.model.NowShowingEntity;
import com.alrovio.mobile.android.hmovie.rest.model.SpecialHilightEntity;
import com.alrovio.mobile.android.hmovie.rest.service.RestClient;
import com.alrovio.mobile.android.hmovie.util.LockableScrollView;
import com.alrovio.mobile.android.access_blocking.util.TrueAppUtility;
import com.alrovio.mobile.android.media.StreamingGenerator;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;
import it.neokree.materialnavigationdrawer.util.TypefaceManager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * Implements StreamingListener so the StreamingGenerator built in onCreateView can hand the
 * resolved stream URL, or an error message, back to this fragment.
 */
public class HomeFragment extends Fragment implements StreamingGenerator.StreamingListener{

    /**
     * One client per fragment instance, shared by all seven fetch methods through getApiService().
     */
    private RestClient restClient = new RestClient();
    private TypefaceManager fontManager;
    /**
     * Holds only the last of the six layout managers made in onCreateView; each list keeps its own
     * instance, so this field serves only as a temporary while they are created.
     */
    private LinearLayoutManager linearLayoutManager;
    private NewsListBoxAdapter newsListAdapter;
    private NowShowingListBoxAdapter nowShowingListAdapter;
    private NextProgramListBoxAdapter nextProgramListAdapter;
    private HotshotListBoxAdapter hotshotListAdapter;
    private HotstarListBoxAdapter hotstarListAdapter;
    private ChannelListBoxAdapter channelListAdapter;
    private HilightFragmentAdapter hilightFragmentAdapter;
    /**
     * Null until the end of onCreateView; only the channel row's click listener uses it.
     */
    private StreamingGenerator streamingGenerator;

    @Nullable @Bind(R.id.list_news)
    SuperRecyclerView NewsList;
    @Nullable @Bind(R.id.list_now)
    SuperRecyclerView NowShowingList;
    @Nullable @Bind(R.id.list_next)
    SuperRecyclerView NextProgramList;
    @Nullable @Bind(R.id.list_hotstar)
    SuperRecyclerView HotstarList;
    @Nullable @Bind(R.id.list_hotshot)
    SuperRecyclerView HotshotList;
    @Nullable @Bind(R.id.list_channel)
    SuperRecyclerView ChannelList;

    @Nullable @Bind(R.id.txtTitle_now)
    TextView headerNowShowing;
    @Nullable @Bind(R.id.txtTitle_next)
    TextView headerNextProgram;
    @Nullable @Bind(R.id.txtTitle_news)
    TextView headerNews;
    @Nullable @Bind(R.id.txtTitle_hotshot)
    TextView headerHotshot;
    @Nullable @Bind(R.id.txtTitle_hotstar)
    TextView headerHotstar;
    @Nullable @Bind(R.id.txtTitle_channel)
    TextView headerChannel;

    /**
     * The 'all' links beside each section title; onCreateView gives click listeners to five of
     * them, all but headerChannelAll.
     */
    @Nullable @Bind(R.id.txtTitle_now_all)
    TextView headerNowShowingAll;
    @Nullable @Bind(R.id.txtTitle_next_all)
    TextView headerNextProgramAll;
    @Nullable @Bind(R.id.txtTitle_news_all)
    TextView headerNewsAll;
    @Nullable @Bind(R.id.txtTitle_hotshot_all)
    TextView headerHotshotAll;
    @Nullable @Bind(R.id.txtTitle_hotstar_all)
    TextView headerHotstarAll;
    @Nullable @Bind(R.id.txtTitle_channel_all)
    TextView headerChannelAll;

    /**
     * Carousel for the special highlights, paired with circlePageIndicator; neither gets an
     * adapter or pager until ApiGetSpecialHilight receives data.
     */
    @Nullable @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Nullable @Bind(R.id.scroll)
    LockableScrollView lockableScrollView;
    @Nullable @Bind(R.id.indicator)
    CircleIndicator circlePageIndicator;
    @Nullable @Bind(R.id.banner)
    WebView webview;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this must
     * stay even though it does nothing.
     */
    public HomeFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per fragment instance, not once per view, so returning from the back
        // stack with the same instance redraws the view without tracking the screen again.
        AnalyticsManager.getInstance().trackScreen("Home");
        // Built from the activity's assets and reused for every typeface set in onCreateView and
        // passed to the adapters; the activity is attached by the time onCreate runs, so
        // getActivity() is not null here.
        fontManager = new TypefaceManager(getActivity().getAssets());
    }

    /**
     * Serves two roles: the shared-element transition name passed to makeSceneTransitionAnimation,
     * and the extra key that carries the item's thumbnail to DetailActivity.
     */
    public String EXTRA_IMAGE = "transition_album_cover";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before any bound field is touched, because it is what fills every @Bind field
        // from v.
        ButterKnife.bind(this, v);

        // The cast throws ClassCastException if the host activity is not a
        // MaterialNavigationDrawer; its toolbar must hold toolbar, toolbar_title and toolbar_logo
        // views, or the calls below hit null.
        View toolbar = ((MaterialNavigationDrawer)getActivity()).getToolbar().findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ImageView mLogo = (ImageView) toolbar.findViewById(R.id.toolbar_logo);

        mLogo.setVisibility(View.VISIBLE);
        mTitle.setTypeface(fontManager.getTBold());
        mTitle.setText("MOVIE");

        // Enables JavaScript for the banner page and hides both scroll bars, in line with the
        // touch listener below that keeps the banner from scrolling.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);

        webview.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Consume move events so the banner itself does not scroll
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });

        // loadUrl only starts an asynchronous load whose callbacks arrive on this thread after
        // onCreateView returns, so the client set on the next statement is already in place for
        // them.
        webview.loadUrl(getResources().getString(R.string.banner));
        webview.setWebViewClient(new WebViewClient() {

            // Every link followed inside the banner is handed to whatever app takes ACTION_VIEW
            // for that URL, and returning true stops the WebView from loading it itself, so the
            // banner keeps its first page.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);

                return true;
            }

            // Hiding with GONE rather than INVISIBLE takes the banner's space out of the layout,
            // so the rows below move up instead of an error page staying on screen.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.d("onReceivedError", failingUrl);

                view.setVisibility(View.GONE);
            }
        });

        // Titles and 'all' links share the medium typeface; titles also get their text here, with
        // h1 to h6 following the row order now, next, news, hotshot, hotstar, channel.
        headerNowShowing.setTypeface(fontManager.getTMdium());
        headerNowShowing.setText(getResources().getString(R.string.h1));
        headerNextProgram.setTypeface(fontManager.getTMdium());
        headerNextProgram.setText(getResources().getString(R.string.h2));
        headerNews.setTypeface(fontManager.getTMdium());
        headerNews.setText(getResources().getString(R.string.h3));
        headerHotshot.setTypeface(fontManager.getTMdium());
        headerHotshot.setText(getResources().getString(R.string.h4));
        headerHotstar.setTypeface(fontManager.getTMdium());
        headerHotstar.setText(getResources().getString(R.string.h5));
        headerChannel.setTypeface(fontManager.getTMdium());
        headerChannel.setText(getResources().getString(R.string.h6));

        // The 'all' links get only a typeface; no text is set on them in code.
        headerNowShowingAll.setTypeface(fontManager.getTMdium());
        headerNextProgramAll.setTypeface(fontManager.getTMdium());
        headerNewsAll.setTypeface(fontManager.getTMdium());
        headerHotshotAll.setTypeface(fontManager.getTMdium());
        headerHotstarAll.setTypeface(fontManager.getTMdium());
        headerChannelAll.setTypeface(fontManager.getTMdium());

        // The highlight adapter receives the activity's support fragment manager, not this
        // fragment's child manager.
        hilightFragmentAdapter = new HilightFragmentAdapter(getActivity().getSupportFragmentManager());
        // Each row adapter starts with an empty list that its fetch callback later fills through
        // addAll. News, hotshot and hotstar share item_news_hilight_horizontal, now and next share
        // item_hilight_horizontal, and channel uses item_other_hilight_horizontal, all with the
        // light typeface.
        newsListAdapter = new NewsListBoxAdapter(new ArrayList<NewsEntity.DataEntity>(), R.layout.item_news_hilight_horizontal, fontManager.getTLight());
        nextProgramListAdapter = new NextProgramListBoxAdapter(new ArrayList<NextProgramEntity.DataEntity>(), R.layout.item_hilight_horizontal, fontManager.getTLight());
        nowShowingListAdapter = new NowShowingListBoxAdapter(new ArrayList<NowShowingEntity.DataEntity>(), R.layout.item_hilight_horizontal, fontManager.getTLight());
        hotshotListAdapter = new HotshotListBoxAdapter(new ArrayList<HotShotEntity.DataEntity>(), R.layout.item_news_hilight_horizontal, fontManager.getTLight());
        hotstarListAdapter = new HotstarListBoxAdapter(new ArrayList<HotstarEntity.DataEntity>(), R.layout.item_news_hilight_horizontal, fontManager.getTLight());
        channelListAdapter = new ChannelListBoxAdapter(new ArrayList<ChannelEntity.DataEntity>(), R.layout.item_other_hilight_horizontal, fontManager.getTLight());

        // Adapters are attached while still empty, so each row shows nothing until its fetch
        // returns and addAll adds items.
        NowShowingList.setAdapter(nowShowingListAdapter);
        NextProgramList.setAdapter(nextProgramListAdapter);
        NewsList.setAdapter(newsListAdapter);
        HotshotList.setAdapter(hotshotListAdapter);
        HotstarList.setAdapter(hotstarListAdapter);
        ChannelList.setAdapter(channelListAdapter);

        // A fresh LinearLayoutManager per list is needed because RecyclerView rejects a layout
        // manager that is already attached to another RecyclerView; each one is horizontal and not
        // reversed, so items run left to right.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        NowShowingList.setLayoutManager(linearLayoutManager);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        NextProgramList.setLayoutManager(linearLayoutManager);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        NewsList.setLayoutManager(linearLayoutManager);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        HotshotList.setLayoutManager(linearLayoutManager);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        HotstarList.setLayoutManager(linearLayoutManager);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        ChannelList.setLayoutManager(linearLayoutManager);

        // Now-showing and next-program items open DetailActivity with a shared-element transition
        // on the item's R.id.image view. Both pass btnShow false. Only now-showing takes
        // "exclusive" from the operator check in TrueAppUtility, while next-program always sends false.
        nowShowingListAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<NowShowingEntity.DataEntity>() {
            @Override
            public void onItemClick(View v, NowShowingEntity.DataEntity item) {

                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomeFragment.this.getActivity(),
                        v.findViewById(R.id.image), EXTRA_IMAGE);

                Intent i = new Intent(HomeFragment.this.getActivity(), DetailActivity.class);
                i.putExtra("id", item.getId());
                i.putExtra("btnShow", false);
                // The operator check runs at tap time, so the value reflects the device state when
                // the item is opened, not when the row was loaded.
                i.putExtra("exclusive", TrueAppUtility.isTrueMoveOperator(HomeFragment.this.getActivity()));
                i.putExtra(EXTRA_IMAGE, item.getThumbnail());

                ActivityCompat.startActivity(HomeFragment.this.getActivity(), i, options.toBundle());

            }
        });

        nextProgramListAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<NextProgramEntity.DataEntity>() {
            @Override
            public void onItemClick(View v, NextProgramEntity.DataEntity item) {

                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomeFragment.this.getActivity(),
                        v.findViewById(R.id.image), EXTRA_IMAGE);

                Intent i = new Intent(HomeFragment.this.getActivity(), DetailActivity.class);
                i.putExtra("id", item.getId());
                i.putExtra("btnShow", false);
                i.putExtra("exclusive", false);
                i.putExtra(EXTRA_IMAGE, item.getThumbnail());

                ActivityCompat.startActivity(HomeFragment.this.getActivity(), i, options.toBundle());

            }
        });

        // News, hotshot and hotstar items open WebviewDetailHTMLActivity with only the entry id.
        // overridePendingTransition must come right after startActivity to replace that launch's
        // animation with the fade.
        newsListAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<NewsEntity.DataEntity>() {
            @Override
            public void onItemClick(View view, NewsEntity.DataEntity entry) {

                Intent i = new Intent(HomeFragment.this.getActivity(), WebviewDetailHTMLActivity.class);
                i.putExtra("id", entry.getId());
                getActivity().startActivity(i);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

        hotshotListAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<HotShotEntity.DataEntity>() {
            @Override
            public void onItemClick(View view, HotShotEntity.DataEntity entry) {

                Intent i = new Intent(HomeFragment.this.getActivity(), WebviewDetailHTMLActivity.class);
                i.putExtra("id", entry.getId());
                getActivity().startActivity(i);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

        hotstarListAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<HotstarEntity.DataEntity>() {
            @Override
            public void onItemClick(View view, HotstarEntity.DataEntity entry) {

                Intent i = new Intent(HomeFragment.this.getActivity(), WebviewDetailHTMLActivity.class);
                i.putExtra("id", entry.getId());
                getActivity().startActivity(i);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

        channelListAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ChannelEntity.DataEntity>() {
            @Override
            public void onItemClick(View view, ChannelEntity.DataEntity entry) {


                // The content id is turned into a String, and the last argument is always an empty
                // string. The outcome comes back asynchronously through onStreamingSuccess or
                // onStreamingError.
                streamingGenerator.start(
                            String.valueOf(entry.getContent_id()),
                            entry.getProduct_id(),
                            entry.getProject_id(),
                            entry.getScope(),
                            entry.getContent_type(),
                            entry.getLifestyle(),
                            "");

            }
        });

        // Each 'all' link hands a new full-list fragment to the drawer's setFragmentChild, with
        // null as the second argument; a new instance is made on every tap.
        headerNowShowingAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MaterialNavigationDrawer) HomeFragment.this.getActivity()).setFragmentChild(new NowMovieFragment(), null);
            }
        });

        headerNextProgramAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MaterialNavigationDrawer) HomeFragment.this.getActivity()).setFragmentChild(new NextMovieFragment(), null);
            }
        });

        headerNewsAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MaterialNavigationDrawer) HomeFragment.this.getActivity()).setFragmentChild(new NewsFragment(), null);
            }
        });

        headerHotshotAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MaterialNavigationDrawer) HomeFragment.this.getActivity()).setFragmentChild(new HotShotFragment(), null);
            }
        });

        headerHotstarAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MaterialNavigationDrawer) HomeFragment.this.getActivity()).setFragmentChild(new HotstarFragment(), null);
            }
        });

        // Assigned last, but the channel listener reads this field only when a row is tapped, and
        // taps arrive only after onCreateView has returned, so the listener always finds an
        // instance.
        streamingGenerator = new StreamingGenerator(getActivity(), this, getString(R.string.true_app_name));

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each fetch goes through a new WeakHandler, which queues it on this thread's message
        // loop, so all seven start only after onActivityCreated returns and the adapters from
        // onCreateView exist. They are posted in this order, but their responses arrive in
        // whatever order the network returns them.
        new WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                ApiGetSpecialHilight();
            }

        });
        new WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                ApiGetDataNews();
            }

        });
        new WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                ApiGetDataNowShowing();
            }

        });
        new WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                ApiGetDataNextProgram();
            }

        });
        new WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                ApiGetDataHotshot();
            }

        });
        new WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                ApiGetDataHotstar();
            }

        });
        new WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                ApiGetDataChannel();
            }

        });
    }

    private void ApiGetSpecialHilight(){

        Call<SpecialHilightEntity> call = restClient.getApiService().getApiSpecialHilight(0,9);
        call.enqueue(new Callback<SpecialHilightEntity>() {
            @Override
            public void onResponse(Response<SpecialHilightEntity> response) {

                // The update is queued once more on this thread. Any exception inside it,
                // including the NullPointerException from a response with no body, is caught and
                // only logged, which leaves the carousel without an adapter.
                new WeakHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A body whose data is null leaves the carousel untouched, with
                            // nothing logged.
                            if (response.body().getData() != null) {

                                hilightFragmentAdapter.setDataEntities(
                                        response.body(),
                                        response.body().getData().size()
                                );
                                viewPager.setAdapter(hilightFragmentAdapter);
                                // Setting the limit to the item count keeps every page created:
                                // with 4 highlights the limit is 4, more than the 3 neighbours any
                                // page can have.
                                viewPager.setOffscreenPageLimit(response.body().getData().size());
                                // The indicator is linked only after the pager has its adapter,
                                // since it needs that adapter to show one dot per page;
                                // onPageSelected(0) then marks the first dot.
                                circlePageIndicator.setViewPager(viewPager);
                                circlePageIndicator.onPageSelected(0);
                                hilightFragmentAdapter.notifyDataSetChanged();

                                // Shows the first page, then fades the pager from alpha 0 to 1
                                // while moving its translationY to its own height. getHeight() is
                                // read when this statement runs, and is 0 if the pager has not
                                // been laid out yet.
                                viewPager.setCurrentItem(0, true);
                                viewPager.setVisibility(View.VISIBLE);
                                viewPager.setAlpha(0);
                                viewPager.animate()
                                        .translationY(viewPager.getHeight())
                                        .alpha(1);

                            }
                        }catch (Exception ex){
                            Log.e("ApiGetSpecialHilight", String.valueOf(ex.getMessage()));
                        }
                    }
                });
            }

            // A failed highlight request is dropped without a retry, unlike the six row fetches,
            // so the carousel stays empty for this view.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * On failure this method calls itself again at once, with no delay and no retry count, so the
     * request repeats until some response arrives. Every response with a body appends through addAll,
     * so the row grows with each one and is never cleared here. The other list calls below follow the
     * same pattern.
     */
    private void ApiGetDataNowShowing(){

        Call<NowShowingEntity> call = restClient.getApiService().getApiNowShowing(0,5);
        call.enqueue(new Callback<NowShowingEntity>() {
            @Override
            public void onResponse(Response<NowShowingEntity> response) {

                // An error status has no body, and the row stays empty.
                if (response.body() != null) {
                    // Retrofit delivers callbacks on the Android main thread, so the adapter is
                    // updated here directly, without the extra post the highlight callback makes.
                    nowShowingListAdapter.addAll(response.body().getData());
                }

            }

            @Override
            public void onFailure(Throwable t) {
                ApiGetDataNowShowing();
            }
        });
    }

    private void ApiGetDataNextProgram(){

        Call<NextProgramEntity> call = restClient.getApiService().getApiNextProgram(0,5);
        call.enqueue(new Callback<NextProgramEntity>() {
            @Override
            public void onResponse(Response<NextProgramEntity> response) {

                // An error status has no body, and the row stays empty.
                if (response.body() != null) {
                    nextProgramListAdapter.addAll(response.body().getData());
                }

            }

            @Override
            public void onFailure(Throwable t) {
                ApiGetDataNextProgram();
            }
        });
    }

    private void ApiGetDataNews(){

        Call<NewsEntity> call = restClient.getApiService().getApiNews(0,5);
        call.enqueue(new Callback<NewsEntity>() {
            @Override
            public void onResponse(Response<NewsEntity> response) {

                // An error status has no body, and the row stays empty.
                if (response.body() != null) {
                    newsListAdapter.addAll(response.body().getData());
                }

            }

            @Override
            public void onFailure(Throwable t) {
                ApiGetDataNews();
            }
        });
    }

    private void ApiGetDataHotshot(){

        Call<HotShotEntity> call = restClient.getApiService().getApiHotShot(0,5);
        call.enqueue(new Callback<HotShotEntity>() {
            @Override
            public void onResponse(Response<HotShotEntity> response) {

                // An error status has no body, and the row stays empty.
                if (response.body() != null) {
                    hotshotListAdapter.addAll(response.body().getData());
                }

            }

            @Override
            public void onFailure(Throwable t) {
                ApiGetDataHotshot();
            }
        });
    }

    private void ApiGetDataHotstar(){

        Call<HotstarEntity> call = restClient.getApiService().getApiHotStar(0,5);
        call.enqueue(new Callback<HotstarEntity>() {
            @Override
            public void onResponse(Response<HotstarEntity> response) {

                // An error status has no body, and the row stays empty.
                if (response.body() != null) {
                    hotstarListAdapter.addAll(response.body().getData());
                }

            }

            @Override
            public void onFailure(Throwable t) {
                ApiGetDataHotstar();
            }
        });
    }

    private void ApiGetDataChannel(){

        Call<ChannelEntity> call = restClient.getApiService().getApiChannel(0,5);
        call.enqueue(new Callback<ChannelEntity>() {
            @Override
            public void onResponse(Response<ChannelEntity> response) {

                // An error status has no body, and the row stays empty.
                if (response.body() != null) {
                    channelListAdapter.addAll(response.body().getData());
                }

            }

            @Override
            public void onFailure(Throwable t) {
                ApiGetDataChannel();
            }
        });
    }

    @Override
    public void onStreamingSuccess(String streamUrl) {
        Intent videoIntent = new Intent(Intent.ACTION_VIEW);
        videoIntent.setDataAndType(Uri.parse(streamUrl), "video/*");
        startActivity(videoIntent);
    }

    /**
     * Shows the generator's error text to the user as a long toast; nothing is retried.
     */
    @Override
    public void onStreamingError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

}
