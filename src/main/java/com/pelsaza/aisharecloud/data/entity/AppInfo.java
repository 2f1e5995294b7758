package com.pelsaza.aisharecloud.data.entity;

/**
 * One app info entry: its content is a URL (the splash image, or a page such as the agreement).
 */
public class AppInfo {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
