package com.alrovio.mobile.android.hmovie.rest.model;

import java.util.Map;

/**
 * The push server's answer to a status query (/register/notifyStatus): data maps each content type
 * ("1" news, "2" series) to "enabled" or "disabled" for this device.
 */
public class NotifyStatusEntity extends RegisterPushEntity {

    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }

    @Override public String toString() {
        return super.toString() + "{data=" + data + "}";
    }
}
