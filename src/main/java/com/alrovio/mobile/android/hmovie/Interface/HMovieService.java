/*
 * Declares the Retrofit calls for the movie content API. Each list method sends a GET to a fixed
 * path whose shelf parameter is already written into the path string, and adds offset and limit
 * paging parameters. Detail methods add an id instead. Every method returns an unexecuted Call, so
 * the caller decides whether to execute or enqueue it.
 */
package com.alrovio.mobile.android.hmovie.Interface;

import com.alrovio.mobile.android.hmovie.rest.model.ChannelEntity;
import com.alrovio.mobile.android.hmovie.rest.model.DetailEntity;
import com.alrovio.mobile.android.hmovie.rest.model.DetailHilightEntity;
import com.alrovio.mobile.android.hmovie.rest.model.DetailNewNextProEntity;
import com.alrovio.mobile.android.hmovie.rest.model.HotShotEntity;
import com.alrovio.mobile.android.hmovie.rest.model.HotstarEntity;
import com.alrovio.mobile.android.hmovie.rest.model.NewsEntity;
import com.alrovio.mobile.android.hmovie.rest.model.NextProgramEntity;
import com.alrovio.mobile.android.hmovie.rest.model.NowShowingEntity;
import com.alrovio.mobile.android.hmovie.rest.model.ReviewEntity;
import com.alrovio.mobile.android.hmovie.rest.model.SoundtrackEntity;
import com.alrovio.mobile.android.hmovie.rest.model.SpecialHilightEntity;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface HMovieService {

    /**
     * getApiNowShowing(0, 20) requests list.php?shelf=3069448&offset=0&limit=20; a null offset or
     * limit is left out of the query.
     */
    @GET("/hmovie/wrap-api/list.php?shelf=3069448")
    Call<NowShowingEntity> getApiNowShowing(@Query("offset") Integer offset, @Query("limit") Integer limit);

    @GET("/hmovie/wrap-api/list.php?shelf=67944")
    Call<NextProgramEntity> getApiNextProgram(@Query("offset") Integer offset, @Query("limit") Integer limit);

    /**
     * Uses list_h.php rather than list.php; getApiDetailHilight likewise uses detail_h.php.
     */
    @GET("/hmovie/wrap-api/list_h.php?shelf=102106")
    Call<SpecialHilightEntity> getApiSpecialHilight(@Query("offset") Integer offset, @Query("limit") Integer limit);

    @GET("/hmovie/wrap-api/list.php?shelf=3314008")
    Call<SoundtrackEntity> getApiSoundtrack(@Query("offset") Integer offset, @Query("limit") Integer limit);

    @GET("/hmovie/wrap-api/list.php?shelf=review")
    Call<ReviewEntity> getApiReview(@Query("offset") Integer offset, @Query("limit") Integer limit);

    @GET("/hmovie/wrap-api/list.php?shelf=news")
    Call<NewsEntity> getApiNews(@Query("offset") Integer offset, @Query("limit") Integer limit);

    @GET("/hmovie/wrap-api/list.php?shelf=3315369")
    Call<HotShotEntity> getApiHotShot(@Query("offset") Integer offset, @Query("limit") Integer limit);

    @GET("/hmovie/wrap-api/list.php?shelf=3315371")
    Call<HotstarEntity> getApiHotStar(@Query("offset") Integer offset, @Query("limit") Integer limit);

    @GET("/hmovie/wrap-api/detail.php")
    Call<DetailEntity> getApiDetail(@Query("id") String id);

    @GET("/hmovie/wrap-api/detail_h.php")
    Call<DetailHilightEntity> getApiDetailHilight(@Query("id") String id);

    /**
     * Same endpoint as getApiDetail; only the type the response is parsed into differs.
     */
    @GET("/hmovie/wrap-api/detail.php")
    Call<DetailNewNextProEntity> getApiDetailNewNextProgram(@Query("id") String id);

    /**
     * live.php takes the same offset and limit paging as the shelf lists but has no shelf
     * parameter.
     */
    @GET("/hmovie/wrap-api/live.php")
    Call<ChannelEntity> getApiChannel(@Query("offset") Integer offset, @Query("limit") Integer limit);
}
