/*
 * registerIfNeeded first reads the id cached in the gcm_client preferences, and only when that is
 * empty starts a thread that registers with the project number. That thread commits the new id and
 * posts the result, or the IOException's message, back through a Handler on the main looper. Only
 * the application context is kept, not the activity.
 */
package com.alrovio.mobile.android.hmovie.rest.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Gets this device's push registration id: the cached one if there is one, otherwise a new one
 * from GoogleCloudMessaging (registered on a background thread, then cached). The handler is
 * always called on the main thread.
 */
public class GCMClientManager {

    private static final String TAG = "GCMClientManager";
    private static final String PREFS_NAME = "gcm_client";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private final Context context;
    private final String projectNumber;

    public GCMClientManager(Activity activity, String projectNumber) {
        this.context = activity.getApplicationContext();
        this.projectNumber = projectNumber;
    }

    public void registerIfNeeded(final RegistrationCompletedHandler handler) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String registrationId = prefs.getString(KEY_REGISTRATION_ID, "");
        // An empty string is the default for a missing key, so a missing id and a stored empty id
        // both lead to a new registration. A cached id reaches the handler at once on the calling
        // thread, with isNewRegistration false.
        if (!registrationId.isEmpty()) {
            handler.onSuccess(registrationId, false);
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override public void run() {
                try {
                    final String newId = GoogleCloudMessaging.getInstance(context).register(projectNumber);
                    // commit writes synchronously, but this runs on the worker thread. The id is
                    // cached before the handler hears of it.
                    prefs.edit().putString(KEY_REGISTRATION_ID, newId).commit();
                    mainHandler.post(new Runnable() {
                        @Override public void run() {
                            handler.onSuccess(newId, true);
                        }
                    });
                } catch (final IOException e) {
                    // Only IOException is caught. Its message is delivered on the main thread like
                    // a success, and the default onFailure just logs it.
                    mainHandler.post(new Runnable() {
                        @Override public void run() {
                            handler.onFailure(e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    public static abstract class RegistrationCompletedHandler {

        public abstract void onSuccess(String registrationId, boolean isNewRegistration);

        /** Logs the error; overriders may call super. */
        public void onFailure(String ex) {
            Log.e(TAG, "Push registration failed: " + ex);
        }
    }
}
