package com.alrovio.mobile.android.media.util;

import android.util.Log;

/**
 * Debug log of the streaming library; silent until setIsLoggable(true).
 */
public class LOG_Streaming {

    private static volatile boolean isLoggable = false;

    public static void setIsLoggable(boolean loggable) {
        isLoggable = loggable;
    }

    public static void d(String tag, String msg) {
        if (isLoggable) {
            Log.d(tag, msg);
        }
    }
}
