/*
 * Builds the app's main navigation drawer, applies the saved language, and registers the device
 * for push messages. init stores any launch URI in the static fields of LaunchData and adds twelve
 * sections, separated by divisors, that open fragments or activities. After 1500 ms a handler
 * loads the first section and closes the drawer. Push registration stores the returned id in
 * default preferences under "registrationId", which SettingActivity later reads when switching
 * notification types on or off. Each onResume calls checkLaunchOption, which can open
 * HMovieFragment from the stored launch URI once per activity instance.
 */
package com.alrovio.mobile.android.hmovie.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.badoo.mobile.util.WeakHandler;
import com.alrovio.mobile.android.hmovie.R;
import com.alrovio.mobile.android.hmovie.core.CoreMaterialNavigationDrawer;
import com.alrovio.mobile.android.hmovie.data.LaunchData;
import com.alrovio.mobile.android.hmovie.fragment.AboutFragment;
import com.alrovio.mobile.android.hmovie.fragment.HMovieFragment;
import com.alrovio.mobile.android.hmovie.fragment.HomeFragment;
import com.alrovio.mobile.android.hmovie.fragment.HotShotFragment;
import com.alrovio.mobile.android.hmovie.fragment.HotstarFragment;
import com.alrovio.mobile.android.hmovie.fragment.NewsFragment;
import com.alrovio.mobile.android.hmovie.fragment.NextMovieFragment;
import com.alrovio.mobile.android.hmovie.fragment.NowMovieFragment;
import com.alrovio.mobile.android.hmovie.fragment.ReviewFragment;
import com.alrovio.mobile.android.hmovie.fragment.SoundtrackFragment;
import com.alrovio.mobile.android.hmovie.rest.model.RegisterPushEntity;
import com.alrovio.mobile.android.hmovie.rest.service.GCMClientManager;
import com.alrovio.mobile.android.hmovie.rest.service.RestClient;
import com.alrovio.mobile.android.hmovie.util.OpenUDID_manager;
import com.alrovio.mobile.android.hmovie.util.Util;

