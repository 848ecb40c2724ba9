/*
 * Checks MainActivity's drawer sections, its first screen and the About section, once through
 * Robolectric directly and once through Screens.startMain.
 */
package com.alrovio.mobile.android.hmovie;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alrovio.mobile.android.hmovie.activity.MainActivity;
import com.alrovio.mobile.android.hmovie.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import it.neokree.materialnavigationdrawer.elements.MaterialSection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheSectionsAndHome() {
        // setup takes the activity through its start states, and idling the main looper runs any
        // posted work before the checks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> titles = new ArrayList<String>();
        for (MaterialSection section : activity.getSectionList()) {
            titles.add(section.getTitle());
        }
        // The order matters, because sections are opened by index: openSection with 11 below lands
        // on About.
        assertEquals(Arrays.asList("Home", "H Exclusive", "New Release", "Coming Soon", "Movie Channel",
                "Must Watch Scene", "Hotest Celebrity", "Movie News", "Movie Review", "Sound Track",
                "Setting", "About"), titles);
        // The first section, Home, is current and its fragment fills frame_container.
        assertSame(activity.getSectionList().get(0), activity.getCurrentSection());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);
        // On home the toolbar shows MOVIE instead of the section's title.
        assertEquals("MOVIE", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() throws Exception {
        MainActivity activity = Screens.startMain();
        // Opening About changes the toolbar title to the section's name.
        View about = Screens.openSection(activity, 11).getView();
        assertEquals("About", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("HMovie", ((TextView) about.findViewById(R.id.txtAppName)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.txtAppVersion)).getText().toString());
    }
}
