/*
 * Stand-in for com.badoo.mobile.util.WeakHandler (android-weak-handler, not served here). Own code
 * with the members the app calls: runs the posted tasks on the creating thread's looper.
 */
package com.badoo.mobile.util;

import android.os.Handler;

public class WeakHandler {

    private final Handler handler = new Handler();

    public final boolean post(Runnable task) {
        return handler.post(task);
    }

    public final boolean postDelayed(Runnable task, long delayMillis) {
        return handler.postDelayed(task, delayMillis);
    }
}