import java.util.Locale;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class MainActivity extends CoreMaterialNavigationDrawer 
{
    /**
     * Passed to GCMClientManager as the sender project used for push registration.
     */
    String PROJECT_NUMBER = "YOUR_GCM_PROJECT_NUMBER";
    private GCMClientManager pushClientManager;
    /**
     * Delayed tasks for the startup drawer and the double-back timer run through this handler.
     */
    private WeakHandler mHandler=new WeakHandler();
    RestClient restClient = new RestClient();
    /**
     * Becomes true on the first BACK press from the first section and is cleared 2000 ms later by
     * a posted task.
     */
    boolean doubleBackToExitPressedOnce;
    /**
     * Set to false once checkLaunchOption has opened the fragment, so later onResume calls do
     * nothing.
     */
    boolean needDetectLaunchOption = true;

    @Override
    public void init(Bundle savedInstanceState)
    {
        // Runs first so the base context's locale is set before any of the getString calls below
        // read section titles.
        setLanguage();
        // checkLaunchOption reads the URI this activity was opened with (a deep link).
        LaunchData.launch_uri = getIntent().getData();
        // getIntent().getData() is null when the activity is started without a data URI, so scheme
        // and host are left unchanged in that case.
        if (LaunchData.launch_uri != null) {
            LaunchData.url_scheme = LaunchData.launch_uri.getScheme();
            LaunchData.url_host = LaunchData.launch_uri.getHost();
        }
        this.setDrawerHeaderImage(R.drawable.header_menu);
        this.allowArrowAnimation();
        this.enableToolbarElevation();
        this.addSection(this.newSectionWithRealColor(getResources().getString(R.string.sb1), R.drawable.menu_ico_home,
                new HomeFragment()));
        this.addDivisor();
        this.addSection(this.newSectionWithRealColor(getResources().getString(R.string.sb2), R.drawable.menu_ico_nowmovie,
                new HMovieFragment()));
        this.addDivisor();
        this.addSection(this.newSectionWithRealColor(getResources().getString(R.string.sb4), R.drawable.menu_ico_hmovie,
                new NowMovieFragment()));
        this.addDivisor();
        this.addSection(this.newSectionWithRealColor(getResources().getString(R.string.sb5), R.drawable.menu_ico_nextmovie,
                new NextMovieFragment()));
        this.addDivisor();
        // A value of 600 or more from Util.getsizescreen picks ChannelTabletActivity; anything
        // smaller picks ChannelActivity, under the same title and icon.
        if(Util.getsizescreen(this)>= 600) {
            this.addSection(this.newSectionWithRealColor(getResources().getString(R.string.sb6), R.drawable.menu_ico_channel,
                    new Intent(this, ChannelTabletActivity.class)));
        }else {
            this.addSection(this.newSectionWithRealColor(getResources().getString(R.string.sb6), R.drawable.menu_ico_channel,
                    new Intent(this, ChannelActivity.class)));
        }
        this.addDivisor();
        this.addSection(this.newSectionWithRealColor(getResources().getString(R.string.sb7), R.drawable.menu_ico_hotshot,
               new HotShotFragment()));
        this.addDivisor();
        this.addSection(this.newSectionWithRealColor(getResources().getString(R.string.sb8), R.drawable.menu_ico_hotstar,
                new HotstarFragment()));
        this.addDivisor();
        this.addSection(this.newSectionWithRealColor(getResources().getString(R.string.sb9), R.drawable.menu_ico_news,
                new NewsFragment()));
        this.addDivisor();
        this.addSection(this.newSectionWithRealColor(getResources().getString(R.string.sb10), R.drawable.menu_ico_review,
                new ReviewFragment()));
        this.addDivisor();
        this.addSection(this.newSectionWithRealColor(getResources().getString(R.string.sb11), R.drawable.menu_ico_soundtrack,
                new SoundtrackFragment()));
        this.addDivisor();
        this.addSection(this.newSectionWithRealColor(getResources().getString(R.string.sb12), R.drawable.menu_ico_setting,
                new Intent(this, SettingActivity.class)));
        this.addDivisor();
        this.addSection(this.newSectionWithRealColor(getResources().getString(R.string.sb13), R.drawable.menu_ico_about,
                new AboutFragment()));
        // Load the first section and close the drawer after a short delay
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setDefaultSectionLoaded(0);
                closeDrawer();
            }
        }, 1500);

        // Applies back pattern 1 from the drawer base class.
        this.setBackPattern(1);
        // Runs before push registration, because the success handler below reads the id from
        // OpenUDID_manager.getOpenUDID.
        OpenUDID_manager.sync(this);
        pushClientManager = new GCMClientManager(this, PROJECT_NUMBER);
        pushClientManager.registerIfNeeded(new GCMClientManager.RegistrationCompletedHandler() {
            @Override
            public void onSuccess(String registrationId, boolean isNewRegistration) {
                //ส่ง registrationId ไปเก็บไว้ที่ server
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                SharedPreferences.Editor editor = settings.edit();
                // commit writes synchronously, so the id is on disk before the server request is
                // queued.
                editor.putString("registrationId", registrationId);
                editor.commit();

                // The device string resource fills three parameters, Build.VERSION.RELEASE
                // supplies the OS version, and the last argument marks push as enabled.
                Call<RegisterPushEntity> call = restClient.getPushService().getPushRegister(
                        getResources().getString(R.string.device),
                        getResources().getString(R.string.true_app_name),
                        getResources().getString(R.string.app_version),
                        OpenUDID_manager.getOpenUDID(),
                        registrationId,
                        getResources().getString(R.string.device),
                        getResources().getString(R.string.device),
                        Build.VERSION.RELEASE,
                        "enabled");
                // enqueue runs the call asynchronously; the response body and any failure are only
                // logged, and nothing is retried.
                call.enqueue(new Callback<RegisterPushEntity>() {
                    @Override
                    public void onResponse(Response<RegisterPushEntity> response) {
                        Log.d("getPushRegister", String.valueOf(response.body()));
                    }
                    @Override
                    public void onFailure(Throwable t) {
                        Log.d("RetrofitError", String.valueOf(t.getMessage()));
                    }
                });

            }

            @Override
            public void onFailure(String ex) {
                super.onFailure(ex);
                Log.i("onFailure", ex);
            }
        });
    }

    /** set language */
    private void setLanguage(){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        String lang = settings.getString("language_preference", "");
        Configuration config;
        config = getBaseContext().getResources().getConfiguration();
        if (lang.equals("Thai")){
            config.locale = new Locale("th");
            Locale.setDefault(config.locale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        else{
            config.locale = new Locale("en");
            Locale.setDefault(config.locale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    /** ให้กดback 2 ครั้งงออก ถ้าอยู่ที่หน้าแรก */
    @Override
    public void onBackPressed() {
        if(!isCurrentFragmentChild && getCurrentSection() == this.getSectionList().get(0)) {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
            } else {
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // A second press within 2000 ms finishes through super.onBackPressed. After that
                // window the flag resets and the toast is shown again.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only the first, and needDetectLaunchOption keeps it from
        // reopening the fragment.
        checkLaunchOption();
    }

    /** Opens the movie section when the app was launched with a "freezone" query parameter. */
    public void checkLaunchOption() {
        Log.d("LAUNCH", "Check Launch Scheme");
        if (needDetectLaunchOption && LaunchData.launch_uri != null) {
            try {
                String freezone = LaunchData.launch_uri.getQueryParameter("freezone");
                Object[] k_params = LaunchData.launch_uri.getQueryParameterNames().toArray();
                Log.d("LAUNCH", "freezone=" + freezone);
                for (int i = 0; i < k_params.length; i++) {
                    String key = k_params[i].toString();
                    Log.d("LAUNCH", "key : " + key);
                    if (key.equalsIgnoreCase("freezone")) {
                        Log.d("LAUNCH", "Found");
                        this.setFragmentChild(new HMovieFragment(),null);
                        needDetectLaunchOption = false;
                        return;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
