package com.drametor.common.event;

/**
 * A failed location request with the locator's error code and message.
 */
public class LocationErrorEvent {
    private final int code;
    private final String msg;

    public LocationErrorEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
