package com.drametor.common.base;

/**
 * Server address and download location.
 */
public class BaseContent {
    /**
     * Base URL of the backend, without a path (ApiServer mixes "/api/.." and "api/.." routes).
     * Tests and the start command set it to the port the backend stand-in got; ApiRetrofit reads
     * it whenever it hands out a client, so a change takes effect for presenters made afterwards.
     */
    public static String baseUrl = "http://127.0.0.1:8080/";
    /**
     * Directory for the update APK, ending with a file separator; set by CommonAppContext.onCreate.
     */
    public static String baseFileName;
}
