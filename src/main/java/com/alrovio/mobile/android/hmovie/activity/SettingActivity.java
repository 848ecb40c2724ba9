/*
 * Settings screen with a tap-to-toggle language row and two push-notification switches. Choices
 * are saved in default preferences under "language_preference", "notification_preference_news" and
 * "notification_preference_series". Each switch change is also sent to the push service using the
 * "registrationId" stored by MainActivity. Labels and the toolbar title are redrawn in the chosen
 * language at once. Leaving by BACK or the toolbar's up arrow relaunches MainActivity as a new
 * task, so its init calls setLanguage again.
 */
package com.alrovio.mobile.android.hmovie.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.daltenix.ga_annotations.AnalyticsManager;
import com.alrovio.mobile.android.hmovie.R;
import com.alrovio.mobile.android.hmovie.core.CoreActivityPlus;
import com.alrovio.mobile.android.hmovie.rest.model.ONOFFPushEntity;
import com.alrovio.mobile.android.hmovie.rest.service.RestClient;

import it.neokree.materialnavigationdrawer.util.TypefaceManager;

import java.util.Locale;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class SettingActivity extends CoreActivityPlus implements View.OnTouchListener,CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    private TypefaceManager fontManager;

    @Bind(R.id.textcate_noti)
    TextView textcate_noti;

    @Bind(R.id.textcate_lang)
    TextView textcate_lang;

    @Bind(R.id.textchange_lang)
    TextView textchange_lang;

    @Bind(R.id.textcate_news)
    TextView textcate_news;

    @Bind(R.id.textcate_news_series)
    TextView textcate_news_series;

    @Bind(R.id.switch_series)
    Switch switch_series;
    @Bind(R.id.switch_news)
    Switch switch_news;

    @Bind(R.id.layoutLang)
    FrameLayout layoutLang;

    /**
     * Assigned in onCreate and read later by onTouch, onCheckedChanged and saveDataToServer.
     */
    SharedPreferences settings;
    /**
     * Holds the base context's configuration, and onTouch changes its locale before pushing it
     * back into resources.
     */
    Configuration config;
    RestClient restClient = new RestClient();

    /**
     * Created during construction, so it posts to the thread that builds the activity.
     */
    WeakHandler weakHandler=new WeakHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        AnalyticsManager.getInstance().trackScreen("Setting");
        // Created before setViewBtLang, since setToolbar reads the bold typeface from it.
        fontManager = new TypefaceManager(getAssets());

        settings = PreferenceManager.getDefaultSharedPreferences(this);
        config = getBaseContext().getResources().getConfiguration();

        String lang = settings.getString("language_preference", "");
        setViewBtLang(lang);
        // Runs before the change listeners are attached below, so setting the initial switch
        // states saves nothing and sends no server request.
        setSwitchNotification();

        layoutLang.setOnTouchListener(this);
        switch_news.setOnCheckedChangeListener(this);
        switch_series.setOnCheckedChangeListener(this);
    }

    private void setSwitchNotification() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Both notification preferences default to true, so the switches start on until the user
        // turns one off.
        boolean noti_news = settings.getBoolean("notification_preference_news",true);
        if(noti_news){
            switch_news.setChecked(true);
        }else{
            switch_news.setChecked(false);
        }
        boolean noti_series = settings.getBoolean("notification_preference_series",true);
        if(noti_series){
            switch_series.setChecked(true);
        }else {
            switch_series.setChecked(false);
        }
    }
    /** set language */
    private void setViewBtLang(String lang){
        if (lang.equals("Thai")){
            setToolbar(getResources().getString(R.string.sb12_th));
            textcate_noti.setText(getResources().getString(R.string.header_settingpush_th));
            textcate_lang.setText(getResources().getString(R.string.language_th));
            textcate_news.setText(getResources().getString(R.string.notification_news_th));
            textcate_news_series.setText(getResources().getString(R.string.notification_series_th));
            textchange_lang.setText(getResources().getString(R.string.TH));
        }
        else{
            setToolbar(getResources().getString(R.string.sb12_en));
            textcate_noti.setText(getResources().getString(R.string.header_settingpush_en));
            textcate_lang.setText(getResources().getString(R.string.language_en));
            textcate_news.setText(getResources().getString(R.string.notification_news_en));
            textcate_news_series.setText(getResources().getString(R.string.notification_series_en));
            textchange_lang.setText(getResources().getString(R.string.EN));
        }

    }

    /**pressBackKey */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Only the home (up) item acts, and the method returns true for every item, so all menu
        // selections are treated as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                restartActivity();
                break;
            default:
                break;
        }
        return true;
    }

    /** set toolbar */
    private void setToolbar(String titleName) {
        // The title and logo views are looked up from the toolbar's root view, not from the
        // toolbar itself.
        TextView title = (TextView)mToolbar.getRootView().findViewById(R.id.toolbar_title);
        ImageView logo = (ImageView)mToolbar.getRootView().findViewById(R.id.toolbar_logo);
        logo.setVisibility(View.GONE);
        title.setTypeface(fontManager.getTBold());
        title.setText(titleName);
        this.setSupportActionBar(mToolbar);

        // From Lollipop on, getDrawable is called with a null theme; earlier versions load the
        // same back arrow through ContextCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha, null));
        } else {
            this.getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        }
        // Setup the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Showing the back button in action bar
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the fresh MainActivity replaces the settings screen.
        restartActivity();
    }

    private void restartActivity(){
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing task, including the old
        // MainActivity, before the new one starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP toggles the language. Returning true for every action consumes the whole
        // gesture, so one tap switches it exactly once.
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_UP:
                // The toggle is based on the stored preference: exactly "Thai" switches to
                // English, and anything else switches to Thai.
                if (settings.getString("language_preference", "").equals("Thai")){
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("language_preference",getResources().getString(R.string.langEN));
                    editor.commit();
                    Locale locale = new Locale("en");
                    Locale.setDefault(locale);
                    config.locale = locale;
                    // updateConfiguration applies the new locale to this activity's resources
                    // before setViewBtLang reloads the labels.
                    getResources().updateConfiguration(config, getResources().getDisplayMetrics());
                    setViewBtLang(getResources().getString(R.string.langEN));
                }
                else{
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("language_preference",getResources().getString(R.string.langTH));
                    editor.commit();
                    Locale locale = new Locale("th");
                    Locale.setDefault(locale);
                    config.locale = locale;
                    getResources().updateConfiguration(config, getResources().getDisplayMetrics());
                    setViewBtLang(getResources().getString(R.string.langTH));
                }
                break;
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
        // Any switch other than switch_news is treated as the series switch. News changes send
        // content type "1" and series changes send "2".
        if(compoundButton.getId() == switch_news.getId()){//ข่าว
            // The work is posted instead of run inline, so it happens after the current callback
            // returns; isChecked is final so the Runnable can capture it.
            weakHandler.post(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("notification_preference_news",isChecked);
                    editor.commit();
                    saveDataToServer(isChecked, "1");
                }
            });

        }else{//ตอน
            weakHandler.post(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("notification_preference_series",isChecked);
                    editor.commit();
                    saveDataToServer(isChecked, "2");
                }
            });

        }

    }

    /**
     * true sends "enabled" and false sends "disabled" for the given content type. If MainActivity
     * never stored a registration id, the literal string "null" is sent. Responses and failures
     * are only logged.
     */
    private void saveDataToServer(boolean onoff,String content_type){
        if(onoff){
            Call<ONOFFPushEntity> call = restClient.getPushService().getPushONOFF(
                    getResources().getString(R.string.device),
                    settings.getString("registrationId","null"),"enabled",content_type);
            call.enqueue(new Callback<ONOFFPushEntity>() {
                @Override
                public void onResponse(Response<ONOFFPushEntity> response) {
                    Log.d("getPushONOFF", String.valueOf(response.body()));
                }
                @Override
                public void onFailure(Throwable t) {
                    Log.d("RetrofitError", String.valueOf(t.getMessage()));
                }
            });
        }else{
            Call<ONOFFPushEntity> call = restClient.getPushService().getPushONOFF(
                    getResources().getString(R.string.device),
                    settings.getString("registrationId","null"),"disabled",content_type);
            call.enqueue(new Callback<ONOFFPushEntity>() {
                @Override
                public void onResponse(Response<ONOFFPushEntity> response) {
                    Log.d("getPushONOFF", String.valueOf(response.body()));
                }
                @Override
                public void onFailure(Throwable t) {
                    Log.d("RetrofitError", String.valueOf(t.getMessage()));
                }
            });
        }

    }

}
