/*
 * Runs the phone and tablet channel screens under Robolectric against the per-test server rule;
 * individual tests set its status and held latch and read its calls log. Most tests start a screen
 * through Screens and wait for the channel list and the first stream. They then drive playback by
 * firing the ShadowVideoView's prepared listener, tapping list rows and clicking the play button.
 * Other tests check which screen the drawer opens at each width, the behaviour on an error status
 * or an early exit, and the layout in each orientation.
 */
package com.alrovio.mobile.android.hmovie;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.alrovio.mobile.android.hmovie.activity.ChannelActivity;
import com.alrovio.mobile.android.hmovie.activity.ChannelTabletActivity;
import com.alrovio.mobile.android.hmovie.activity.MainActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import static com.alrovio.mobile.android.hmovie.ListSectionsTest.count;
import static com.alrovio.mobile.android.hmovie.Screens.ids;
import static com.alrovio.mobile.android.hmovie.Screens.range;
import static com.alrovio.mobile.android.hmovie.Screens.run;
import static com.alrovio.mobile.android.hmovie.Screens.started;
import static com.alrovio.mobile.android.hmovie.Screens.tap;
import static com.alrovio.mobile.android.hmovie.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live channels: the phone and tablet screens stream the channel the user picks. */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own server with fresh
     * status, latch and call log.
     */
    @Rule
    public final Screens.Server server = new Screens.Server();

    /**
     * The prefix every expected stream path starts with; the channel's content id and ".m3u8"
     * follow it.
     */
    private static final String STREAM = "http://api.movies.example/stream/live/";

    private VideoView player;
    private ShadowVideoView video;
    private SuperRecyclerView list;

    /** Waits for the channel list and the first stream, as the screen starts them. */
    private void waitForFirstStream(android.app.Activity activity) throws Exception {
        player = (VideoView) activity.findViewById(R.id.streaming_videoview);
        video = shadowOf(player);
        list = (SuperRecyclerView) activity.findViewById(R.id.list);
        // A non-null video path is taken as the sign that the first stream has reached the player.
        waitFor("the first stream", () -> video.getVideoPath() != null);
        assertEquals(range(9001, 9006), ids(list));
        // The first channel, content 60001, is streamed first, with appname=hmovie as its first
        // query parameter.
        assertTrue(video.getVideoPath().startsWith(STREAM + "60001.m3u8?appname=hmovie&"));
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerOpensThePhoneScreen() throws Exception {
        MainActivity main = Screens.startMain();
        // Drawer section 4 is taken to be the live channels entry; the tablet test below relies on
        // the same index.
        main.getSectionList().get(4).getView().performClick();
        assertEquals(ChannelActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void drawerOpensTheTabletScreenFrom600dp() throws Exception {
        MainActivity main = Screens.startMain();
        main.getSectionList().get(4).getView().performClick();
        assertEquals(ChannelTabletActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void phoneStreamsThePickedChannel() throws Exception {
        ChannelActivity activity = Screens.start(ChannelActivity.class, null);
        waitForFirstStream(activity);
        assertEquals("H Movie Hits", text(activity, R.id.streaming_titlevideo));
        View thumbnail = (View) activity.findViewById(R.id.streaming_imagevideo).getParent();
        assertEquals(View.VISIBLE, thumbnail.getVisibility());

        // the player is ready: playback starts and the thumbnail goes
        video.getOnPreparedListener().onPrepared(null);
        run(100);
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, thumbnail.getVisibility());

        // Row 2 is the third channel; the following checks expect its content id, 60003, and its
        // title.
        tap(list, 2);
        waitFor("the picked stream", () -> video.getVideoPath().startsWith(STREAM + "60003.m3u8"));
        assertEquals("Classic Cinema", text(activity, R.id.streaming_titlevideo));
        video.getOnPreparedListener().onPrepared(null);
        run(100);

        View play = activity.findViewById(R.id.streaming_playpausebutton);
        // The first click pauses playback. The second resumes it by streaming again, and the
        // checks after it require that the picked channel (60003) is used rather than the first
        // one.
        play.performClick();
        assertFalse(player.isPlaying());
        play.performClick();
        run(500);
        // the picked channel is streamed again, not the first one
        assertEquals("Classic Cinema", text(activity, R.id.streaming_titlevideo));
        assertTrue(video.getVideoPath().startsWith(STREAM + "60003.m3u8"));
    }

    @Test
    public void unknownContentShowsTheMessage() throws Exception {
        ChannelActivity activity = Screens.start(ChannelActivity.class, null);
        waitForFirstStream(activity);
        // Row 5 is the last channel. Its streaming request is expected to return the
        // unknown-content message shown in a toast, while the screen stays open.
        tap(list, 5);
        waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unknown content: content_id=60006, product_id=hm-live", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anErrorStatusLeavesTheListEmpty() throws Exception {
        // Status 503 makes the channels request fail for both screens. Each round records the call
        // count first, so server.called only considers calls made after that point.
        server.status = 503;
        for (Class<? extends Activity> type : Arrays.asList(ChannelActivity.class, ChannelTabletActivity.class)) {
            final int from = server.calls.size();
            Activity activity = Screens.start(type, null);
            waitFor("the channels' answer", () -> server.called(from, "live.php"));
            run(300);
            // After the failed answer, both screens must show an empty list and must not have
            // given the player any stream.
            assertEquals(0, count((SuperRecyclerView) activity.findViewById(R.id.list)));
            assertNull(shadowOf((VideoView) activity.findViewById(R.id.streaming_videoview)).getVideoPath());
        }
    }

    @Test
    public void leavingBeforeTheChannelsArriveStreamsNothing() throws Exception {
        for (Class<? extends Activity> type : Arrays.asList(ChannelActivity.class, ChannelTabletActivity.class)) {
            // A new latch holds back the live.php answer until the screen has been backed out and
            // destroyed. The call count is taken just before the release, so the checks look only
            // at calls made afterwards.
            server.held = new CountDownLatch(1);
            ActivityController<? extends Activity> controller = Screens.launch(type, null);
            controller.get().onBackPressed();
            controller.pause().stop().destroy();
            final int from = server.calls.size();
            server.held.countDown();
            waitFor("the channels' answer", () -> server.called(from, "live.php"));
            run(300);
            assertNull(shadowOf((VideoView) controller.get().findViewById(R.id.streaming_videoview)).getVideoPath());
            // Once the held answer arrives at the destroyed screen, the player must still have no
            // path and no streaming.php request may have been made.
            assertFalse(server.called(from, "streaming.php"));
        }
    }

    @Test
    public void phoneGoesFullscreenInLandscape() throws Exception {
        ActivityController<ChannelActivity> controller = Screens.launch(ChannelActivity.class, null);
        ChannelActivity activity = controller.get();
        waitForFirstStream(activity);
        // "+land" adds landscape to the current qualifiers. The checks keep reading the same
        // activity object after configurationChange.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // Landscape on a phone hides the lower frame, the banner and the action bar; switching
        // back to portrait must show all three again.
        assertEquals(View.GONE, activity.findViewById(R.id.streaming_buttomframe).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());
        assertFalse(activity.getSupportActionBar().isShowing());

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.streaming_buttomframe).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    @Config(qualifiers = "sw600dp-port")
    public void tabletStreamsTheFirstChannelWithItsDescription() throws Exception {
        ChannelTabletActivity activity = Screens.start(ChannelTabletActivity.class, null);
        waitForFirstStream(activity);
        // The description can still be empty when the first stream is set, so it gets its own
        // wait.
        waitFor("the description", () -> text(activity, R.id.streaming_descriptionvideo).length() > 0);
        assertEquals("H Movie Hits, live around the clock.", text(activity, R.id.streaming_descriptionvideo));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletLandscapeListsChannelsBesideTheVideo() throws Exception {
        ChannelTabletActivity activity = Screens.start(ChannelTabletActivity.class, null);
        waitForFirstStream(activity);
        // Tablet landscape lays the channel list out vertically and hides the banner, whereas the
        // portrait tablet test expects the banner to be visible.
        assertEquals(android.support.v7.widget.LinearLayoutManager.VERTICAL,
                ((android.support.v7.widget.LinearLayoutManager) list.getRecyclerView().getLayoutManager()).getOrientation());
        assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());
    }
}
