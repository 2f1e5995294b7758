package com.pelsaza.aisharecloud.config;

/**
 * How long the repositories serve a cached answer before they ask again.
 */
public class TimeoutConfig {
    public static long timeoutMillis = 5 * 60 * 1000L;
}
