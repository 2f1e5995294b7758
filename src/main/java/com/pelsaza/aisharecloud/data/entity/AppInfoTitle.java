package com.pelsaza.aisharecloud.data.entity;

/**
 * The app info entries the app asks for by title.
 */
public enum AppInfoTitle {
    SPLASH_IMG("splash_img"),
    RECHARGE_SIGN("recharge_sign"),
    DISCLAIMER("disclaimer");

    private final String title;

    AppInfoTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
