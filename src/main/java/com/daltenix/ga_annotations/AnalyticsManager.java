// Google Analytics is not served and not rebuilt: this plain form writes each screen view to the log.
package com.daltenix.ga_annotations;

import android.util.Log;

public class AnalyticsManager {

    private static final AnalyticsManager instance = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public void trackScreen(String screenName) {
        Log.i("AnalyticsManager", "Screen view: " + screenName);
    }
}
