/*
 * Checks the operator gate on exclusive items. A tap on an item in drawer section 1 opens
 * BlockActivity unless the shadowed telephony service reports the SIM operator name "TrueMove H".
 * In that case it opens DetailActivity with the item's id and an "exclusive" flag. Each test first
 * starts MainActivity into main. tapItem then opens a section, waits for its list to fill, taps a
 * row and waits for Robolectric to record the started activity. The second test also checks
 * section 2 and Home's now-showing row.
 */
package com.alrovio.mobile.android.hmovie;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.alrovio.mobile.android.hmovie.activity.BlockActivity;
import com.alrovio.mobile.android.hmovie.activity.DetailActivity;
import com.alrovio.mobile.android.hmovie.activity.MainActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.alrovio.mobile.android.hmovie.ListSectionsTest.count;
import static com.alrovio.mobile.android.hmovie.Screens.list;
import static com.alrovio.mobile.android.hmovie.Screens.shown;
import static com.alrovio.mobile.android.hmovie.Screens.tap;
import static com.alrovio.mobile.android.hmovie.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H Exclusive is for TrueMove H customers: others get BlockActivity, TrueMove ones the detail. */
@RunWith(RobolectricTestRunner.class)
public class OperatorGateTest {

    /**
     * Runs the stub API server behind the JVM's HTTP proxy for each test, so the lists fill from
     * stub data.
     */
    @Rule
    public final Screens.Server server = new Screens.Server();

    /**
     * Set by each test through Screens.startMain before tapItem reads it.
     */
    private MainActivity main;

    /** Taps item i of section s (its list must hold n items) and returns the screen it opens. */
    private Intent tapItem(int s, int n, int i) throws Exception {
        final SuperRecyclerView list = list(Screens.openSection(main, s).getView(), R.id.list);
        // The list must reach exactly n items; a count that never gets there fails after 10 s.
        waitFor("the list", () -> count(list) == n);
        tap(list, i);
        final Intent[] started = new Intent[1];
        // getNextStartedActivity hands each recorded intent out once, so the poll keeps the one it
        // got in a one-slot array, which the lambda can write to.
        waitFor("the next screen", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void otherOperatorsGetTheBlockScreen() throws Exception {
        main = Screens.startMain();
        // Taps the first of section 1's 10 items; with no operator name set it must lead to the
        // block screen.
        Intent block = tapItem(1, 10, 0);
        assertEquals(BlockActivity.class.getName(), block.getComponent().getClassName());
        BlockActivity activity = Screens.start(BlockActivity.class, block);
        assertTrue(activity.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
        assertEquals("Sorry, H Exclusive is for TrueMove H customers only.",
                ((TextView) activity.findViewById(R.id.txtBlockMessage)).getText().toString());
        // The close button must finish the block screen.
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trueMoveCustomersGetTheExclusiveDetail() throws Exception {
        // Set before MainActivity starts, so the tap below is checked against this operator name.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimOperatorName("TrueMove H");
        main = Screens.startMain();
        Intent detail = tapItem(1, 10, 2);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8003", detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("exclusive", false));

        // New Release and Home's now-showing row pass the same check on
        assertTrue(tapItem(2, 10, 0).getBooleanExtra("exclusive", false));
        // Section 0 is Home, whose now-showing row is its own list of 5 items.
        Screens.openSection(main, 0);
        final SuperRecyclerView now = list(shown(main).getView(), R.id.list_now);
        waitFor("the now-showing row", () -> count(now) == 5);
        tap(now, 0);
        // Screens.started fails at once if the tap started nothing.
        assertTrue(Screens.started(main).getBooleanExtra("exclusive", false));
    }
}
