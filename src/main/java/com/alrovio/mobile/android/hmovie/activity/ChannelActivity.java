/*
 * Plays a horizontal list of streaming channels fetched from a REST service and shows the chosen
 * one in a VideoView with a timed play/pause overlay. onCreate binds the views and wires the list
 * and player in init, then ApiGetData loads the channels and starts the one at index 0 through
 * genStreaming. genStreaming hands the entry to a StreamingGenerator, whose success callback feeds
 * prepareVideo; the MediaPlayer callbacks then replace the loading view and thumbnail with
 * playback. UI work from callbacks is posted to mHandler, and positionChannel carries the current
 * channel between genStreaming and the play button.
 */
package com.alrovio.mobile.android.hmovie.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

/**
 * The activity acts as its own click, streaming and MediaPlayer listener; the MediaPlayer
 * listeners take effect only once prepareVideo installs them on the VideoView.
 */
public class ChannelActivity extends CoreActivityPlus implements View.OnClickListener, StreamingGenerator.StreamingListener
        , MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    @Bind(R.id.streaming_videoview)
    VideoView mStreamingVideoview;
    @Bind(R.id.streaming_imagevideo)
    ImageView mStreamingImagevideo;
    @Bind(R.id.streaming_playpausebutton)
    ImageView mStreamingPlaypausebutton;
    @Bind(R.id.streaming_playpauseframe)
    RelativeLayout mStreamingPlaypauseframe;
    @Bind(R.id.streaming_loadingvideoview)
    LinearLayout mStreamingLoadingvideoview;
    @Bind(R.id.streaming_titlevideo)
    TextView mStreamingTitlevideo;
    @Bind(R.id.list)
    SuperRecyclerView mStreamingGridview;
    @Bind(R.id.streaming_buttomframe)
    RelativeLayout mStreamingButtomframe;
    @Bind(R.id.banner)
    WebView webview;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Bound to the looper of the thread that constructs the activity, so posted work runs there.
     * runFadeOut is removed by reference, so the same Runnable instance must be the one posted.
     */
    Handler mHandler = new Handler();
    MediaController mediaController;
    private StreamingGenerator streamingGenerator;
    private ChannelAdapter adapter;
    private List<ChannelEntity.DataEntity> dataEntities = new ArrayList<ChannelEntity.DataEntity>();
    /**
     * Read only by the error listener set in init: when both strings are non-empty and live_block
     * equals "no" in any case, live_block_msge is shown instead of the fixed text.
     */
    private String live_block_msge = null;
    private String live_block = null;
    /**
     * Index into dataEntities of the channel that genStreaming last accepted; the play button
     * restarts this channel.
     */
    int positionChannel;
    /**
     * Screen size in pixels, read once in init; notFullScreen reuses height, so it reflects the
     * screen at startup, not the current orientation.
     */
    int width, height;
    private RestClient restClient = new RestClient();
    /**
     * Sent unchanged to getApiChannel by ApiGetData, together with total.
     */
    int offset = 0;
    private int total = 50;
    /**
     * Set to false by onPrepared and onCompletion, even when their bodies throw.
     */
    public boolean processing;
    public LinearLayoutManager linearLayoutManager;
    private TypefaceManager fontManager;

    /**
     * Order matters here. ButterKnife.bind must run before any bound field is used, fontManager
     * must exist before init sets typefaces, and setSupportActionBar must come before
     * getSupportActionBar. ApiGetData comes last, so the adapter and the generator it relies on
     * are ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        // Lets the sensor rotate the screen; onConfigurationChanged switches layouts when the
        // activity receives the change.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        ButterKnife.bind(this);
        AnalyticsManager.getInstance().trackScreen("Movie Channel");
        fontManager = new TypefaceManager(getAssets());
        TextView toolbarTitle = (TextView) mToolbar.getRootView().findViewById(R.id.toolbar_title);
        ImageView toolbarLogo = (ImageView) mToolbar.getRootView().findViewById(R.id.toolbar_logo);
        toolbarLogo.setVisibility(View.GONE);
        toolbarTitle.setTypeface(fontManager.getTBold());
        toolbarTitle.setText(getResources().getText(R.string.sb6));
        setSupportActionBar(mToolbar);
        init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The getDrawable overload that takes a theme exists from API 21; older versions go
            // through ContextCompat instead.
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha, null));
        } else {
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true); // enable javascript
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        // Returning true only for ACTION_MOVE consumes drags, so the banner cannot be scrolled,
        // while taps still reach the page.
        webview.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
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
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.d("onReceivedError", failingUrl);
                view.setVisibility(View.GONE);
            }
        });
        ApiGetData();
    }

    /**
     * Wires the player controls, the fixed title width and the horizontal channel list. It needs
     * the bound views and fontManager, so onCreate calls it after both exist.
     */
    private void init() {
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(mStreamingVideoview);
        mediaController.setAnchorView(mStreamingVideoview);
        mStreamingTitlevideo.setTypeface(fontManager.getTBold());
        mStreamingPlaypausebutton.setOnClickListener(this);
        // A touch while the overlay is shown pushes the pending fade-out back to 3000 ms from now;
        // a touch while it is hidden posts runFadeIn. Returning true consumes the touch, so the
        // VideoView's own touch handling does not run.
        mStreamingVideoview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mStreamingPlaypauseframe.isShown()) {
                    mHandler.removeCallbacks(runFadeOut);
                    mHandler.postDelayed(runFadeOut, 3000);
                } else {
                    mHandler.post(runFadeIn);
                }
                return true;
            }
        });
        // This listener applies only until prepareVideo installs the activity as error listener,
        // after which onError below handles playback errors. It posts a dialog, stops playback and
        // hides the loading view and the thumbnail's container. Returning true tells the VideoView
        // that the error is handled.
        mStreamingVideoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Failures while building or showing the dialog are ignored so that the
                        // cleanup below still runs.
                        try {
                            if (!TextUtils.isEmpty(live_block_msge) && !TextUtils.isEmpty(live_block) && live_block.equalsIgnoreCase("no")) {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ChannelActivity.this);
                                alertDialog.setTitle("");
                                alertDialog.setMessage(live_block_msge);
                                alertDialog.setPositiveButton(R.string.button_ok, null);
                                alertDialog.show();
                            } else {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ChannelActivity.this);
                                alertDialog.setTitle("");
                                alertDialog.setMessage("พบข้อผิดพลาด กรุณาลองอีกครั้ง");
                                alertDialog.setPositiveButton(R.string.button_ok, null);
                                alertDialog.show();
                            }
                        } catch (Exception evt) {
                        }
                        // stopPlayback has its own try, so a failure there does not skip hiding
                        // the loading and thumbnail views.
                        try {
                            mStreamingVideoview.stopPlayback();
                        } catch (Exception evt) {
                        }
                        mStreamingLoadingvideoview.setVisibility(View.GONE);
                        ((View) mStreamingImagevideo.getParent()).setVisibility(View.GONE);
                    }
                });
                return true;
            }
        });
        DisplayMetrics disp = getResources().getDisplayMetrics();
        width = disp.widthPixels;
        height = disp.heightPixels;
        // The title is held to half the screen width measured at startup (integer division: 1080
        // px and 1081 px both give 540).
        mStreamingTitlevideo.setLayoutParams(new RelativeLayout.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        mStreamingTitlevideo.setLineSpacing(-9, 1);
        // The adapter receives dataEntities at construction; ApiGetData later reloads it through
        // ClearAll and addAll.
        adapter = new ChannelAdapter(dataEntities, R.layout.item_channel_horizontal, fontManager.getTMdium());
        LOG_Streaming.setIsLoggable(true);
        // The activity implements StreamingGenerator.StreamingListener, whose onStreamingSuccess
        // and onStreamingError below receive the outcome of start.
        streamingGenerator = new StreamingGenerator(this, this, getString(R.string.true_app_name));
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mStreamingGridview.setAdapter(adapter);
        mStreamingGridview.setLayoutManager(linearLayoutManager);
        // A tap starts the entry's own getPosition value, not the row index. That value must match
        // the entry's index in dataEntities, or genStreaming starts another channel or skips the
        // tap.
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ChannelEntity.DataEntity>() {
            @Override
            public void onItemClick(View view, ChannelEntity.DataEntity entry) {
                genStreaming(entry.getPosition());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so the event counts as handled even for ids this switch
        // ignores; Home finishes with the fade transition.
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
        // finish and the fade transition follow super.onBackPressed, so leaving by Back animates
        // the same way as leaving by Home.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Pauses by going through onClick, which stops playback and shows the play icon. A later press
     * restarts the channel through genStreaming rather than resuming it.
     */
    public void pauseVideo() {
        if (mStreamingVideoview.isPlaying()) {
            mStreamingPlaypausebutton.performClick();
        }
    }

    /**
     * Slides the overlay out over 500 ms and marks it INVISIBLE, so isShown becomes false and the
     * next touch on the video brings it back. setFillAfter keeps the animation's end state drawn.
     */
    Runnable runFadeOut = new Runnable() {
        @Override
        public void run() {
            Animation anim = AnimationUtils.loadAnimation(ChannelActivity.this, R.anim.push_down_in);
            anim.setDuration(500);
            anim.setFillAfter(true);
            mStreamingPlaypauseframe.startAnimation(anim);
            mStreamingPlaypauseframe.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Slides the overlay in over 500 ms and makes it VISIBLE.
     */
    Runnable runFadeIn = new Runnable() {
        @Override
        public void run() {
            Animation anim = AnimationUtils.loadAnimation(ChannelActivity.this, R.anim.push_up_in);
            anim.setDuration(500);
            anim.setFillAfter(true);
            mStreamingPlaypauseframe.startAnimation(anim);
            mStreamingPlaypauseframe.setVisibility(View.VISIBLE);
            // Each fade-in schedules a fade-out 3000 ms later; it does not cancel a fade-out that
            // is already pending.
            mHandler.postDelayed(runFadeOut, 3000);
        }
    };

    /**
     * Requests the channel list with offset and total. On a body the list is replaced and index 0
     * starts; every outcome hides the list's progress indicator.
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
                // The adapter is emptied and refilled, and dataEntities is pointed at the response
                // list, so genStreaming indexes the same entries the list shows.
                adapter.ClearAll();
                dataEntities = response.body().getData();
                adapter.addAll(dataEntities);
                mStreamingGridview.hideProgress();
                // Starts the first channel; genStreaming ignores the call when the list is empty.
                genStreaming(0);
            }

            @Override
            public void onFailure(Throwable t) {
                mStreamingGridview.hideProgress();
            }
        });
    }

    /**
     * Positions outside dataEntities, such as 0 of an empty list, are skipped. The work is posted
     * so it runs on the main thread.
     */
    public void genStreaming(final int position) {
        // Example: with 5 entries, 4 is accepted, while 5 or -1 is ignored and positionChannel
        // keeps its old value.
        if (dataEntities != null && position >= 0 && position < dataEntities.size()) {
            positionChannel = position;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // duration stays null, so start receives null for it on every call from here.
                    String duration = null;
                    ChannelEntity.DataEntity entry = dataEntities.get(position);
                    streamingGenerator.start(String.valueOf(entry.getContent_id()), entry.getProduct_id()
                            , entry.getProject_id(), entry.getScope(), entry.getContent_type()
                            , entry.getLifestyle(), duration);
                    // Resets the button to play and shows the loading view and the thumbnail until
                    // onPrepared swaps them for the running video.
                    mStreamingPlaypausebutton.setBackgroundResource(R.drawable.play);
                    mStreamingLoadingvideoview.setVisibility(View.VISIBLE);
                    mStreamingTitlevideo.setText(entry.getTitle());
                    Glide.with(ChannelActivity.this).load(entry.getThumbnail()).into(mStreamingImagevideo);
                    ((View) mStreamingImagevideo.getParent()).setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Releases the finished player through the VideoView, which owns it, so that the view
        // drops it too; processing is cleared even if this throws.
        try {
            Log.d("onCompletion", "onCompletion: release");
            if (mp != null)
                mStreamingVideoview.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            processing = false;
        }
    }

    /**
     * Runs when the VideoView's player is ready. Playback starts in a posted Runnable, which also
     * sets the pause icon and hides the loading view and thumbnail container; processing is
     * cleared at once, before the posted work runs.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mStreamingVideoview.start();
                    mStreamingPlaypausebutton.setBackgroundResource(R.drawable.pause);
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
     * Stops playback and logs any failure from that. Returning false leaves the VideoView to apply
     * its own error handling after this.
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

    /**
     * Receives the stream address from StreamingGenerator and passes it to prepareVideo.
     */
    @Override
    public void onStreamingSuccess(final String URL) {
        Log.d("URL", URL);
        prepareVideo(URL);
    }

    /**
     * Shows the generator's message as a long toast; the loading view and thumbnail that
     * genStreaming made visible stay on screen.
     */
    @Override
    public void onStreamingError(String message) {
        Log.d("onStreamingError", "onStreamingError");
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Installs the activity as prepared, error and completion listener before the path is set, so
     * the player created by setVideoPath reports to these callbacks. The path and the controller
     * are applied in a Runnable posted to mHandler.
     */
    private void prepareVideo(final String URL) {
        mStreamingVideoview.setOnPreparedListener(this);
        mStreamingVideoview.setOnErrorListener(this);
        mStreamingVideoview.setOnCompletionListener(this);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStreamingVideoview != null) {
                    Log.d("prepareVideo", "Send Url");
                    mStreamingVideoview.setVideoPath(URL);
                    mStreamingVideoview.setMediaController(mediaController);
                    if (!mStreamingVideoview.isShown() && mStreamingVideoview != null) {
                        mStreamingVideoview.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.d("prepareVideo", "Don't Send Url");
                }
            }
        });
    }

    /**
     * The button toggles on isPlaying: a playing stream is stopped outright, and otherwise the
     * current channel is generated again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.streaming_playpausebutton:
                if (mStreamingVideoview.isPlaying()) {
                    try {
                        mStreamingVideoview.stopPlayback();
                    } catch (Exception evt) {
                    }
                    mStreamingPlaypausebutton.setBackgroundResource(R.drawable.play);
                } else {
                    genStreaming(positionChannel);
                    // genStreaming posts its work, so the play icon it sets replaces this pause
                    // icon once that Runnable runs; onPrepared sets pause again when playback
                    // begins.
                    mStreamingPlaypausebutton.setBackgroundResource(R.drawable.pause);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Landscape gives the screen to the video; any other orientation brings back the list, the
     * banner and the action bar.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreen();
        } else {
            notFullScreen();
        }
    }

    /**
     * The video and the thumbnail share one params object that fills the parent and centres them.
     */
    public void fullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mStreamingVideoview.setLayoutParams(layoutParams);
        mStreamingImagevideo.setLayoutParams(layoutParams);
        mStreamingButtomframe.setVisibility(View.GONE);
        webview.setVisibility(View.GONE);
        getSupportActionBar().hide();
    }

    public void notFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // The height is the pixel value read in init, not one measured now, so the video's height
        // depends on the screen as it was at startup.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mStreamingVideoview.setLayoutParams(layoutParams);
        mStreamingImagevideo.setLayoutParams(layoutParams);
        mStreamingButtomframe.setVisibility(View.VISIBLE);
        webview.setVisibility(View.VISIBLE);
        getSupportActionBar().show();
    }

    /**
     * Resets the process default locale and the base resources from the language_preference
     * setting when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        Configuration config = getBaseContext().getResources().getConfiguration();
        // "Thai" selects th; any other value, or a setting that is absent, selects en.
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
