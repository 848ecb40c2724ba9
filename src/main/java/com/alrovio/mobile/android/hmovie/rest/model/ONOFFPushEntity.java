package com.alrovio.mobile.android.hmovie.rest.model;

/**
 * The push server's answer to switching one content type on or off (/register/notify).
 */
public class ONOFFPushEntity extends RegisterPushEntity {
}
