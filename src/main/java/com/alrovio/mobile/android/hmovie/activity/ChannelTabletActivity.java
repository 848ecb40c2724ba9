/*
 * Plays live channel streams on a tablet: a channel list fetched from the REST API fills a
 * recycler view, and picking an entry turns it into a stream URL that a VideoView plays.
 * ApiGetData loads the list into dataEntities and the adapter. genStreaming then hands the chosen
 * entry's ids to a StreamingGenerator, whose onStreamingSuccess callback passes the URL to
 * prepareVideo, and onPrepared starts playback. The loading overlay and thumbnail that
 * genStreaming shows are hidden again on prepare or on error. Views are rebound and init is rerun
 * after each layout change, and a web view banner and a locale reset in onDestroy sit beside this
 * flow.
 */
package com.alrovio.mobile.android.hmovie.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.daltenix.ga_annotations.AnalyticsManager;
import com.alrovio.mobile.android.hmovie.R;
import com.alrovio.mobile.android.hmovie.adapter.ChannelAdapter;
import com.alrovio.mobile.android.hmovie.core.CoreActivityPlus;
import com.alrovio.mobile.android.hmovie.listener.OnRecyclerViewItemClickListener;
import com.alrovio.mobile.android.hmovie.rest.model.ChannelEntity;
import com.alrovio.mobile.android.hmovie.rest.model.ChannelEntity.DataEntity;
import com.alrovio.mobile.android.hmovie.rest.service.RestClient;
import com.alrovio.mobile.android.media.StreamingGenerator;
import com.alrovio.mobile.android.media.util.LOG_Streaming;

