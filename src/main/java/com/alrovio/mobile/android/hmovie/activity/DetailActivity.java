/*
 * Shows the detail screen for one item whose id and exclusive flag arrive as intent extras. Half a
 * second after creation it fetches either a highlight record (exclusive) or a new/next-program
 * record. It fills the header, toolbar and image from the response, then attaches one of two pager
 * adapters that give the record to a trailer tab and an info tab. The shared tabs array sets the
 * tab count and titles, so it must be filled before an adapter is attached. One progress dialog
 * covers the initial load and any streaming request from the watch-now button. A successful stream
 * opens an external video viewer.
 */
package com.alrovio.mobile.android.hmovie.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bumptech.glide.Glide;
import com.daltenix.ga_annotations.AnalyticsManager;
import com.alrovio.mobile.android.hmovie.R;
import com.alrovio.mobile.android.hmovie.core.CoreActivityPlus;
import com.alrovio.mobile.android.hmovie.fragment.TabInfoFragment;
import com.alrovio.mobile.android.hmovie.fragment.TabTralierFragment;
import com.alrovio.mobile.android.hmovie.rest.model.DetailHilightEntity;
import com.alrovio.mobile.android.hmovie.rest.model.DetailNewNextProEntity;
import com.alrovio.mobile.android.hmovie.rest.service.RestClient;
import com.alrovio.mobile.android.hmovie.util.SlidingTabLayout;
import com.alrovio.mobile.android.media.StreamingGenerator;

import it.neokree.materialnavigationdrawer.util.TypefaceManager;

import java.util.Locale;

import retrofit.Call;
import retrofit.Response;

public class DetailActivity extends CoreActivityPlus implements StreamingGenerator.StreamingListener {

