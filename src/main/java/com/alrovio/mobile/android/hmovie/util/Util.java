package com.alrovio.mobile.android.hmovie.util;

import android.content.Context;

public class Util {

    /**
     * The screen's smallest width in dp; 600 and up is a tablet (the sw600dp convention).
     */
    public static float getsizescreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp;
    }
}
