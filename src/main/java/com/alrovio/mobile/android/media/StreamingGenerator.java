/*
 * start builds a GET URL from the optional parameters plus appname and device, logs it, and
 * enqueues it on the OkHttp client. The callback runs on OkHttp's thread and turns every outcome
 * into exactly one deliver call, which posts to the main looper. Success needs an HTTP 2xx answer,
 * a JSON status of "success" and a non-empty url. A JSON status of "error" passes its message
 * through. Anything else becomes a generic error that quotes the HTTP code.
 */
package com.alrovio.mobile.android.media;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alrovio.mobile.android.media.util.LOG_Streaming;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Asks the streaming service for a playable URL of one content item, sending the app name and the
 * device model with it. The answer reaches the listener on the main thread.
 */
public class StreamingGenerator {

    private static final String TAG = "StreamingGenerator";
    private static final String STREAMING_URL = "http://api.movies.example/hmovie/wrap-api/streaming.php";
    private final StreamingListener listener;
    private final String appName;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface StreamingListener {
        void onStreamingSuccess(String url);

        void onStreamingError(String message);
    }

    public StreamingGenerator(Context context, StreamingListener listener, String appName) {
        this.listener = listener;
        this.appName = appName;
    }

    /**
     * A null argument is left out of the request; an empty one is sent empty.
     */
    public void start(String contentId, String productId, String projectId, String scope,
                      String contentType, String lifestyle, String duration) {
        HttpUrl.Builder url = HttpUrl.parse(STREAMING_URL).newBuilder();
        // names and values are parallel arrays: entry i of one pairs with entry i of the other, so
        // both must follow the same order. For example, lifestyle is index 5 in each.
        String[] names = {"content_id", "product_id", "project_id", "scope", "content_type", "lifestyle", "duration"};
        String[] values = {contentId, productId, projectId, scope, contentType, lifestyle, duration};
        for (int i = 0; i < names.length; i++) {
            if (values[i] != null) {
                url.addQueryParameter(names[i], values[i]);
            }
        }
        // HttpUrl encodes the values. These two parameters are always added, after whichever
        // optional ones are present.
        url.addQueryParameter("appname", appName).addQueryParameter("device", Build.MODEL);
        Request request = new Request.Builder().url(url.build()).build();
        LOG_Streaming.d(TAG, "Request: " + request.urlString());
        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Request request, IOException e) {
                LOG_Streaming.d(TAG, "Failure: " + e);
                // A network failure has no HTTP code, so the exception's message, which may be
                // null, becomes the error text.
                deliver(null, e.getMessage());
            }

            @Override public void onResponse(Response response) {
                Answer answer = null;
                try {
                    String body = response.body().string();
                    LOG_Streaming.d(TAG, "Response " + response.code() + ": " + body);
                    if (response.isSuccessful()) {
                        // A body that comes with a non-2xx code is logged but not parsed, so any
                        // error message it holds is replaced by the generic one.
                        answer = new Gson().fromJson(body, Answer.class);
                    }
                } catch (IOException | JsonParseException e) {
                    LOG_Streaming.d(TAG, "Unreadable answer: " + e);
                }
                // An empty body makes Gson return null, which falls to the generic branch. A
                // "success" status with an empty url also falls there, because it is not "error".
                if (answer != null && "success".equals(answer.status) && !TextUtils.isEmpty(answer.url)) {
                    deliver(answer.url, null);
                } else if (answer != null && "error".equals(answer.status)) {
                    deliver(null, answer.message);
                } else {
                    deliver(null, "Streaming service error (HTTP " + response.code() + ")");
                }
            }
        });
    }

    /** Calls the listener on the main thread: success with url when it is set, else error. */
    private void deliver(final String url, final String message) {
        mainHandler.post(new Runnable() {
            @Override public void run() {
                // A non-null url is the only success signal; a null url reports an error, even
                // when the message is null.
                if (url != null) {
                    LOG_Streaming.d(TAG, "Success: " + url);
                    listener.onStreamingSuccess(url);
                } else {
                    LOG_Streaming.d(TAG, "Error: " + message);
                    listener.onStreamingError(message);
                }
            }
        });
    }

    /** The service's JSON answer. */
    private static class Answer {
        /**
         * Gson fills these fields by name, so they must match the answer's JSON keys.
         */
        String status;
        String url;
        String message;
    }
}
