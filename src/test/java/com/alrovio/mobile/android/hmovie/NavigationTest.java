/*
 * Checks that Setting's language row flips between Thai and English and restarts MainActivity,
 * that a deep link opens H Exclusive only when it carries FreeZone, and how back behaves on home
 * and elsewhere. switchLanguage makes one full round: it starts Setting, touches the language row,
 * and checks the labels against the stored preference. It then leaves Setting and starts
 * MainActivity from the restart intent. A second call flips the language back, so the order of
 * calls in languageRowFlipsThaiAndEnglish matters.
 */
package com.alrovio.mobile.android.hmovie;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alrovio.mobile.android.hmovie.activity.MainActivity;
import com.alrovio.mobile.android.hmovie.activity.SettingActivity;
import com.alrovio.mobile.android.hmovie.fragment.HMovieFragment;
import com.alrovio.mobile.android.hmovie.fragment.HomeFragment;
import com.alrovio.mobile.android.hmovie.fragment.NowMovieFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import it.neokree.materialnavigationdrawer.elements.MaterialSection;

import static com.alrovio.mobile.android.hmovie.Screens.run;
import static com.alrovio.mobile.android.hmovie.Screens.shown;
import static com.alrovio.mobile.android.hmovie.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Setting's language, the deep link and the back key. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Rule
    public final Screens.Server server = new Screens.Server();

    /**
     * Collects the drawer's section titles in order, so indexes 0 and 11 give Home and About.
     */
    private static List<String> sections(MainActivity activity) {
        List<String> titles = new ArrayList<String>();
        for (MaterialSection section : activity.getSectionList()) {
            titles.add(section.getTitle());
        }
        return titles;
    }

    private static String text(SettingActivity setting, int id) {
        return ((TextView) setting.findViewById(id)).getText().toString();
    }

    /** Taps Setting's language row and returns the MainActivity that leaving Setting starts. */
    private static MainActivity switchLanguage(boolean leaveByUp) throws Exception {
        SettingActivity setting = Screens.start(SettingActivity.class, null);
        // A single ACTION_UP touch at the origin is dispatched to the row, and that alone must
        // switch the language.
        setting.findViewById(R.id.layoutLang).dispatchTouchEvent(
                MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        // The stored language_preference decides which labels are expected, so the check holds
        // whichever way the row flipped.
        boolean thai = "Thai".equals(android.preference.PreferenceManager
                .getDefaultSharedPreferences(setting).getString("language_preference", ""));
        assertEquals(thai ? "ภาษาไทย" : "English", text(setting, R.id.textchange_lang));
        assertEquals(thai ? "ตั้งค่า" : "Setting", text(setting, R.id.toolbar_title));
        assertEquals(thai ? "การแจ้งเตือน" : "Notifications", text(setting, R.id.textcate_noti));
        // Leaving by the toolbar's up item and leaving by back must both finish Setting and start
        // MainActivity.
        if (leaveByUp) {
            setting.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        } else {
            setting.onBackPressed();
        }
        assertTrue(setting.isFinishing());
        Intent restart = started(setting);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The flags must be exactly new task plus clear task, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        MainActivity main = Screens.start(MainActivity.class, restart);
        // Running 1800 ms lets the restarted activity settle before its sections are read.
        run(1800);
        return main;
    }

    @Test
    public void languageRowFlipsThaiAndEnglish() throws Exception {
        MainActivity thai = switchLanguage(false);
        // The first switch leaves the language on Thai and the second on English.
        assertEquals("หน้าแรก", sections(thai).get(0));
        assertEquals("เกี่ยวกับ", sections(thai).get(11));
        MainActivity english = switchLanguage(true);
        assertEquals("Home", sections(english).get(0));
        assertEquals("About", sections(english).get(11));
    }

    private ActivityController<MainActivity> launch(String uri) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        List<ResolveInfo> targets = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
        // The deep link must resolve to MainActivity through the package manager before it is
        // launched.
        assertEquals(MainActivity.class.getName(), targets.get(0).activityInfo.name);
        ActivityController<MainActivity> controller = Screens.launch(MainActivity.class, view);
        run(1800);
        return controller;
    }

    @Test
    public void deepLinkWithFreezoneOpensHExclusiveOnce() throws Exception {
        ActivityController<MainActivity> controller = launch("hmovie://open?FreeZone=1");
        MainActivity activity = controller.get();
        assertTrue(shown(activity) instanceof HMovieFragment);
        assertEquals("H Exclusive", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // Back leaves H Exclusive for home, and pausing and resuming must not reopen it, so the
        // link acts only once.
        activity.onBackPressed();
        run(100);
        assertTrue(shown(activity) instanceof HomeFragment);
        controller.pause().resume();
        run(100);
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void deepLinkWithoutFreezoneStaysHome() throws Exception {
        // A query without FreeZone leaves the activity on home.
        MainActivity activity = launch("hmovie://open?zone=1").get();
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void backOnHomeAsksAgainThenLeaves() throws Exception {
        MainActivity activity = Screens.startMain();
        activity.onBackPressed();
        // The first back only shows this toast.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // A back 2100 ms later shows the toast a second time instead of finishing; one 1000 ms
        // after that finishes the activity.
        run(2100);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        run(1000);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromAChildOrSectionReturnsHome() throws Exception {
        MainActivity activity = Screens.startMain();
        // Back from the Now list child returns to home.
        shown(activity).getView().findViewById(R.id.txtTitle_now_all).performClick();
        run(100);
        assertTrue(shown(activity) instanceof NowMovieFragment);
        activity.onBackPressed();
        run(100);
        assertTrue(shown(activity) instanceof HomeFragment);

        // Index 7 is Movie News; back from it must return to the Home section without an exit
        // toast.
        Screens.openSection(activity, 7);
        activity.onBackPressed();
        run(100);
        assertSame(activity.getSectionList().get(0), activity.getCurrentSection());
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }
}
