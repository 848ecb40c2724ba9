/*
 * Shows a two-column staggered grid of hot-star entries fetched ten at a time from the REST
 * service, with pull-to-refresh, load-more on scroll and a web banner. onCreateView configures the
 * toolbar, the adapter and the listeners, and onActivityCreated starts the first load and sets up
 * the banner. ApiGetData replaces the list using the current offset, and onRefresh sets offset to
 * 0 before calling it. ApiGetAddData appends the following page. Tapping an entry opens
 * WebviewDetailHTMLActivity with that entry's id.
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
import com.alrovio.mobile.android.hmovie.adapter.HotstarListAdapter;
import com.alrovio.mobile.android.hmovie.listener.OnRecyclerViewItemClickListener;
import com.alrovio.mobile.android.hmovie.rest.model.HotstarEntity;
import com.alrovio.mobile.android.hmovie.rest.service.RestClient;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;
import it.neokree.materialnavigationdrawer.util.TypefaceManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class HotstarFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    @Bind(R.id.list)
    SuperRecyclerView mList;
    @Nullable
    @Bind(R.id.banner)
    WebView webview;

    private HotstarListAdapter adapter;
    public StaggeredGridLayoutManager gridLayoutManager;
    private TypefaceManager fontManager;
    /**
     * Given to the adapter when it is built; the fragment does not refer to this list afterwards.
     */
    private List<HotstarEntity.DataEntity> dataEntities = new ArrayList<>();
    RestClient restClient = new RestClient();
    /**
     * Start index of the last page requested: 0 at first, then 10, 20 and so on as paging goes on.
     */
    int offset = 0;
    /**
     * Number of items per request and the amount offset moves per page.
     */
    int total = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().trackScreen("Hotest Celebrity");
        fontManager = new TypefaceManager(getActivity().getAssets());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotstar, container, false);
        ButterKnife.bind(this, view);

        // The host must be a MaterialNavigationDrawer or the cast throws. The toolbar shows this
        // screen's title in bold with its logo hidden.
        View toolbar = ((MaterialNavigationDrawer) getActivity()).getToolbar();
        toolbar = toolbar.findViewById(R.id.toolbar);
        TextView toolbarTextView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ImageView logo = (ImageView) toolbar.findViewById(R.id.toolbar_logo);
        logo.setVisibility(View.GONE);
        toolbarTextView.setTypeface(fontManager.getTBold());
        toolbarTextView.setText(getActivity().getResources().getText(R.string.sb8));


        // Two columns laid out vertically, each filled on its own, so cards of uneven height fit
        // together.
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new HotstarListAdapter(dataEntities, R.layout.item_list, fontManager.getTMdium());

        mList.setRefreshListener(this);
        mList.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        // Makes this fragment the listener that the list calls through onMoreAsked when scrolled
        // near its end.
        mList.setupMoreListener(this, 1);

        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<HotstarEntity.DataEntity>() {

            @Override
            public void onItemClick(View v, HotstarEntity.DataEntity entry) {
                Intent i = new Intent(getActivity(), WebviewDetailHTMLActivity.class);
                i.putExtra("id", entry.getId());
                getActivity().startActivity(i);
                // The fade replaces the default activity animation and only applies because it
                // comes straight after startActivity.
                getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

            }
        });

        mList.setAdapter(adapter);
        mList.setLayoutManager(gridLayoutManager);


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Posting delays the first load until after onActivityCreated returns; offset is still 0
        // here on a new fragment.
        WeakHandler weakHandler = new WeakHandler();
        weakHandler.post(new Runnable() {
            @Override
            public void run() {
                ApiGetData();
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Move events are consumed so the banner cannot be scrolled, while taps pass
                // through to the page.
                if(event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });

        webview.loadUrl(getResources().getString(R.string.banner));

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Links followed inside the banner are opened by an outside app, and returning
                // true stops the WebView from loading them itself.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);

                return true;
            }


            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

                Log.d("onReceivedError", failingUrl);

                // On a load error the banner is hidden instead of showing the failure page.
                view.setVisibility(View.GONE);

            }


        });

    }

    private void ApiGetData() {
        // Sends offset as it stands; the caller decides the start, so onRefresh resets it
        // beforehand.
        Call<HotstarEntity> call = restClient.getApiService().getApiHotStar(offset, total);
        call.enqueue(new Callback<HotstarEntity>() {
            @Override
            public void onResponse(Response<HotstarEntity> response) {

                // An error status (no body) or a page without data keeps the list as it was.
                if (response.body() != null && response.body().getData() != null) {
                    // Clearing first means the new page replaces the list rather than being
                    // appended to it.
                    adapter.ClearAll();
                    adapter.addAll(response.body().getData());
                }
                // Hides the progress indicator whatever the response held.
                mList.hideProgress();

            }

            @Override
            public void onFailure(Throwable t) {
                mList.hideProgress();

            }
        });
    }

    private void ApiGetAddData() {
        // Advances before requesting; from offset 10 this asks for items 20 to 29.
        offset += total;
        Call<HotstarEntity> call = restClient.getApiService().getApiHotStar(offset, total);
        call.enqueue(new Callback<HotstarEntity>() {
            @Override
            public void onResponse(Response<HotstarEntity> response) {

                // A missing body sends offset back one page, so the same page is fetched on the
                // next scroll.
                if (response.body() == null) {
                    // An error status has no body: the page is asked for again on the next scroll.
                    offset -= total;
                    mList.setLoadingMore(false);
                } else if (response.body().getData() != null) {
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
        WeakHandler weakHandler = new WeakHandler();
        weakHandler.post(new Runnable() {
            @Override
            public void run() {
                // Resetting offset before the reload makes the refresh fetch the first page.
                offset = 0;
                ApiGetData();
            }
        });
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {

        // Fetches one further page of total items per call.
        ApiGetAddData();

    }
}
