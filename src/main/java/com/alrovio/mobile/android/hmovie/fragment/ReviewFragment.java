/*
 * Lists movie reviews in a two-column staggered grid fed by RestClient, with a web banner above
 * it. onCreateView binds the views and wires the adapter, refresh and load-more listeners;
 * onActivityCreated posts the first load and sets up the banner. ApiGetData resets offset and
 * replaces the list on first load and on pull to refresh, while ApiGetAddData moves offset forward
 * by total to append the next page on scroll, so both share offset and total. Tapping a review
 * opens WebviewDetailHTMLActivity with its id.
 */
package com.alrovio.mobile.android.hmovie.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.alrovio.mobile.android.hmovie.activity.WebviewDetailHTMLActivity;
import com.alrovio.mobile.android.hmovie.adapter.ReviewListAdapter;
import com.alrovio.mobile.android.hmovie.listener.OnRecyclerViewItemClickListener;
import com.alrovio.mobile.android.hmovie.rest.model.ReviewEntity;
import com.alrovio.mobile.android.hmovie.rest.service.RestClient;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;
import it.neokree.materialnavigationdrawer.util.TypefaceManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class ReviewFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {


    /**
     * May stay null when the layout lacks a banner view; onActivityCreated turns it into the
     * banner.
     */
    @Nullable
    @Bind(R.id.banner)
    WebView webview;

    private ReviewListAdapter adapter;
    private TypefaceManager fontManager;
    @Bind(R.id.list)
    SuperRecyclerView mList;
    public StaggeredGridLayoutManager gridLayoutManager;
    private List<ReviewEntity.DataEntity> dataEntities = new ArrayList<>();

    RestClient restClient = new RestClient();

    /**
     * Start index of the page last asked for; with total 10 the requests start at 0, then 10, 20
     * and onward.
     */
    int offset = 0;
    int total = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().trackScreen("Movie Review");
        // Built before any view exists because onCreateView takes the title and cell typefaces
        // from it.
        fontManager = new TypefaceManager(getActivity().getAssets());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_review, container, false);
        ButterKnife.bind(this, view);

        // Requires the host to be a MaterialNavigationDrawer; its toolbar loses the logo and shows
        // this screen's title.
        View mToolbar = ((MaterialNavigationDrawer) getActivity()).getToolbar().findViewById(R.id.toolbar);
        TextView mTvTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        ImageView img = (ImageView) mToolbar.findViewById(R.id.toolbar_logo);

        img.setVisibility(View.GONE);
        mTvTitle.setTypeface(fontManager.getTBold());
        mTvTitle.setText(getActivity().getResources().getText(R.string.sb10));

        // Two columns stacked vertically, letting cells of different heights sit without row gaps.
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        adapter = new ReviewListAdapter(dataEntities, R.layout.item_list, fontManager.getTMdium());

        mList.setRefreshListener(this);
        mList.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        // A threshold of 1 makes onMoreAsked fire as the scroll reaches the last item.
        mList.setupMoreListener(this, 1);

        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ReviewEntity.DataEntity>() {
            @Override
            public void onItemClick(View view, ReviewEntity.DataEntity entry) {
                Intent i = new Intent(getActivity(), WebviewDetailHTMLActivity.class);
                i.putExtra("id", entry.getId());
                getActivity().startActivity(i);
                // Replaces the default activity animation with a fade out of this screen and in of
                // the next.
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        mList.setAdapter(adapter);
        mList.setLayoutManager(gridLayoutManager);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Queued on the main thread so the first load starts after this method has finished
        // setting up the view.
        new WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                ApiGetData();
            }
        });


        webview.getSettings().setJavaScriptEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        // Returning true only for ACTION_MOVE swallows drags so the banner cannot scroll, yet taps
        // reach its links.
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
                // Links followed from the banner leave the app's WebView and open in the app that
                // handles ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                // here you return true because you want to handle the click
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.d("onReceivedError", failingUrl);
                // The banner is hidden on a load error rather than showing an error page.
                view.setVisibility(View.GONE);
            }
        });
    }


    private void ApiGetData() {
        offset = 0;

        // offset is 0 here, so this asks for items 0 to 9 when total is 10.
        Call<ReviewEntity> call = restClient.getApiService().getApiReview(offset, total);
        call.enqueue(new Callback<ReviewEntity>() {
            @Override
            public void onResponse(Response<ReviewEntity> response) {
                // Clearing first stops a refresh from stacking a second copy of the list.
                // An error status (no body) or a page without data keeps the list as it was.
                if (response.body() != null && response.body().getData() != null) {
                    adapter.ClearAll();
                    adapter.addAll(response.body().getData());
                }
                mList.hideProgress();
            }

            @Override
            public void onFailure(Throwable t) {
                // Only the indicator stops; the list keeps what it showed.
                mList.hideProgress();
            }
        });
    }

    private void ApiGetAddData() {

        // Advanced before the request and moved back when it fails, so it counts pages received.
        offset += total;

        // If the first page is shown, offset is now 10 and this asks for items 10 to 19.
        Call<ReviewEntity> call = restClient.getApiService().getApiReview(offset, total);
        call.enqueue(new Callback<ReviewEntity>() {
            @Override
            public void onResponse(Response<ReviewEntity> response) {
                if (response.body() == null) {
                    // An error status has no body: the page is asked for again on the next scroll.
                    offset -= total;
                    // Releases the load-more flag so the next scroll to the end can trigger
                    // onMoreAsked again.
                    mList.setLoadingMore(false);
                } else if (response.body().getData() != null) {
                    // New items are added behind the existing ones.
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
        // Reloads through ApiGetData, so paging starts over from offset 0.
        new WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                ApiGetData();
            }
        });
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {

        // The item counts passed in are unused; the next page comes from offset.
        ApiGetAddData();
    }
}
