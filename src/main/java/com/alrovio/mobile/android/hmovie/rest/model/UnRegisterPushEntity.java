package com.alrovio.mobile.android.hmovie.rest.model;

/**
 * The push server's answer to removing a device (/register/uninstall).
 */
public class UnRegisterPushEntity {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override public String toString() {
        return "UnRegisterPushEntity{status=" + status + ", message=" + message + "}";
    }
}
