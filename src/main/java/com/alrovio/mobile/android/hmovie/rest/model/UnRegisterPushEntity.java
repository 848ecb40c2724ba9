package com.alrovio.mobile.android.hmovie.rest.model;

/**
 * The push server's answer to removing a device (/register/uninstall).
 */
public class UnRegisterPushEntity extends RegisterPushEntity {
}
