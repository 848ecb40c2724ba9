/*
 * Shows one detail item fetched by the id passed in the starting intent. onCreate binds the
 * toolbar and WebView, then enqueues a Retrofit call; its callback fills the toolbar title and
 * loads the HTML description into the WebView. setToolbar is called only from that callback, so
 * the action bar, its up arrow and the logged screen view all wait for the answer and use the
 * item's title. The up arrow and the back key both close the screen with the same fade transition.
 */
package com.alrovio.mobile.android.hmovie.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltenix.ga_annotations.AnalyticsManager;
import com.alrovio.mobile.android.hmovie.R;
import com.alrovio.mobile.android.hmovie.core.CoreActivityPlus;
import com.alrovio.mobile.android.hmovie.rest.model.DetailEntity;
import com.alrovio.mobile.android.hmovie.rest.service.RestClient;

import it.neokree.materialnavigationdrawer.util.TypefaceManager;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * Detail of a news, review, soundtrack, hot shot or hot star item (extra "id"): its title in the
 * toolbar and its HTML description in a WebView.
 */
public class WebviewDetailHTMLActivity extends CoreActivityPlus {

    private Toolbar mToolbar;
    private WebView webView;
    private TypefaceManager fontManager;
    RestClient restClient = new RestClient();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_detail);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        webView = (WebView) findViewById(R.id.webview_detail);
        fontManager = new TypefaceManager(getAssets());

        // The id extra goes into the request as it is. The call is asynchronous, so onCreate
        // returns before any content is shown.
        Call<DetailEntity> call = restClient.getApiService().getApiDetail(getIntent().getStringExtra("id"));
        call.enqueue(new Callback<DetailEntity>() {
            @Override
            public void onResponse(Response<DetailEntity> response) {
                setToolbar(response.body().getTitle());
                // No base URL is given, so the description is loaded as a standalone HTML page
                // decoded as UTF-8.
                webView.loadDataWithBaseURL(null, response.body().getDescription(), "text/html", "utf-8", null);
            }

            @Override
            public void onFailure(Throwable t) {
                // If the request or its conversion fails, the screen stays empty and only the
                // error text appears, in a toast.
                Toast.makeText(WebviewDetailHTMLActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setToolbar(String titleName) {
        TextView title = (TextView) mToolbar.getRootView().findViewById(R.id.toolbar_title);
        ImageView logo = (ImageView) mToolbar.getRootView().findViewById(R.id.toolbar_logo);
        logo.setVisibility(View.GONE);
        title.setTypeface(fontManager.getTBold());
        title.setText(titleName);

        AnalyticsManager.getInstance().trackScreen(titleName);

        // setSupportActionBar must come first, so that the getSupportActionBar calls after it act
        // on this toolbar.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Overriding the transition right after finish turns the closing animation into a
            // fade; onBackPressed uses the same pair.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
