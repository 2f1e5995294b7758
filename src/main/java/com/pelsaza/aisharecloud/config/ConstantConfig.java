package com.pelsaza.aisharecloud.config;

/**
 * Ids and keys of the third-party services. These are placeholders: the real values belong to the
 * app's accounts with those services and are not part of the source.
 */
public enum ConstantConfig {
    LE_APP_ID("lelink-app-id"),
    LE_APP_KEY("lelink-app-key"),
    BUGLY_ID("bugly-app-id"),
    UMENG_KEY("umeng-app-key"),
    WEIXIN_APP_ID("weixin-app-id");

    private final String value;

    ConstantConfig(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