import it.neokree.materialnavigationdrawer.util.TypefaceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class ChannelTabletActivity extends CoreActivityPlus implements View.OnClickListener, StreamingGenerator.StreamingListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    @Bind(R.id.streaming_videoview)
    VideoView mStreamingVideoview;
    @Bind(R.id.streaming_imagevideo)
    ImageView mStreamingImagevideo;
    @Bind(R.id.streaming_loadingvideoview)
    LinearLayout mStreamingLoadingvideoview;
    @Bind(R.id.streaming_titlevideo)
    TextView mStreamingTitlevideo;
    @Bind(R.id.streaming_descriptionvideo)
    TextView streaming_descriptionvideo;
    @Bind(R.id.list)
    SuperRecyclerView mStreamingGridview;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.banner)
    WebView webview;

    /**
     * Created during construction on the main thread, so runnables posted here run on the UI
     * thread. Player and streaming callbacks use it to touch views.
     */
    Handler mHandler = new Handler();

    private ChannelAdapter adapter;
    private TypefaceManager fontManager;
    private StreamingGenerator streamingGenerator;
    /**
     * Holds the most recently loaded list. genStreaming indexes into it, so it must match what the
     * adapter shows.
     */
    private List<DataEntity> dataEntities = new ArrayList<>();
    /**
     * Read by the error dialog in init: when both are non-empty and live_block is "no" in any
     * case, live_block_msge is shown instead of the fixed error text.
     */
    private String live_block_msge = null, live_block = null;

    private RestClient restClient = new RestClient();
    /**
     * positionChannel remembers the last channel passed to genStreaming so the play button can
     * restart it. height is the video height used by notFullScreen.
     */
    int offset = 0, positionChannel, height;
    /**
     * With offset 0, the first request asks for channels from the start, up to 50 entries.
     */
    private int total = 50;
    MediaController mediaController;
    public LinearLayoutManager linearLayoutManager;


    /**
     * Cleared in the finally blocks of onPrepared and onCompletion.
     */
    public boolean processing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait and landscape each have their own layout, and the binder needs every bound id
        // present in whichever one is set.
        int orientation = getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                setContentView(R.layout.activity_channel_tablet);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                setContentView(R.layout.activity_channel_tablet_land);
                break;
        }

        ButterKnife.bind(this);
        AnalyticsManager.getInstance().trackScreen("Movie Channel");

        // banner
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        // Returning true only for ACTION_MOVE swallows drags so the banner can't scroll, while
        // taps and other events still reach the web view.
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
        webview.loadUrl(getResources().getString(R.string.banner));
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                return true;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl)
            {
                Log.d("onReceivedError", failingUrl);
                // On a load error the banner is hidden rather than left showing an error page.
                view.setVisibility(View.GONE);
            }
        });

        fontManager = new TypefaceManager(getAssets());

        // The title and logo are found through the toolbar's root view. The logo is hidden and the
        // title gets its bold face and text before the toolbar becomes the action bar.
        TextView title = (TextView) mToolbar.getRootView().findViewById(R.id.toolbar_title);
        ImageView img = (ImageView) mToolbar.getRootView().findViewById(R.id.toolbar_logo);
        img.setVisibility(View.GONE);
        title.setTypeface(fontManager.getTBold());
        title.setText(getResources().getText(R.string.sb6));
        setSupportActionBar(mToolbar);

        // init needs fontManager and the bound views, so it must run after both exist.
        init();

        // The back arrow is loaded through the themed getDrawable on Lollipop and later, and
        // through ContextCompat on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha, null));
        else
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_mtrl_am_alpha));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The channel request starts last, after the adapter and layout manager exist, since its
        // response fills the adapter.
        ApiGetData();
    }

    /**
     * Sets up the media controller, fonts, adapter, streaming generator and list layout on the
     * currently bound views. It runs at creation and again after each layout change, each time
     * building a new adapter around the current dataEntities list.
     */
    private void init() {
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(mStreamingVideoview);
        // Set the videoView that acts as the anchor for the MediaController.
        mediaController.setAnchorView(mStreamingVideoview);

        mStreamingTitlevideo.setTypeface(fontManager.getTBold());
        streaming_descriptionvideo.setTypeface(fontManager.getTMdium());

        // Shows a dialog for player errors that occur before prepareVideo replaces this listener
        // with the activity itself. The work is posted so the dialog and view changes happen on
        // the UI thread. Returning true marks the error as handled.
        mStreamingVideoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dialog failures are caught so that playback is still stopped and the
                        // overlays are still hidden below.
                        try {
                            // The server's message is used only when both strings are set and
                            // live_block equals "no" ignoring case, e.g. "NO". Otherwise a fixed
                            // error text is shown.
                            if (!TextUtils.isEmpty(live_block_msge) && !TextUtils.isEmpty(live_block) && live_block.equalsIgnoreCase("no")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ChannelTabletActivity.this);
                                builder.setTitle("");
                                builder.setMessage(live_block_msge);
                                builder.setPositiveButton(R.string.button_ok, null);
                                builder.show();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ChannelTabletActivity.this);
                                builder.setTitle("");
                                builder.setMessage("พบข้อผิดพลาด กรุณาลองอีกครั้ง");
                                builder.setPositiveButton(R.string.button_ok, null);
                                builder.show();
                            }
                        } catch (Exception e) {
                        }
                        try {
                            mStreamingVideoview.stopPlayback();
                        } catch (Exception e) {
                        }
                        // Both the loading overlay and the thumbnail's container are hidden, so a
                        // failed stream leaves no spinner behind.
                        mStreamingLoadingvideoview.setVisibility(View.GONE);
                        ((View) mStreamingImagevideo.getParent()).setVisibility(View.GONE);
                    }
                });
                return true;
            }
        });

        adapter = new ChannelAdapter(dataEntities, R.layout.item_channel_horizontal, fontManager.getTMdium());

        LOG_Streaming.setIsLoggable(true);
        // The activity implements the streaming listener and is passed in, so results come back
        // through onStreamingSuccess or onStreamingError.
        streamingGenerator = new StreamingGenerator(this, this, getString(R.string.true_app_name));

        // Portrait lays channels out in a horizontal row and shows the banner. Landscape uses a
        // vertical column and hides the banner.
        int orientation = getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                webview.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                webview.setVisibility(View.GONE);
                break;
        }

        mStreamingGridview.setAdapter(adapter);
        mStreamingGridview.setLayoutManager(linearLayoutManager);
        // A tapped entry is played by its own stored position, not its adapter slot, so that
        // position must index dataEntities.
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<DataEntity>() {
            @Override
            public void onItemClick(View view, DataEntity entry) {
                genStreaming(entry.getPosition());
            }
        });
    }

    /**
     * The up arrow closes the screen with the fade transition. Every item is reported as handled
     * by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The fade transition is applied after the back press finishes the activity.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Requests one page of channels asynchronously. Retrofit delivers these callbacks on Android's
     * main thread, so they can touch views directly.
     */
    private void ApiGetData() {
        Call<ChannelEntity> call = restClient.getApiService().getApiChannel(offset, total);
        call.enqueue(new Callback<ChannelEntity>() {
            @Override
            public void onResponse(Response<ChannelEntity> response) {
                // An answer that comes after the user has left starts nothing, and an error status
                // (no body) leaves the list empty.
                if (isFinishing() || response.body() == null) {
                    mStreamingGridview.hideProgress();
                    return;
                }
                // Clearing first keeps a repeated response from appending to the old entries.
                // dataEntities then takes the new list, so genStreaming indexes the same entries
                // the adapter shows.
                adapter.ClearAll();
                dataEntities = response.body().getData();
                adapter.addAll(dataEntities);
                mStreamingGridview.hideProgress();
                // Auto-plays the first channel. With an empty list, genStreaming skips it.
                genStreaming(0);
            }

            @Override
            public void onFailure(Throwable t) {
                // On a network failure the spinner goes away and the list stays as it was.
                mStreamingGridview.hideProgress();
            }
        });
    }

    /**
     * Starts streaming the channel at position and shows its title, description and thumbnail
     * under the loading overlay until the player is prepared. Example: with 3 channels, positions
     * 0 to 2 start a stream, while 3 or -1 do nothing.
     */
    public void genStreaming(final int position) {
        // skip positions outside the loaded list, e.g. an empty channel list
        if (dataEntities != null && position >= 0 && position < dataEntities.size()) {
            // Saved before posting, so the play button restarts this channel.
            positionChannel = position;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String duration = null;
                    DataEntity entry = dataEntities.get(position);
                    // duration is passed as null. The generator resolves the entry's ids and
                    // reports a URL through onStreamingSuccess or a message through
                    // onStreamingError.
                    streamingGenerator.start(String.valueOf(entry.getContent_id()),
                            entry.getProduct_id(),
                            entry.getProject_id(),
                            entry.getScope(),
                            entry.getContent_type(),
                            entry.getLifestyle(), duration);
                    mStreamingLoadingvideoview.setVisibility(View.VISIBLE);
                    mStreamingTitlevideo.setText(entry.getTitle());
                    streaming_descriptionvideo.setText(entry.getDescription());
                    Glide.with(ChannelTabletActivity.this)
                            .load(entry.getThumbnail())
                            .into(mStreamingImagevideo);
                    ((View) mStreamingImagevideo.getParent()).setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * At the end of playback the VideoView is stopped, and processing is cleared even if stopping
     * throws.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            Log.d("onCompletion", "onCompletion: release");
            // The VideoView owns the player: it releases it and drops it, so later calls on
            // the view don't reach a released player.
            if (mp != null) {
                mStreamingVideoview.stopPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            processing = false;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mStreamingVideoview.start();
                    mStreamingLoadingvideoview.setVisibility(View.GONE);
                    ((View) mStreamingImagevideo.getParent()).setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            processing = false;
        }
    }

    /**
     * Replaces init's dialog listener once prepareVideo has run. It stops the view and returns
     * false, which leaves the error unhandled for the VideoView's own handling.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        try {
            Log.d("onError", "onError");
            mStreamingVideoview.stopPlayback();
        } catch (Exception e) {
            Log.d("onError", e.getMessage());
        }
        return false;
    }

    @Override
    public void onStreamingSuccess(final String URL) {
        // Logs the URL from the generator and hands it to prepareVideo.
        Log.d("URL", URL);
        prepareVideo(URL);
    }

    @Override
    public void onStreamingError(final String message) {
        // Generator failures are shown only as a long toast. The loading overlay stays as
        // genStreaming set it.
        Log.d("onStreamingError", "onStreamingError");
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Registers the activity as the view's prepare, error and completion listener, then sets the
     * path and media controller on the UI thread. setVideoPath starts the asynchronous prepare
     * that ends in onPrepared.
     */
    private void prepareVideo(final String url) {
        mStreamingVideoview.setOnPreparedListener(this);
        mStreamingVideoview.setOnErrorListener(this);
        mStreamingVideoview.setOnCompletionListener(this);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mStreamingVideoview != null){
                    Log.d("prepareVideo", "Send Url");
                    mStreamingVideoview.setVideoPath(url);
                    mStreamingVideoview.setMediaController(mediaController);
                    // Makes the view visible when it or an ancestor is hidden.
                    if (!mStreamingVideoview.isShown() && mStreamingVideoview != null) {
                        mStreamingVideoview.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.d("prepareVideo", "Don't Send Url");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A playing stream is stopped. When nothing plays, a fresh stream is requested for
        // positionChannel, because stopPlayback releases the player.
        switch (v.getId()) {
            case R.id.streaming_playpausebutton:
                if (mStreamingVideoview.isPlaying()) {
                    try {
                        mStreamingVideoview.stopPlayback();
                    } catch (Exception ignore) {
                    }
                } else genStreaming(positionChannel);
                break;
            default:
                break;
        }
    }

    /**
     * Switches the window to full screen and stretches the video and its thumbnail to fill and
     * center in their parent. The params used here assume that parent is a RelativeLayout.
     */
    public void fullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mStreamingVideoview.setLayoutParams(layoutParams);
        mStreamingImagevideo.setLayoutParams(layoutParams);
    }

    /**
     * Reverses fullScreen: the window flags are swapped back, and both views get full width with
     * height as their height.
     */
    public void notFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mStreamingVideoview.setLayoutParams(layoutParams);
        mStreamingImagevideo.setLayoutParams(layoutParams);
    }

    /**
     * On an orientation change the matching layout replaces the content view. The banner is shown
     * again for portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_channel_tablet_land);
        } else {
            setContentView(R.layout.activity_channel_tablet);
            webview.setVisibility(View.VISIBLE);
        }
        // The fields still point at the old layout's views: bind the new ones and set the channel
        // list and the player up on them.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Sets the app locale from the "language_preference" value: exactly "Thai" selects th, and
        // anything else, including a missing value, selects en. Locale.setDefault changes the
        // default for the whole process.
        super.onDestroy();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        Configuration config = getBaseContext().getResources().getConfiguration();
        if (settings.getString("language_preference", "").equals("Thai")) {
            config.locale = new Locale("th");
            Locale.setDefault(config.locale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } else {
            config.locale = new Locale("en");
            Locale.setDefault(config.locale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }
}