    /**
     * Filled by ButterKnife.bind in onCreate, so none of these views may be used before that call.
     */
    @Bind(R.id.pager) ViewPager mPager;
    @Bind(R.id.sliding_tabs) SlidingTabLayout mSlidingTabs;
    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.image) ImageView image;
    @Bind(R.id.txtTitleHeader) TextView txtTitleHeader;
    @Bind(R.id.txtTitleDesc) TextView txtTitleDesc;
    @Bind(R.id.btnWatchnow) LinearLayout btnWatchnow;
    @Bind(R.id.Watchnow) TextView Watchnow;
    @Bind(R.id.grey_box) LinearLayout grey_box;
    /**
     * Replaced by the intent extras in onCreate. The delayed fetch reads id and exclusive from it.
     */
    Bundle bundle = new Bundle();
    /**
     * Null until a layout path sets it: ApiGetData for non-exclusive items, or the highlight
     * response for exclusive ones. Both adapters read it for getCount and titles. For example, a
     * two-entry array gives two tabs, which map to trailer (0) and info (1).
     */
    String[] tabs = null;
    RestClient restClient = new RestClient();
    private TypefaceManager fontManager;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * main thread.
     */
    WeakHandler weakHandler = new WeakHandler();
    /**
     * Created only for a highlight response that is not a series and has at least one watch_now
     * entry.
     */
    private StreamingGenerator streamingGenerator;
    /**
     * Created in onCreate and shared by the load, its failure paths and the streaming callbacks.
     * Each of these dismisses or re-shows it.
     */
    private ProgressDialog dialog;
    /**
     * Cleared in onDestroy. Both detail callbacks check it so that late responses do not touch
     * views of a destroyed activity.
     */
    volatile boolean running;


    /**
     * Hides the grey box and the toolbar until setToolbar reveals them after data arrives.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        running = true;
        grey_box.setVisibility(View.GONE);
        mToolbar.setVisibility(View.GONE);
        dialog = ProgressDialog.show(DetailActivity.this, "", "Loading. Please wait...", true);
        // Cancelable, so the user can dismiss the indeterminate dialog with back while the request
        // is pending.
        dialog.setCancelable(true);
        bundle = getIntent().getExtras();
        fontManager = new TypefaceManager(getAssets());
        txtTitleHeader.setTypeface(fontManager.getTBold());
        txtTitleDesc.setTypeface(fontManager.getTMdium());
        weakHandler.postDelayed(new Runnable() {
            @Override public void run() {
                // getBoolean returns false when the extra is absent, so a missing flag takes the
                // non-exclusive detail path.
                ApiGetData(bundle.getString("id"),bundle.getBoolean("exclusive"));
            }
        }, 500);
    }


    /**
     * On the exclusive path, tabs is left for the highlight response to choose. On the other path,
     * tabs is set right after the request is queued. This still happens before the adapter is
     * built, because the detail response callback touches views directly and runs later on this
     * same main thread.
     */
    private void ApiGetData(String id, Boolean exclusive){
        if(exclusive) {
            callServiceHilight(id);
        }
        else {
            callServiceDetail(id);
            tabs = getResources().getStringArray(R.array.tabs_other);
        }
    }

    private void callServiceHilight(String id){

        Call<DetailHilightEntity> call = restClient.getApiService().getApiDetailHilight(id);
        call.enqueue(new retrofit.Callback<DetailHilightEntity>() {
            @Override
            public void onResponse(final Response<DetailHilightEntity> response) {
                // Re-posts the UI work onto the main-thread handler before any view is touched.
                weakHandler.post(new Runnable() {
                    @Override public void run() {
                        // Dropped once onDestroy has run, like the detail response.
                        if (!running) {
                            return;
                        }
                        // An error status has no body: shown as a failure.
                        if (response.body() == null) {
                            dialog.dismiss();
                            Toast.makeText(DetailActivity.this, response.message(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        setToolbar(response.body().getTitle());
                        txtTitleHeader.setText(response.body().getTitle());
                        txtTitleDesc.setText(Html.fromHtml(response.body().getDescription()));
                        Glide.with(DetailActivity.this).load(response.body().getThumbnail()).into(image);
                        // Case-insensitive, so "Series" or "SERIES" also select the series tab
                        // array. A series never gets the watch-now button.
                        if(response.body().getLifestyle_type().equalsIgnoreCase("series")) {
                            tabs = getResources().getStringArray(R.array.tabs);
                        }
                        else {
                            tabs = getResources().getStringArray(R.array.tabs_other);
                            // The button appears only when watch_now has at least one entry. Only
                            // entry 0 is used on click.
                            if(!response.body().getWatch_now().isEmpty()) {
                                Watchnow.setTypeface(fontManager.getTMdium());
                                btnWatchnow.setVisibility(View.VISIBLE);
                                // This activity is passed as both context and listener, so the
                                // result comes back through onStreamingSuccess or
                                // onStreamingError.
                                streamingGenerator = new StreamingGenerator(DetailActivity.this, DetailActivity.this, getString(R.string.ref_app_name));
                                Watchnow.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        // Re-shows the shared dialog. Both streaming callbacks
                                        // dismiss it.
                                        dialog.show();
                                        streamingGenerator.start(String.valueOf(response.body().getWatch_now().get(0).getContent_id()),
                                                response.body().getWatch_now().get(0).getProduct_id(),
                                                response.body().getWatch_now().get(0).getProject_id(),
                                                response.body().getWatch_now().get(0).getScope(),
                                                response.body().getWatch_now().get(0).getContent_type(),
                                                response.body().getWatch_now().get(0).getLifestyle(),"");
                                    }
                                });
                            }
                        }
                        // Built after tabs is assigned above, because getCount reads tabs.length.
                        PagertabAdapter adapter = new PagertabAdapter(getSupportFragmentManager());
                        adapter.setDataEntities(response.body());
                        mPager.setAdapter(adapter);
                        mSlidingTabs.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
                        mSlidingTabs.setSelectedIndicatorColors(getResources().getColor(R.color.cPrimary));
                        mSlidingTabs.setDistributeEvenly(true);
                        mSlidingTabs.setViewPager(mPager);
                        mSlidingTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override public void onPageSelected(int position) {}

                            @Override public void onPageScrollStateChanged(int state) {}
                        });
                        // With two tabs, an offscreen limit of 2 keeps both pages alive once
                        // created, so switching tabs does not rebuild them.
                        mPager.setCurrentItem(0, true);
                        mPager.setOffscreenPageLimit(2);
                        // Dismissed only after the pager and tabs are configured, so the dialog
                        // covers the whole setup.
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                // Network or conversion failure: the dialog is dismissed and the throwable's
                // message is shown as a long toast.
                dialog.dismiss();
                Toast.makeText(DetailActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Finds the title and logo in the toolbar's root view, hides the logo, and shows the item
     * title in bold. The title is also recorded as the analytics screen name. The toolbar is then
     * installed as the action bar with a back arrow and faded in.
     */
    private void setToolbar(String titleName) {

        TextView title = (TextView) mToolbar.getRootView().findViewById(R.id.toolbar_title);

        ImageView logo = (ImageView) mToolbar.getRootView().findViewById(R.id.toolbar_logo);
        logo.setVisibility(View.GONE);

        title.setTypeface(fontManager.getTBold());
        title.setText(titleName);

        AnalyticsManager.getInstance().trackScreen(titleName);

        setSupportActionBar(mToolbar);
        // The two-argument getDrawable with a null theme exists only from Lollipop. Older versions
        // go through ContextCompat for the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha,null));
        } else {
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setVisibility(View.VISIBLE);
        // Starts fully transparent, so the animation fades it in to alpha 1 while shifting it down
        // by its own height.
        mToolbar.setAlpha(0);
        mToolbar.animate().translationY(mToolbar.getHeight())
                .alpha(1);
        // The grey box fades in 1000 ms after the toolbar, from alpha 0 to 1.
        weakHandler.postDelayed(new Runnable() {
            @Override public void run() {
                grey_box.setVisibility(View.VISIBLE);
                grey_box.setAlpha(0.0f);
                grey_box.animate().alpha(1.0f);
            }
        }, 1000);
    }

    /**
     * Fetches the new/next-program record. It fills the same header fields as the highlight path
     * and has no watch-now button.
     */
    private void callServiceDetail(String id){
        final Call<DetailNewNextProEntity> call = restClient.getApiService().getApiDetailNewNextProgram(id);
        call.enqueue(new retrofit.Callback<DetailNewNextProEntity>() {
            @Override
            public void onResponse(Response<DetailNewNextProEntity> response) {
                // Responses that arrive after onDestroy are ignored entirely.
                if (running) {
                    // An error status has no body: shown as a failure.
                    if (response.body() == null) {
                        dialog.dismiss();
                        Toast.makeText(DetailActivity.this, response.message(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    setToolbar(response.body().getTitle());
                    txtTitleHeader.setText(response.body().getTitle());
                    txtTitleDesc.setText(Html.fromHtml(response.body().getDescription()));
                    Glide.with(DetailActivity.this).load(response.body().getThumbnail()).into(image);
                    // Relies on tabs having been set to tabs_other in ApiGetData before this
                    // callback runs.
                    PagertabNewAndNextprogramAdapter adapter = new PagertabNewAndNextprogramAdapter(getSupportFragmentManager());
                    adapter.setDataEntities(response.body());
                    mPager.setAdapter(adapter);
                    mSlidingTabs.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
                    mSlidingTabs.setSelectedIndicatorColors(getResources().getColor(R.color.cPrimary));
                    mSlidingTabs.setDistributeEvenly(true);
                    mSlidingTabs.setViewPager(mPager);
                    mSlidingTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                        @Override public void onPageSelected(int position) {}

                        @Override public void onPageScrollStateChanged(int state) {}
                    });
                    mPager.setCurrentItem(0, true);
                    mPager.setOffscreenPageLimit(2);
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Dismisses the dialog and shows the failure message, as on the highlight path.
                dialog.dismiss();
                Toast.makeText(DetailActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow finishes the activity with any shared-element exit
            // transition.
            case android.R.id.home:
                ActivityCompat.finishAfterTransition(this);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancels the loading dialog first so it is not left on screen, then finishes with the exit
     * transition.
     */
    @Override public void onBackPressed() {
        dialog.cancel();
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Hands the generated URL to any installed app that accepts a video MIME type.
     */
    @Override public void onStreamingSuccess(String streamingUrl) {
        dialog.dismiss();
        Intent videoIntent = new Intent(Intent.ACTION_VIEW);
        videoIntent.setDataAndType(Uri.parse(streamingUrl), "video/*");
        startActivity(videoIntent);
    }

    /**
     * Dismisses the dialog shown by the watch-now click and reports the generator's message.
     */
    @Override public void onStreamingError(String message) {
        dialog.dismiss();
        Toast.makeText(DetailActivity.this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Pages for a highlight record. Every fragment receives that record and exclusive set to true.
     */
    class PagertabAdapter extends FragmentStatePagerAdapter {

        public PagertabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public int getItemPosition(Object object) {
            // refresh all fragments when data set changed
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh Bundle per page, so the two fragments never share arguments.
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    bundle.putParcelable("parsedData", dataEntities);
                    bundle.putBoolean("exclusive", true);

                    Fragment fraTrailer = new TabTralierFragment();
                    fraTrailer.setArguments(bundle);
                    return fraTrailer;
                case 1:
                    bundle.putParcelable("parsedData", dataEntities);
                    bundle.putBoolean("exclusive", true);

                    Fragment fraInfo = new TabInfoFragment();
                    fraInfo.setArguments(bundle);
                    return fraInfo;
            }
            // Positions other than 0 and 1 get no fragment. Only a tabs array of length two or
            // less avoids reaching this.
            return null;
        }

        @Override public CharSequence getPageTitle(int position) {
            // The modulo wraps the index into range; for example, with two titles, position 3
            // reads title 1. The title is upper-cased in the default locale, which onDestroy
            // resets.
            return tabs[position % tabs.length].toUpperCase();
        }

        @Override public int getCount() {
            return tabs.length;
        }

        /**
         * Assigned by setDataEntities before the adapter is attached to the pager. Otherwise
         * getItem would put null into the arguments.
         */
        DetailHilightEntity dataEntities;

        public void setDataEntities(DetailHilightEntity dataEntities){
            this.dataEntities = dataEntities;
        }
    }

    /**
     * Clears running so pending detail responses are dropped. It then resets the app locale from
     * the "language_preference" setting. "Thai" selects th; any other or missing value selects en.
     * The process-wide default locale is updated as well as the base context's configuration.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        running = false;
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(DetailActivity.this);
        Configuration config = getBaseContext().getResources().getConfiguration();

        if (settings.getString("language_preference", "").equals("Thai")) {
            config.locale = new Locale("th");
            Locale.setDefault(config.locale);
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        } else {
            config.locale = new Locale("en");
            Locale.setDefault(config.locale);
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }


    /**
     * Same two-page layout as PagertabAdapter, but for a new/next-program record, and each
     * fragment gets exclusive set to false.
     */
    class PagertabNewAndNextprogramAdapter extends FragmentStatePagerAdapter {

        public PagertabNewAndNextprogramAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public int getItemPosition(Object object) {
            // refresh all fragments when data set changed
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Built per call with the record under "parsedData", matching the key used by the
            // highlight adapter.
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    bundle.putParcelable("parsedData", dataEntities);
                    bundle.putBoolean("exclusive", false);

                    Fragment fraTrailer = new TabTralierFragment();
                    fraTrailer.setArguments(bundle);
                    return fraTrailer;
                case 1:
                    bundle.putParcelable("parsedData", dataEntities);
                    bundle.putBoolean("exclusive", false);

                    Fragment fraInfo = new TabInfoFragment();
                    fraInfo.setArguments(bundle);
                    return fraInfo;
            }
            return null;
        }

        @Override public CharSequence getPageTitle(int position) {
            // Wraps positions into the tabs array and upper-cases each title, as in the highlight
            // adapter.
            return tabs[position % tabs.length].toUpperCase();
        }

        @Override public int getCount() {
            return tabs.length;
        }

        /**
         * Set from the detail response before this adapter is attached to the pager.
         */
        DetailNewNextProEntity dataEntities;

        public void setDataEntities(DetailNewNextProEntity dataEntities){
            this.dataEntities = dataEntities;
        }
    }
}
