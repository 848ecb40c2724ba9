package com.alrovio.mobile.android.hmovie;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.alrovio.mobile.android.hmovie.activity.BlockActivity;
import com.alrovio.mobile.android.hmovie.activity.DetailActivity;
import com.alrovio.mobile.android.hmovie.activity.MainActivity;
import com.alrovio.mobile.android.hmovie.activity.WebviewDetailHTMLActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.alrovio.mobile.android.hmovie.Screens.ids;
import static com.alrovio.mobile.android.hmovie.Screens.range;
import static com.alrovio.mobile.android.hmovie.Screens.tap;
import static com.alrovio.mobile.android.hmovie.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The eight list sections of the drawer: the first page, the next page on load-more (no item
 * skipped or repeated, also when it is asked for again after a failure), pull-to-refresh back to
 * the first page (a failed one keeps the list), and a tap on an item.
 */
@RunWith(RobolectricTestRunner.class)
public class ListSectionsTest {

    @Rule
    public final Screens.Server server = new Screens.Server();

    static int count(SuperRecyclerView list) {
        return list.getRecyclerView().getAdapter().getItemCount();
    }

    /** Scrolls the list to its end and waits until the second page (offset 10) is answered and handled. */
    private void askSecondPage(SuperRecyclerView list) throws Exception {
        int from = server.calls.size();
        list.getRecyclerView().scrollToPosition(0);
        Screens.run(100);
        list.getRecyclerView().scrollToPosition(9);
        waitFor("the second page's answer", () -> server.called(from, "offset=10&")
                && list.findViewById(R.id.more_progress).getVisibility() == View.GONE);
    }

    private void check(int section, int firstId, Class<?> target) throws Exception {
        final MainActivity activity = Screens.startMain();
        Fragment fragment = Screens.openSection(activity, section);
        final SuperRecyclerView list = Screens.list(fragment.getView(), R.id.list);
        waitFor("the first page", () -> count(list) == 10);
        assertEquals(range(firstId, firstId + 9), ids(list));

        // the next page fails, first with no answer, then with an error status: the list stays
        // as it was, and scrolling to the end again asks for that same page
        server.status = -1;
        askSecondPage(list);
        server.status = 503;
        askSecondPage(list);
        assertEquals(range(firstId, firstId + 9), ids(list));
        server.status = 0;
        askSecondPage(list);
        assertEquals(range(firstId, firstId + 11), ids(list));

        // a refresh answered with an error status keeps the list
        server.status = 503;
        int from = server.calls.size();
        ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
        waitFor("the refresh's answer", () -> server.called(from, "offset=0&"));
        Screens.run(300);
        assertEquals(range(firstId, firstId + 11), ids(list));
        server.status = 0;

        ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
        waitFor("the refresh", () -> count(list) == 10);
        assertEquals(range(firstId, firstId + 9), ids(list));

        tap(list, 0);
        final Intent[] started = new Intent[1];
        waitFor("the item's screen", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(target.getName(), started[0].getComponent().getClassName());
        if (target != BlockActivity.class) {
            assertEquals(String.valueOf(firstId), started[0].getStringExtra("id"));
        }
    }

    @Test
    public void hExclusive() throws Exception {
        check(1, 8001, BlockActivity.class);
    }

    @Test
    public void newRelease() throws Exception {
        check(2, 1001, DetailActivity.class);
    }

    @Test
    public void comingSoon() throws Exception {
        check(3, 2001, DetailActivity.class);
    }

    @Test
    public void mustWatchScene() throws Exception {
        check(5, 6001, WebviewDetailHTMLActivity.class);
    }

    @Test
    public void hotestCelebrity() throws Exception {
        check(6, 7001, WebviewDetailHTMLActivity.class);
    }

    @Test
    public void movieNews() throws Exception {
        check(7, 5001, WebviewDetailHTMLActivity.class);
    }

    @Test
    public void movieReview() throws Exception {
        check(8, 4001, WebviewDetailHTMLActivity.class);
    }

    @Test
    public void soundTrack() throws Exception {
        check(9, 3001, WebviewDetailHTMLActivity.class);
    }
}
