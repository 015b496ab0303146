package com.drametor.common.event;

/**
 * Tells the app that a new version is out and it should be restarted.
 */
public class UpdateEvent {
}
