/*
 * Fetches soundtrack pages through RestClient into a two-column grid and shows a banner WebView
 * with it. onCreateView binds the views, retitles the host's toolbar and attaches the adapter,
 * layout manager and the refresh and more listeners to mList; onActivityCreated then posts the
 * first load and sets up the banner. ApiGetData and ApiGetAddData share offset, total and the
 * adapter, and each of their callbacks ends by hiding the matching progress indicator. Tapping an
 * item opens WebviewDetailHTMLActivity with that item's id.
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
import com.alrovio.mobile.android.hmovie.adapter.SoundtrackListAdapter;
import com.alrovio.mobile.android.hmovie.listener.OnRecyclerViewItemClickListener;
import com.alrovio.mobile.android.hmovie.rest.model.SoundtrackEntity;
import com.alrovio.mobile.android.hmovie.rest.service.RestClient;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;
import it.neokree.materialnavigationdrawer.util.TypefaceManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * Lists soundtracks in a two-column grid. Pull-to-refresh reloads the first page and replaces the
 * list. Scrolling near the end appends the next page.
 */
public class SoundtrackFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    /**
     * Built in onCreate from the activity's assets; onCreateView reads two of its typefaces, which
     * works because onCreate always runs before onCreateView.
     */
    private TypefaceManager fontManager;
    private SoundtrackListAdapter adapter;
    /**
     * Given to the adapter in onCreateView; new pages reach the screen through the adapter's
     * ClearAll and addAll.
     */
    private List<SoundtrackEntity.DataEntity> dataEntities = new ArrayList<>();
    RestClient restClient = new RestClient();
    /**
     * Two columns stacked vertically; created in onCreateView and set on mList after the adapter.
     */
    public  StaggeredGridLayoutManager gridLayoutManager;
    /**
     * Start index of the page sent to getApiSoundtrack. It grows by 10 per "more" request, and a
     * refresh resets it to 0.
     */
    int offset = 0;
    /**
     * Page size sent with every request, and the step of offset in ApiGetAddData.
     */
    int total = 10;

    @Bind(R.id.list)
    SuperRecyclerView mList;
    /**
     * The optional binding leaves this null when the layout has no R.id.banner view.
     */
    @Nullable
    @Bind(R.id.banner)
    WebView webview;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().trackScreen("Sound Track");
        this.fontManager = new TypefaceManager(getActivity().getAssets());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_soundtrack, container, false);
        ButterKnife.bind(this, v);
        // The host activity has to be a MaterialNavigationDrawer, otherwise this cast throws
        // ClassCastException.
        View toolbar = ((MaterialNavigationDrawer)getActivity()).getToolbar();
        View toolbar1 = toolbar.findViewById(R.id.toolbar);
        TextView textView = (TextView) toolbar1.findViewById(R.id.toolbar_title);
        ImageView imageView = (ImageView) toolbar1.findViewById(R.id.toolbar_logo);
        // The logo is hidden so the toolbar shows only the title text set below.
        imageView.setVisibility(View.GONE);
        textView.setTypeface(fontManager.getTBold());
        textView.setText(getActivity().getResources().getText(R.string.sb11));
        // The arguments are the span count, 2, and the orientation, 1, which is
        // StaggeredGridLayoutManager.VERTICAL.
        gridLayoutManager = new StaggeredGridLayoutManager(2,1);
        adapter = new SoundtrackListAdapter(dataEntities, R.layout.item_list,fontManager.getTMdium());
        mList.setRefreshListener(this);
        mList.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        // The 1 is the threshold SuperRecyclerView uses to decide how near the end of the list a
        // scroll must come before onMoreAsked fires.
        mList.setupMoreListener(this, 1);

        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<SoundtrackEntity.DataEntity>() {
            @Override
            public void onItemClick(View v, SoundtrackEntity.DataEntity entry){
                Intent intent = new Intent(getActivity(),WebviewDetailHTMLActivity.class);
                intent.putExtra("id",entry.getId());
                getActivity().startActivity(intent);
                // Replaces the default activity animation with a fade; it has to follow
                // startActivity to take effect.
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        mList.setAdapter(adapter);
        mList.setLayoutManager(gridLayoutManager);

        return v;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Posting runs the first request after the current main-thread work instead of inline in
        // onActivityCreated.
        new WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                ApiGetData();
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        // Swallow move events so the banner cannot be scrolled
        webview.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returns true only for ACTION_MOVE; taps still reach the WebView, so banner links
                // can be followed.
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
        webview.loadUrl(getResources().getString(R.string.banner));
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Log.d("onReceivedError", failingUrl);
                // A failed banner load hides the WebView instead of leaving an error page on
                // screen.
                view.setVisibility(View.GONE);
            }

        });

    }

    /**
     * Always restarts from the first page: offset returns to 0 when the request is sent, before
     * any response, so the next "more" request asks for offset 10.
     */
    private void ApiGetData(){
        offset = 0;
        Call<SoundtrackEntity> call = restClient.getApiService().getApiSoundtrack(offset,total);
        call.enqueue(new Callback<SoundtrackEntity>() {
            @Override
            public void onResponse(Response<SoundtrackEntity> response) {
                // An error status (no body) or a page without data keeps the list as it was.
                if (response.body() != null && response.body().getData() != null) {
                    adapter.ClearAll();
                    adapter.addAll(response.body().getData());
                }
                // Runs for every response, so the refresh indicator stops even when the list is
                // left unchanged.
                mList.hideProgress();
            }

            @Override
            public void onFailure(Throwable t) {
                mList.hideProgress();
            }
        });
    }

    /**
     * Appends the next page; the page position lives only in offset, which this method moves
     * forward before the response is known.
     */
    private void ApiGetAddData(){
        // offset += total is evaluated before the call, so 0 becomes 10 for the first request and 20
        // for the next. A failed request moves it back.
        Call<SoundtrackEntity> call = restClient.getApiService().getApiSoundtrack(offset+=total,total);
        call.enqueue(new Callback<SoundtrackEntity>() {
            @Override
            public void onResponse(Response<SoundtrackEntity> response) {
                if (response.body() == null) {
                    // An error status has no body: the page is asked for again on the next scroll.
                    offset -= total;
                    mList.setLoadingMore(false);
                } else if (response.body().getData() != null) adapter.addAll(response.body().getData());
                // Runs on both branches, ending the loading row whatever the response was.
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



    /**
     * Pull-to-refresh entry point; the indicator is hidden by ApiGetData's callbacks, not here.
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

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastPosition) {
        ApiGetAddData();
    }
}
