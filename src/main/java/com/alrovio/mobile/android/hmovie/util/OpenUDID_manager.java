package com.alrovio.mobile.android.hmovie.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * One id for this device installation: made on the first sync, kept in its own preferences and
 * read back unchanged on every later start.
 */
public class OpenUDID_manager {

    private static final String PREFS_NAME = "openudid_prefs";
    private static final String KEY_UDID = "openudid";
    private static String openUDID;

    public static synchronized void sync(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        openUDID = prefs.getString(KEY_UDID, null);
        if (openUDID == null) {
            openUDID = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_UDID, openUDID).commit();
        }
    }

    /**
     * Null until sync has run.
     */
    public static String getOpenUDID() {
        return openUDID;
    }
}
