package com.drametor.common.event;

/**
 * Posted by BaseObserver when a request could not reach the server.
 */
public class NetworkErrorEvent {
}
