/*
 * Stand-in drawer library (see MaterialNavigationDrawer): the three typefaces the app asks for,
 * taken from the system, so no font files are needed.
 */
package it.neokree.materialnavigationdrawer.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class TypefaceManager {

    public TypefaceManager(AssetManager assets) {
    }

    public Typeface getTBold() {
        return Typeface.DEFAULT_BOLD;
    }

    public Typeface getTMdium() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public Typeface getTLight() {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }
}
