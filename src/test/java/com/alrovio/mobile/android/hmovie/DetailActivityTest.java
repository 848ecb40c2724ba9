/*
 * Drives DetailActivity under Robolectric against the Screens.Server rule, opening it with an id
 * and an exclusive flag. It then checks the header, the toolbar title, the pager tab titles, the
 * trailer or episode list, the info tab and the Watch now button. Each test builds its intent with
 * detail and launches it through open. waitForDetail then polls until the pager has an adapter and
 * the trailer tab has a view, so assertions only run on a filled screen. The controller and
 * activity fields carry the screen between these helpers and are replaced on each open or rebuild,
 * so tab reads whichever activity was set last.
 */
package com.alrovio.mobile.android.hmovie;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alrovio.mobile.android.hmovie.activity.DetailActivity;
import com.alrovio.mobile.android.hmovie.fragment.TabInfoFragment;
import com.alrovio.mobile.android.hmovie.fragment.TabTralierFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.alrovio.mobile.android.hmovie.Screens.ids;
import static com.alrovio.mobile.android.hmovie.Screens.list;
import static com.alrovio.mobile.android.hmovie.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * Tests set this rule's status to make the server answer with an error, and read the calls it
     * received through called.
     */
    @Rule
    public final Screens.Server server = new Screens.Server();

    private ActivityController<DetailActivity> controller;
    private DetailActivity activity;

    /**
     * The id goes in as a String extra and the flag as a boolean extra; the tests pair them, for
     * example 8001 with true for a series and 1001 with false for a plain movie.
     */
    private Intent detail(String id, boolean exclusive) {
        return new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("id", id).putExtra("exclusive", exclusive);
    }

    /**
     * Overwrites the controller field, so after a second open in one test every helper works on
     * the new screen and the earlier one is left behind.
     */
    private ViewPager open(String id, boolean exclusive) throws Exception {
        controller = Screens.launch(DetailActivity.class, detail(id, exclusive));
        return waitForDetail();
    }

    /**
     * Used both after a launch and after Screens.rebuild, because it re-reads the activity from
     * the controller instead of keeping the old one.
     */
    private ViewPager waitForDetail() throws Exception {
        activity = controller.get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        waitFor("the detail", () -> pager.getAdapter() != null && tab(TabTralierFragment.class) != null);
        // The loading dialog must already be closed once the detail is shown; the latest dialog is
        // read directly, so one must have been shown by now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return pager;
    }

    /**
     * Returns the root view of the first fragment of this type that has a view, or null while none
     * has, which is what lets waitFor poll on it.
     */
    private View tab(Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * The cast is unchecked, so the id must name a TextView under root.
     */
    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsHeaderTrailersAndInfo() throws Exception {
        ViewPager pager = open("1001", false);
        assertEquals("The Lantern Keeper", text(activity.getWindow().getDecorView(), R.id.txtTitleHeader));
        assertEquals("The Lantern Keeper", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("TRAILER", pager.getAdapter().getPageTitle(0));
        assertEquals("INFO", pager.getAdapter().getPageTitle(1));
        // Item 1001's trailer list holds two entries.
        assertEquals(2, list(tab(TabTralierFragment.class), R.id.list).getRecyclerView().getAdapter().getItemCount());
        // The info tab is awaited on its own because waitForDetail only waits for the trailer tab.
        waitFor("the info tab", () -> tab(TabInfoFragment.class) != null);
        View info = tab(TabInfoFragment.class);
        assertTrue(text(info, R.id.textSynopsis).startsWith("A lighthouse keeper"));
        // The actor and director lines begin with a space, a colon and a space before the names.
        assertEquals(" : Maren Holloway, Dario Quint, Selene Varga", text(info, R.id.textActors));
        assertEquals(" : Halden Brooke", text(info, R.id.textDirector));
        assertEquals(View.GONE, activity.findViewById(R.id.btnWatchnow).getVisibility());
    }

    @Test
    public void exclusiveSeriesShowsEpisodes() throws Exception {
        ViewPager pager = open("8001", true);
        assertEquals("EPISODES", pager.getAdapter().getPageTitle(0));
        // Episodes are compared by id, 8101 through 8103, not just by count.
        assertEquals(Screens.range(8101, 8103), ids(list(tab(TabTralierFragment.class), R.id.list)));
        assertEquals(View.GONE, activity.findViewById(R.id.btnWatchnow).getVisibility());
    }

    @Test
    public void exclusiveMovieShowsTrailersAndWatchNow() throws Exception {
        ViewPager pager = open("8002", true);
        assertEquals("TRAILER", pager.getAdapter().getPageTitle(0));
        assertEquals(2, list(tab(TabTralierFragment.class), R.id.list).getRecyclerView().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnWatchnow).getVisibility());
    }

    @Test
    public void eitherEndpointShowsAnyHeldItem() throws Exception {
        // Home's highlight pager opens a highlight as plain detail; a TrueMove SIM opens New Release as exclusive
        open("8001", false);
        // Item 8001 opened without the exclusive flag still shows its title and a one-entry list.
        assertEquals("Harrowgate Station", text(activity.getWindow().getDecorView(), R.id.txtTitleHeader));
        assertEquals("Harrowgate Station", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals(1, list(tab(TabTralierFragment.class), R.id.list).getRecyclerView().getAdapter().getItemCount());
        // Reopening 1001 with the flag set must still give the plain movie's tabs and a hidden
        // Watch now, and neither open may have shown a toast.
        ViewPager pager = open("1001", true);
        assertEquals("The Lantern Keeper", text(activity.getWindow().getDecorView(), R.id.txtTitleHeader));
        assertEquals("The Lantern Keeper", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("TRAILER", pager.getAdapter().getPageTitle(0));
        assertEquals("INFO", pager.getAdapter().getPageTitle(1));
        assertEquals(2, list(tab(TabTralierFragment.class), R.id.list).getRecyclerView().getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.btnWatchnow).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsComeBackWhenTheScreenIsRebuilt() throws Exception {
        // a highlight movie (trailers and Watch now), a series (episodes) and a plain item
        open("8002", true);
        // The new controller from rebuild is stored before waitForDetail reads the activity from
        // it.
        controller = Screens.rebuild(controller, DetailActivity.class);
        waitForDetail();
        assertEquals(2, list(tab(TabTralierFragment.class), R.id.list).getRecyclerView().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnWatchnow).getVisibility());

        open("8001", true);
        controller = Screens.rebuild(controller, DetailActivity.class);
        waitForDetail();
        assertEquals(Screens.range(8101, 8103), ids(list(tab(TabTralierFragment.class), R.id.list)));

        open("1001", false);
        controller = Screens.rebuild(controller, DetailActivity.class);
        waitForDetail();
        assertEquals(2, list(tab(TabTralierFragment.class), R.id.list).getRecyclerView().getAdapter().getItemCount());
        waitFor("the info tab", () -> tab(TabInfoFragment.class) != null);
        assertEquals(" : Halden Brooke", text(tab(TabInfoFragment.class), R.id.textDirector));
    }

    @Test
    public void anErrorStatusShowsTheFailure() throws Exception {
        // The error status stays set for both passes of the loop.
        server.status = 503;
        for (boolean exclusive : new boolean[] {false, true}) {
            // The count is taken before each start so the second pass waits for a new toast
            // instead of passing on the first pass's toast.
            final int shown = ShadowToast.shownToastCount();
            activity = Screens.start(DetailActivity.class, detail("1001", exclusive));
            waitFor("the failure", () -> ShadowToast.shownToastCount() > shown);
            // The toast shows the reason phrase of status 503.
            assertEquals("Service Unavailable", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void leavingBeforeTheAnswerChangesNothing() throws Exception {
        controller = Screens.launch(DetailActivity.class, detail("8002", true));
        // Back is pressed and the activity destroyed before the server answers.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // With the exclusive flag set, detail_h.php is the call waited for; 300 ms more are then
        // run so a late answer would be handled, and the header must still be empty.
        waitFor("the highlight's answer", () -> server.called(0, "detail_h.php"));
        Screens.run(300);
        assertEquals("", text(controller.get().getWindow().getDecorView(), R.id.txtTitleHeader));
    }

    @Test
    public void unknownIdShowsTheFailure() throws Exception {
        // Id 404 gives a failure: some toast appears, no dialog stays open, and the activity does
        // not finish.
        activity = Screens.start(DetailActivity.class, detail("404", false));
        waitFor("the failure", () -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
