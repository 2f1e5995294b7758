/*
 * Holds one comment option as a config_id paired with a title, both Strings that are set and read
 * without checks.
 */
package com.pelsaza.aisharecloud.data.entity;

public class UserComment {
    private String config_id;
    private String title;

    public String getConfig_id() {
        return config_id;
    }

    public String getTitle() {
        return title;
    }

    public void setConfig_id(String config_id) {
        this.config_id = config_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
