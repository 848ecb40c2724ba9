/*
 * Lists upcoming titles in a three-column grid with pull-to-refresh and paged loading on scroll,
 * next to a banner web page. onCreateView binds the views, sets the toolbar title and wires the
 * adapter, click and refresh listeners; onActivityCreated posts the first fetch and configures the
 * banner. ApiGetData restarts at offset 0 and swaps in the returned items, and ApiGetAddData moves
 * offset forward one page and appends. offset and total are shared by both paths, and a failed or
 * bodiless load-more moves offset back by one page.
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
import com.alrovio.mobile.android.hmovie.adapter.NextProgramAdapter;
import com.alrovio.mobile.android.hmovie.listener.OnRecyclerViewItemClickListener;
import com.alrovio.mobile.android.hmovie.rest.model.NextProgramEntity;
import com.alrovio.mobile.android.hmovie.rest.service.RestClient;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;
import it.neokree.materialnavigationdrawer.util.TypefaceManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class NextMovieFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    @Bind(R.id.list)
    SuperRecyclerView mList;

    @Nullable
    @Bind(R.id.banner)
    WebView webview;

    private NextProgramAdapter adapter;
    private TypefaceManager fontManager;
    public GridLayoutManager gridLayoutManager;
    private List<NextProgramEntity.DataEntity> dataEntities = new ArrayList<>();
    RestClient restClient = new RestClient();
    /**
     * Paging values sent with every next-program request: total is the page size, and offset grows
     * by total per load-more, asking at 0, 10, 20 and so on.
     */
    int offset = 0;
    int total = 10;
    /**
     * Used both as the shared-element transition name for the tapped image and as the extra key
     * that carries the thumbnail to DetailActivity.
     */
    public String EXTRA_IMAGE = "transition_album_cover";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().trackScreen("Coming Soon");
        // Created before onCreateView, which needs its typefaces for the toolbar title and the
        // adapter.
        fontManager = new TypefaceManager(getActivity().getAssets());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nextmovie, container, false);
        ButterKnife.bind(this, rootView);

        // The host must be a MaterialNavigationDrawer, or the cast throws ClassCastException; its
        // toolbar is reused with this screen's title and no logo.
        View toolbar = ((MaterialNavigationDrawer) getActivity()).getToolbar().findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ImageView txt = (ImageView) toolbar.findViewById(R.id.toolbar_logo);
        txt.setVisibility(View.GONE);

        title.setTypeface(fontManager.getTBold());
        title.setText(getActivity().getResources().getText(R.string.sb5));

        // Three equal columns in a vertical grid.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        adapter = new NextProgramAdapter(dataEntities, R.layout.item_grid, fontManager.getTMdium());
        mList.setRefreshListener(this);
        mList.setRefreshingColorResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        // Makes the list call onMoreAsked when scrolling nears the end; 1 is the threshold value
        // given to the library.
        mList.setupMoreListener(this, 1);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<NextProgramEntity.DataEntity>() {
            @Override
            public void onItemClick(View items, NextProgramEntity.DataEntity items2) {
                Intent intent;
                ActivityOptionsCompat options;
                // Animates the tapped cell's image into DetailActivity under the EXTRA_IMAGE
                // transition name; the view is looked up inside the clicked item's own layout.
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), items.findViewById(R.id.image), EXTRA_IMAGE);
                intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("id", items2.getId());
                // Both flags are sent as false from this screen, together with the id and the
                // thumbnail.
                intent.putExtra("btnShow", false);
                intent.putExtra("exclusive", false);
                intent.putExtra(EXTRA_IMAGE, items2.getThumbnail());
                ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
            }
        });
        mList.setAdapter(adapter);
        mList.setLayoutManager(gridLayoutManager);
        return rootView;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Deferred to a later message on the current thread's loop, so the first fetch starts
        // after this method has also set up the banner.
        new WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                ApiGetData();
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        // Swallowing ACTION_MOVE keeps the banner from scrolling; other events pass through, so
        // taps still reach its links.
        webview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }

        });

        String url = getResources().getString(R.string.banner);
        webview.loadUrl(url);

        // Banner links open in an outside app through ACTION_VIEW, and returning true keeps the
        // WebView from loading them in place.
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                Log.d("onReceivedError", failingUrl);
                // A failed banner load sets the WebView to GONE, so it leaves no empty space.
                view.setVisibility(View.GONE);
            }
        });

    }

    private void ApiGetData() {

        // a full reload starts again from the first page
        offset = 0;
        // Retrofit delivers enqueue's callbacks on Android's main thread, so they may update the
        // adapter and list views.
        Call<NextProgramEntity> call = restClient.getApiService().getApiNextProgram(offset, total);
        call.enqueue(new Callback<NextProgramEntity>() {
            @Override
            public void onResponse(Response<NextProgramEntity> response) {
                // Clears before adding, so a refresh replaces the list instead of appending a
                // second first page.
                // An error status (no body) or a page without data keeps the list as it was.
                if (response.body() != null && response.body().getData() != null) {
                    adapter.ClearAll();
                    adapter.addAll(response.body().getData());
                }
                // Called on every response so the refresh indicator stops even when nothing was
                // replaced; the failure path does likewise.
                mList.hideProgress();
            }

            @Override
            public void onFailure(Throwable throwable) {
                mList.hideProgress();
            }
        });
    }

    private void ApiGetAddData() {

        // Moved forward before asking so that it names the next page, e.g. from 0 to 10; on
        // failure it returns to 0 and the next scroll asks at 10 again.
        offset += total;
        Call<NextProgramEntity> call = restClient.getApiService().getApiNextProgram(offset, total);
        call.enqueue(new Callback<NextProgramEntity>() {
            @Override
            public void onResponse(Response<NextProgramEntity> response) {
                if (response.body() == null) {
                    // An error status has no body: the page is asked for again on the next scroll.
                    offset -= total;
                    mList.setLoadingMore(false);
                } else if (response.body().getData() != null) {
                    // Only a body with data adds items; null data leaves offset advanced, so the
                    // following scroll skips ahead to the next page.
                    adapter.addAll(response.body().getData());
                }
                mList.hideMoreProgress();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The page that failed is asked for again on the next scroll.
                offset -= total;
                mList.setLoadingMore(false);
                mList.hideMoreProgress();
            }
        });
    }

    /**
     * Triggered by swipe-to-refresh; because ApiGetData resets offset, paging after a refresh
     * starts over from the first page.
     */
    @Override
    public void onRefresh() {
        new WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                ApiGetData();
            }
        });
    }

    /**
     * Its position arguments are unused; offset alone decides which page is fetched.
     */
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        ApiGetAddData();
    }

}
