/*
 * Declares the Retrofit calls to the push-notification registration server. Every request is a
 * form-encoded POST that identifies the device by os and devicetoken. Register also sends app and
 * device details plus the pushalert setting. Calls come back unexecuted for the caller to run.
 */
package com.alrovio.mobile.android.hmovie.Interface;

import com.alrovio.mobile.android.hmovie.rest.model.NotifyStatusEntity;
import com.alrovio.mobile.android.hmovie.rest.model.ONOFFPushEntity;
import com.alrovio.mobile.android.hmovie.rest.model.RegisterPushEntity;
import com.alrovio.mobile.android.hmovie.rest.model.UnRegisterPushEntity;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface NotificationService {

    /**
     * Each parameter becomes one form field of the same name, and Retrofit omits a field whose
     * value is null.
     */
    @POST("/index.php/api/register")
    @FormUrlEncoded
    Call<RegisterPushEntity> getPushRegister(@Field("os") String os,
                                   @Field("appname") String appname,
                                   @Field("appversion") String appversion,
                                   @Field("deviceuid") String deviceuid,
                                   @Field("devicetoken") String devicetoken,
                                   @Field("devicename") String devicename,
                                   @Field("devicemodel") String devicemodel,
                                   @Field("deviceversion") String deviceversion,
                                   @Field("pushalert") String pushalert);

    @POST("/index.php/api/register/notifyStatus")
    @FormUrlEncoded
    Call<NotifyStatusEntity> getPushnotifyStatus(@Field("os") String os,
                                   @Field("devicetoken") String devicetoken);

    /**
     * Sends pushalert and content_type for the given token; unlike register, it sends no app or
     * device details.
     */
    @POST("/index.php/api/register/notify")
    @FormUrlEncoded
    Call<ONOFFPushEntity> getPushONOFF(@Field("os") String os,
                                     @Field("devicetoken") String devicetoken,
                                     @Field("pushalert") String pushalert,
                                            @Field("content_type") String content_type);


    /**
     * Like notifyStatus, this takes only os and devicetoken.
     */
    @POST("/index.php/api/register/uninstall")
    @FormUrlEncoded
    Call<UnRegisterPushEntity> getPushUnRegister(@Field("os") String os,
                                       @Field("devicetoken") String devicetoken);
}
