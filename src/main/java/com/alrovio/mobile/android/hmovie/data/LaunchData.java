/*
 * Process-wide static holders for a launch URI and its scheme and host strings.
 */
package com.alrovio.mobile.android.hmovie.data;

import android.net.Uri;

public class LaunchData {
    public static String url_scheme = "";
    public static String url_host   = "";
    public static Uri    launch_uri = null;
}
