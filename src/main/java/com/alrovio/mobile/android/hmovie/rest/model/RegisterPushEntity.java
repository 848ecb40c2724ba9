package com.alrovio.mobile.android.hmovie.rest.model;

/**
 * The push server's answer to a device registration (/register): a status and a message. Its
 * other answers have the same shape.
 */
public class RegisterPushEntity {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "{status=" + status + ", message=" + message + "}";
    }
}
