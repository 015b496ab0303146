package com.drametor.common.event;

/**
 * Posted after a login or registration succeeded.
 */
public class LoginSuccessEvent {
}
