/*
 * Data holder for one advert, with a getter and setter per field and no logic of its own.
 */
package com.pelsaza.aisharecloud.data.entity;

public class AdBean {
    /**
     * Defaults to 0 when never set, while the String fields default to null.
     */
    private int link_type;

    private String url;

    private String img;

    /**
     * The show flag is a String rather than a boolean, so callers compare its text instead of
     * testing it directly.
     */
    private String is_show;

    private String app_identification;

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public int getLink_type() {
        return this.link_type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return this.img;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getIs_show() {
        return this.is_show;
    }

    public void setApp_identification(String app_identification) {
        this.app_identification = app_identification;
    }

    public String getApp_identification() {
        return this.app_identification;
    }
}
