package com.alrovio.mobile.android.hmovie;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alrovio.mobile.android.hmovie.activity.DetailActivity;
import com.alrovio.mobile.android.hmovie.activity.MainActivity;
import com.alrovio.mobile.android.hmovie.fragment.TabTralierFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.alrovio.mobile.android.hmovie.ListSectionsTest.count;
import static com.alrovio.mobile.android.hmovie.Screens.list;
import static com.alrovio.mobile.android.hmovie.Screens.shown;
import static com.alrovio.mobile.android.hmovie.Screens.tap;
import static com.alrovio.mobile.android.hmovie.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's channel row, Watch now and the episodes hand the stream they resolve to a video player. */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    @Rule
    public final Screens.Server server = new Screens.Server();

    /** Waits for the video the activity hands on, and returns its URL. */
    private static String video(Activity activity) throws Exception {
        // A one-element array lets the lambda keep the intent it finds, since a lambda may only
        // capture effectively final locals; polling stops at the first non-null started activity.
        final Intent[] started = new Intent[1];
        waitFor("the video player", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("video/*", started[0].getType());
        return started[0].getDataString();
    }

    private DetailActivity detail(String id) throws Exception {
        final DetailActivity activity = Screens.start(DetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", id).putExtra("exclusive", true));
        // The detail counts as loaded once the latest dialog, the one shown while loading, is no
        // longer showing.
        waitFor("the detail", () -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    @Test
    public void homeChannelPlaysItsStream() throws Exception {
        MainActivity activity = Screens.startMain();
        android.view.View home = shown(activity).getView();
        // All five channels must be listed before tapping row 1, or the tap could land on a list
        // that is still filling.
        waitFor("the channels", () -> count(list(home, R.id.list_channel)) == 5);
        tap(list(home, R.id.list_channel), 1);
        // Only the prefix is checked because the URL continues with device and duration parameters
        // after appname.
        assertTrue(video(activity).startsWith("http://api.movies.example/stream/live/60002.m3u8?appname=hmovie&"));
    }

    @Test
    public void watchNowPlaysTheMovie() throws Exception {
        DetailActivity activity = detail("8002");
        activity.findViewById(R.id.Watchnow).performClick();
        assertTrue(video(activity).startsWith("http://api.movies.example/stream/vod/70201.m3u8?appname=hmovie_ref&"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void watchNowFailureShowsTheMessageAndDropsTheDialog() throws Exception {
        DetailActivity activity = detail("8002");
        // The detail has already loaded, so only the stream request made by the click meets the
        // stopped server.
        server.api.stop();
        activity.findViewById(R.id.Watchnow).performClick();
        // The progress dialog shows as soon as the click happens, before the request fails.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void episodePlaysItsStream() throws Exception {
        final DetailActivity activity = detail("8001");
        Fragment episodes = null;
        // The last TabTralierFragment found holds the episode list.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabTralierFragment) {
                episodes = fragment;
            }
        }
        tap(list(episodes.getView(), R.id.list), 1);
        assertTrue(video(activity).startsWith("http://api.movies.example/stream/vod/70102.m3u8?appname=hmovie_ref&"));
    }
}
