package com.alrovio.mobile.android.hmovie.rest.model;

/**
 * The push server's answer to switching one content type's alerts on or off (/register/notify).
 */
public class ONOFFPushEntity {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override public String toString() {
        return "ONOFFPushEntity{status=" + status + ", message=" + message + "}";
    }
}
