/*
 * Runs MainActivity's home screen against the Screens.Server rule and checks the highlight pager
 * and six item rows, the error case, a rebuild, and taps that open the detail, news and section
 * screens. startHome starts the activity, and waitForHome stores the shown fragment's view in
 * home. It then polls until every row has at least five items and the pager has an adapter. The
 * activity and home fields are set by these helpers and read by each test, so home must be read
 * again after the activity is rebuilt.
 */
package com.alrovio.mobile.android.hmovie;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alrovio.mobile.android.hmovie.activity.DetailActivity;
import com.alrovio.mobile.android.hmovie.activity.MainActivity;
import com.alrovio.mobile.android.hmovie.activity.WebviewDetailHTMLActivity;
import com.alrovio.mobile.android.hmovie.fragment.HilightBoxFragment;
import com.alrovio.mobile.android.hmovie.fragment.HotShotFragment;
import com.alrovio.mobile.android.hmovie.fragment.HotstarFragment;
import com.alrovio.mobile.android.hmovie.fragment.NewsFragment;
import com.alrovio.mobile.android.hmovie.fragment.NextMovieFragment;
import com.alrovio.mobile.android.hmovie.fragment.NowMovieFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.alrovio.mobile.android.hmovie.Screens.ids;
import static com.alrovio.mobile.android.hmovie.Screens.list;
import static com.alrovio.mobile.android.hmovie.Screens.range;
import static com.alrovio.mobile.android.hmovie.Screens.run;
import static com.alrovio.mobile.android.hmovie.Screens.shown;
import static com.alrovio.mobile.android.hmovie.Screens.started;
import static com.alrovio.mobile.android.hmovie.Screens.tap;
import static com.alrovio.mobile.android.hmovie.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public final Screens.Server server = new Screens.Server();

    private MainActivity activity;
    private View home;

    private void startHome() throws Exception {
        activity = Screens.startMain();
        waitForHome();
    }

    private void waitForHome() throws Exception {
        // Taken from the fragment shown at this moment, which is why this has to run again after a
        // rebuild.
        home = shown(activity).getView();
        final int[] rows = {R.id.list_now, R.id.list_next, R.id.list_news, R.id.list_hotshot, R.id.list_hotstar, R.id.list_channel};
        waitFor("the home rows", () -> {
            for (int row : rows) {
                // Every row holds five items in the assertions below; a row with fewer keeps the
                // wait polling.
                if (list(home, row).getRecyclerView().getAdapter().getItemCount() < 5) {
                    return false;
                }
            }
            // The pager's adapter is checked only after all rows have filled.
            return ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter() != null;
        });
    }

    @Test
    public void highlightsAndRowsFillFromTheServer() throws Exception {
        startHome();
        ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        // The server supplies nine highlight pages.
        assertEquals(9, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(range(1001, 1005), ids(list(home, R.id.list_now)));
        assertEquals(range(2001, 2005), ids(list(home, R.id.list_next)));
        assertEquals(range(5001, 5005), ids(list(home, R.id.list_news)));
        assertEquals(range(6001, 6005), ids(list(home, R.id.list_hotshot)));
        assertEquals(range(7001, 7005), ids(list(home, R.id.list_hotstar)));
        assertEquals(range(9001, 9005), ids(list(home, R.id.list_channel)));
    }

    @Test
    public void anErrorStatusLeavesHomeEmpty() throws Exception {
        // Every answer is an error; the test waits for the live.php call and then runs 300 ms
        // more, so late answers are handled before the rows are counted.
        server.status = 503;
        activity = Screens.startMain();
        home = shown(activity).getView();
        waitFor("the rows' answers", () -> server.called(0, "live.php"));
        run(300);
        for (int row : new int[] {R.id.list_now, R.id.list_next, R.id.list_news, R.id.list_hotshot,
                R.id.list_hotstar, R.id.list_channel}) {
            assertEquals(0, list(home, row).getRecyclerView().getAdapter().getItemCount());
        }
        // The pager gets no adapter at all when its answer fails.
        assertNull(((ViewPager) home.findViewById(R.id.view_pager)).getAdapter());
    }

    @Test
    public void highlightsComeBackWhenTheScreenIsRebuilt() throws Exception {
        // Launched with a null intent and run for 1800 ms before waiting, and the same again after
        // the rebuild.
        ActivityController<MainActivity> controller = Screens.launch(MainActivity.class, null);
        activity = controller.get();
        run(1800);
        waitForHome();
        // Only the rebuilt controller's activity is kept, and waitForHome then reads home from it.
        activity = Screens.rebuild(controller, MainActivity.class).get();
        run(1800);
        waitForHome();
        // every highlight page, those the rebuilt screen restored among them, shows its item
        int pages = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HilightBoxFragment && fragment.getView() != null) {
                assertTrue(((TextView) fragment.getView().findViewById(R.id.txtTitleHeader)).getText().length() > 0);
                pages++;
            }
        }
        // More than nine pages means pages restored by the rebuilt screen are counted along with
        // the new ones, and each must show a title.
        assertTrue(pages > 9);
    }

    @Test
    public void itemsOpenTheirScreens() throws Exception {
        startHome();
        // Position 1 of the now row is item 1002.
        tap(list(home, R.id.list_now), 1);
        Intent detail = started(activity);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("id"));
        // Robolectric's SIM is not TrueMove's
        assertFalse(detail.getBooleanExtra("exclusive", true));

        // Position 2 of the news row opens 5003 in the web view screen.
        tap(list(home, R.id.list_news), 2);
        Intent news = started(activity);
        assertEquals(WebviewDetailHTMLActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("5003", news.getStringExtra("id"));
    }

    @Test
    public void allHeadersOpenTheirSections() throws Exception {
        startHome();
        // Headers and sections are matched by index, so both arrays must keep the same order.
        int[] headers = {R.id.txtTitle_now_all, R.id.txtTitle_next_all, R.id.txtTitle_news_all,
                R.id.txtTitle_hotshot_all, R.id.txtTitle_hotstar_all};
        Class<?>[] sections = {NowMovieFragment.class, NextMovieFragment.class, NewsFragment.class,
                HotShotFragment.class, HotstarFragment.class};
        for (int i = 0; i < headers.length; i++) {
            // The view is read from whatever fragment is shown now, because back brings a home
            // fragment into place on each pass.
            shown(activity).getView().findViewById(headers[i]).performClick();
            run(100);
            assertTrue(sections[i].isInstance(shown(activity)));
            // Back returns to home before the next header is clicked.
            activity.onBackPressed();
            run(100);
        }
    }
}
