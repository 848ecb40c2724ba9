/*
 * Checks paging on the Movie News list, drawer section 7. The first page holds 10 items and the
 * second brings the total to 12. An empty third page adds nothing, and a failed request leaves the
 * list unchanged. The tests call onMoreAsked on the fragment, as an OnMoreListener, or scroll to
 * the last row.
 */
package com.alrovio.mobile.android.hmovie;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alrovio.mobile.android.hmovie.activity.MainActivity;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.alrovio.mobile.android.hmovie.ListSectionsTest.count;
import static com.alrovio.mobile.android.hmovie.Screens.ids;
import static com.alrovio.mobile.android.hmovie.Screens.range;
import static com.alrovio.mobile.android.hmovie.Screens.run;
import static com.alrovio.mobile.android.hmovie.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The paging rules the list sections rest on, on Movie News. */
@RunWith(RobolectricTestRunner.class)
public class PagingRulesTest {

    @Rule
    public final Screens.Server server = new Screens.Server();

    private Fragment news;
    private SuperRecyclerView list;

    private void openNews() throws Exception {
        MainActivity activity = Screens.startMain();
        news = Screens.openSection(activity, 7);
        list = Screens.list(news.getView(), R.id.list);
        // The first page must hold 10 items before any paging starts.
        waitFor("the first page", () -> count(list) == 10);
    }

    @Test
    public void pagesFollowEachOtherAndAnEmptyPageAppendsNothing() throws Exception {
        openNews();
        ((OnMoreListener) news).onMoreAsked(10, 1, 9);
        // A second page of 2 items lifts the count from 10 to 12.
        waitFor("the second page", () -> count(list) == 12);
        ((OnMoreListener) news).onMoreAsked(12, 1, 11);
        // Gives the empty third page time to come back; the count must stay at 12.
        run(500);
        // range is inclusive, so this is 12 ids, 5001 to 5012, in order and without repeats.
        assertEquals(range(5001, 5012), ids(list));
    }

    @Test
    public void aFailedPageLeavesTheListAsItWas() throws Exception {
        openNews();
        // The front still records the call, but its forward to the stopped server fails.
        server.api.stop();
        list.getRecyclerView().scrollToPosition(9);
        run(500);
        // The trailing & keeps offset=10 from matching a longer offset such as 100.
        assertTrue("a next page was asked for", server.called(0, "offset=10&"));
        // the spinner goes, and scrolling to the end may ask for that page again
        assertFalse(list.isLoadingMore());
        assertEquals(View.GONE, list.findViewById(R.id.more_progress).getVisibility());
        assertEquals(range(5001, 5010), ids(list));
    }
}
