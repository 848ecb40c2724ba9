/*
 * Shows a paged three-column grid of now-showing movies fetched through RestClient, with a web
 * banner above it. onCreateView binds the views and sets up the grid, adapter, refresh and
 * load-more listeners; onActivityCreated then posts the first load and configures the banner. Pull
 * to refresh calls ApiGetData, which resets offset to 0 and replaces the adapter's items, while
 * reaching the end of the list calls ApiGetAddData, which advances offset by total and appends.
 * Tapping a movie opens DetailActivity with a shared-element image transition.
 */
package com.alrovio.mobile.android.hmovie.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.daltenix.ga_annotations.AnalyticsManager;
import com.alrovio.mobile.android.hmovie.R;
import com.alrovio.mobile.android.hmovie.activity.DetailActivity;
import com.alrovio.mobile.android.hmovie.adapter.NowMovieAdapter;
import com.alrovio.mobile.android.hmovie.listener.OnRecyclerViewItemClickListener;
import com.alrovio.mobile.android.hmovie.rest.model.NowShowingEntity;
import com.alrovio.mobile.android.hmovie.rest.service.RestClient;
import com.alrovio.mobile.android.access_blocking.util.TrueAppUtility;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;
import it.neokree.materialnavigationdrawer.util.TypefaceManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class NowMovieFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {


    /**
     * Bound only when the layout has a banner view; onActivityCreated sets it up as a
     * script-enabled banner.
     */
    @Nullable
    @Bind(R.id.banner)
    WebView webview;

    private NowMovieAdapter adapter;
    private TypefaceManager fontManager;
    @Bind(R.id.list)
    SuperRecyclerView mList;
    public GridLayoutManager gridLayoutManager;
    /**
     * Passed to the adapter in onCreateView as its initial, empty item list.
     */
    private List<NowShowingEntity.DataEntity> dataEntities = new ArrayList<>();

    RestClient restClient = new RestClient();

    /**
     * Start index of the last requested page: ApiGetData sets it to 0 and ApiGetAddData steps it
     * by total, so with total 10 the pages asked for start at 0, 10, 20 and so on.
     */
    int offset = 0;
    int total = 10;

    /**
     * Used both as the shared-element transition name and as the intent extra key for the
     * thumbnail.
     */
    public String EXTRA_IMAGE = "transition_album_cover";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().trackScreen("New Release");
        // onCreateView needs this manager for the toolbar title and adapter fonts, so it must be
        // built here first.
        fontManager = new TypefaceManager(getActivity().getAssets());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_newmovie, container, false);
        ButterKnife.bind(this, view);

        // The host activity must be a MaterialNavigationDrawer or this cast throws; the fragment
        // restyles the drawer's shared toolbar by hiding its logo and setting its own title.
        View mToolbar = ((MaterialNavigationDrawer) getActivity()).getToolbar().findViewById(R.id.toolbar);
        TextView mTvTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        ImageView img = (ImageView) mToolbar.findViewById(R.id.toolbar_logo);

        img.setVisibility(View.GONE);
        mTvTitle.setTypeface(fontManager.getTBold());
        mTvTitle.setText(getActivity().getResources().getText(R.string.sb4));

        gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        adapter = new NowMovieAdapter(dataEntities, R.layout.item_grid, fontManager.getTMdium());

        mList.setRefreshListener(this);
        mList.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        // Registers onMoreAsked for load-more with a threshold of 1, so paging starts as the
        // scroll nears the last item.
        mList.setupMoreListener(this, 1);

        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<NowShowingEntity.DataEntity>() {
            @Override
            public void onItemClick(View view, NowShowingEntity.DataEntity entry) {

                // The tapped cell's image view is the shared element, named by EXTRA_IMAGE.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        getActivity(), view.findViewById(R.id.image), EXTRA_IMAGE);

                Intent i = new Intent(getActivity(), DetailActivity.class);
                i.putExtra("id", entry.getId());
                i.putExtra("btnShow", false);
                // exclusive carries a boolean from TrueAppUtility for the current activity;
                // btnShow is always false from this screen.
                i.putExtra("exclusive", TrueAppUtility.isTrueMoveOperator(getActivity()));
                i.putExtra(EXTRA_IMAGE, entry.getThumbnail());
                ActivityCompat.startActivity(getActivity(), i, options.toBundle());
            }
        });

        mList.setAdapter(adapter);
        mList.setLayoutManager(gridLayoutManager);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting to the main thread's queue runs the first load after onActivityCreated returns,
        // once the list is fully set up.
        new WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                ApiGetData();
            }
        });


        webview.getSettings().setJavaScriptEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        // Consuming only ACTION_MOVE stops the banner from being scrolled, while taps still reach
        // the page and can follow its links.
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
        webview.loadUrl(getResources().getString(R.string.banner));
        webview.setWebViewClient(new WebViewClient() {
            // you tell the webclient you want to catch when a url is about to load
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any link the banner navigates to opens in whatever app handles ACTION_VIEW for
                // that URL, not inside the banner.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                // here you return true because you want to handle the click
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.d("onReceivedError", failingUrl);
                // A failed load hides the banner instead of leaving the WebView's error page in
                // view.
                view.setVisibility(View.GONE);
            }
        });
    }


    private void ApiGetData() {
        offset =0;

        // With offset 0 and total 10 this asks for items 0 to 9.
        Call<NowShowingEntity> call = restClient.getApiService().getApiNowShowing(offset, total);
        call.enqueue(new Callback<NowShowingEntity>() {
            @Override
            public void onResponse(Response<NowShowingEntity> response) {
                // Clearing before adding keeps a refresh from duplicating the items already shown.
                // An error status (no body) or a page without data keeps the list as it was.
                if (response.body() != null && response.body().getData() != null) {
                    adapter.ClearAll();
                    adapter.addAll(response.body().getData());
                }
                mList.hideProgress();
            }

            @Override
            public void onFailure(Throwable t) {
                // A failure only stops the indicator; offset stays 0 and the shown items remain.
                mList.hideProgress();
            }
        });
    }

    private void ApiGetAddData() {

        // The offset moves forward before the request is sent, and back when it fails, so it
        // counts pages received.
        offset += total;

        // After the first page, offset went from 0 to 10 just above, so this asks for items 10 to
        // 19; if it fails, offset returns to 0 and the next scroll asks for 10 to 19 again.
        Call<NowShowingEntity> call = restClient.getApiService().getApiNowShowing(offset, total);
        call.enqueue(new Callback<NowShowingEntity>() {
            @Override
            public void onResponse(Response<NowShowingEntity> response) {
                if (response.body() == null) {
                    // An error status has no body: the page is asked for again on the next scroll.
                    offset -= total;
                    // Clearing the loading-more flag lets SuperRecyclerView call onMoreAsked
                    // again.
                    mList.setLoadingMore(false);
                } else if (response.body().getData() != null) {
                    // Appended after the current items, without clearing.
                    adapter.addAll(response.body().getData());
                }
                mList.hideMoreProgress();
            }

            @Override
            public void onFailure(Throwable t) {
                // The page that failed is asked for again on the next scroll.
                offset -= total;
                mList.setLoadingMore(false);
                mList.hideMoreProgress();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Goes through the same posted ApiGetData as the first load, which restarts paging from
        // offset 0.
        new WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                ApiGetData();
            }
        });
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {

        // The position arguments are ignored; paging depends only on offset.
        ApiGetAddData();
    }
}
