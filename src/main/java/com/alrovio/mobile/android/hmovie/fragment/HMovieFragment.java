/*
 * Shows special-highlight entries in a three-column grid, fetched from the REST service ten at a
 * time. A pull to refresh reloads the first page and replaces the list, while scrolling near the
 * end appends the next page. The two fetches share offset, which each one moves and the append
 * path rolls back when a page fails. onCreate must create the font manager before onCreateView
 * uses it, and onActivityCreated starts the first load and sets up a banner WebView that opens its
 * links outside the app. A tap on an entry opens a blurred block screen or the detail screen,
 * depending on an operator check.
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
import com.alrovio.mobile.android.hmovie.activity.BlockActivity;
import com.alrovio.mobile.android.hmovie.activity.DetailActivity;
import com.alrovio.mobile.android.hmovie.adapter.HMovieAdapter;
import com.alrovio.mobile.android.hmovie.listener.OnRecyclerViewItemClickListener;
import com.alrovio.mobile.android.hmovie.rest.model.SpecialHilightEntity;
import com.alrovio.mobile.android.hmovie.rest.service.RestClient;
import com.alrovio.mobile.android.hmovie.util.BlurBehind;
import com.alrovio.mobile.android.access_blocking.util.TrueAppUtility;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;
import it.neokree.materialnavigationdrawer.util.TypefaceManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class HMovieFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    /**
     * Filled by the generated binder when onCreateView calls ButterKnife.bind.
     */
    @Bind(R.id.list) SuperRecyclerView mList;
    /**
     * Given to the adapter in onCreateView; the adapter's ClearAll and addAll act on this list.
     */
    private List<SpecialHilightEntity.DataEntity> dataEntities=new ArrayList<SpecialHilightEntity.DataEntity>();
    private HMovieAdapter adapter;
    private TypefaceManager fontManager;
    public GridLayoutManager gridLayoutManager;
    RestClient restClient =new RestClient();
    /**
     * offset is the index of the first item asked for by the latest request and total is the page
     * size; ApiGetData resets offset to 0 and ApiGetAddData moves it forward.
     */
    int offset=0,total=10;
    /**
     * Nullable because the binder looks the banner up as an optional view.
     */
    @Nullable @Bind(R.id.banner) WebView webview;
    /**
     * Name given to the tapped row's image as the shared element of the scene transition.
     */
    public String EXTRA_IMAGE = "transition_album_cover";

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsManager.getInstance().trackScreen("H Exclusive");

        // Made here because onCreate runs before onCreateView, which takes its title and item
        // typefaces.
        fontManager=new TypefaceManager(getActivity().getAssets());
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_h_movie, container, false);

        // Must come before any use of mList, which stays null until this binding runs.
        ButterKnife.bind(this, view);

        // Casts the host activity, so this fragment works only inside a MaterialNavigationDrawer
        // activity.
        View toolbar = ((MaterialNavigationDrawer) getActivity()).getToolbar().findViewById(R.id.toolbar);

        final TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ImageView logo = (ImageView) toolbar.findViewById(R.id.toolbar_logo);

        logo.setVisibility(View.GONE);
        title.setTypeface(fontManager.getTBold());

        title.setText(getActivity().getResources().getText(R.string.sb2));


        gridLayoutManager=new GridLayoutManager(getActivity(),3);

        adapter=new HMovieAdapter(dataEntities,R.layout.item_grid,fontManager.getTMdium());
        mList.setRefreshListener(this);
        mList.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        // Makes this fragment the list's OnMoreListener, so onMoreAsked runs as the user scrolls
        // near the end; 1 is the library's threshold of remaining items.
        mList.setupMoreListener(this,1);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<SpecialHilightEntity.DataEntity>() {
            @Override
            public void onItemClick(View view, SpecialHilightEntity.DataEntity entry) {
                // Failing the operator check shows the block screen instead of the detail screen;
                // BlurBehind is given the runnable that starts BlockActivity with no animation.
                if (!TrueAppUtility.isTrueMoveOperator(getActivity())) {
                    Runnable blockActivityRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getActivity(), BlockActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        }
                    };
                    BlurBehind.getInstance().execute(getActivity(), blockActivityRunnable);
                } else {
                    // The tapped row's image view is the shared element, tied to EXTRA_IMAGE.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                            view.findViewById(R.id.image),
                            EXTRA_IMAGE);
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    // The detail screen receives the entry id together with flags for a show
                    // button and exclusive content.
                    intent.putExtra("id", entry.getId());
                    intent.putExtra("btnShow", true);
                    intent.putExtra("exclusive", true);
                    ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
                }
            }
        });
        mList.setAdapter(adapter);
        mList.setLayoutManager(gridLayoutManager);

        return view;
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Posted instead of called directly, so the first request starts only after
        // onActivityCreated has returned.
        new WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                ApiGetData();
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        // the banner ignores drag gestures
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });
        webview.loadUrl(getResources().getString(R.string.banner));
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //当点击超链接时，使用默认的浏览器打开
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                // Returning true stops the WebView from loading the page itself after handing it
                // to the browser intent.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.d("onReceivedError", failingUrl);
                // A banner that fails to load is set to GONE, so it no longer takes up layout
                // space.
                view.setVisibility(View.GONE);
            }


        });
    }

    /**
     * Reloads from the start: offset 0 with total 10 asks for items 0 to 9.
     */
    private void ApiGetData(){
        offset=0;
        Call<SpecialHilightEntity> call=restClient.getApiService().getApiSpecialHilight(offset,total);
        call.enqueue(new Callback<SpecialHilightEntity>() {
            @Override
            public void onResponse(Response<SpecialHilightEntity> response) {
                // The list is cleared only when the response arrives, so the old items stay
                // visible during the request.
                // An error status (no body) or a page without data keeps the list as it was.
                if (response.body() != null && response.body().getData() != null) {
                    adapter.ClearAll();
                    adapter.addAll(response.body().getData());
                }
                // Called on every response, empty or not, so the refresh spinner always stops.
                mList.hideProgress();
            }

            @Override
            public void onFailure(Throwable t) {
                mList.hideProgress();
            }
        });
    }

    /**
     * Runs from onMoreAsked and appends the next page without touching rows already shown.
     */
    private void ApiGetAddData(){
        // The step is the page size, total. For example, the third page asks for offset 20.
        offset += total;
        Call<SpecialHilightEntity> call=restClient.getApiService().getApiSpecialHilight(offset, total);
        call.enqueue(new Callback<SpecialHilightEntity>() {
            @Override
            public void onResponse(Response<SpecialHilightEntity> response) {
                if (response.body() == null) {
                    // An error status has no body: the page is asked for again on the next scroll.
                    offset -= total;
                    mList.setLoadingMore(false);
                } else if (response.body().getData() != null){
                    adapter.addAll(response.body().getData());
                }
                // Hides the load-more indicator whatever the response held.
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
        // Goes through a posted runnable like the first load, so a refresh also restarts from
        // offset 0.
        new WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                ApiGetData();
            }
        });
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The counts the library passes are ignored; which page comes next depends only on offset.
        ApiGetAddData();
    }
}
