package com.drametor.common.event;

/**
 * Logout: type 0 is the user's own logout, any other type a forced one (session expired).
 */
public class LoginOutEvent {
    private final int type;

    public LoginOutEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
