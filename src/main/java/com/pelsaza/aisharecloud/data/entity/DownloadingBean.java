package com.pelsaza.aisharecloud.data.entity;

/**
 * A running download in the server's download list; the app reads none of its fields.
 */
public class DownloadingBean {
}
