/*
 * Builds two Retrofit service proxies once, in the constructor, and hands them out through the
 * getters. Each proxy has its own OkHttpClient, but both share one Gson instance, so dates parse
 * the same way on both.
 */
package com.alrovio.mobile.android.hmovie.rest.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.alrovio.mobile.android.hmovie.Interface.HMovieService;
import com.alrovio.mobile.android.hmovie.Interface.NotificationService;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class RestClient {

    private static final String BASE_URL = "http://api.movies.example";
    private static final String BASE_URL_PUSH = "http://api.movies.example";
    private HMovieService apiService;
    private NotificationService notificationService;

    public RestClient() {
        // The trailing Z expects a numeric zone offset such as +0700 right after the seconds.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        apiService = restAdapter.create(HMovieService.class);

        // Its own base URL constant lets push calls be pointed at another host without touching
        // the main API.
        Retrofit restPushAdapter = new Retrofit.Builder()
                .baseUrl(BASE_URL_PUSH)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        notificationService = restPushAdapter.create(NotificationService.class);

    }

    public HMovieService getApiService() {
        return apiService;
    }

    public NotificationService getPushService(){return notificationService;}
}
