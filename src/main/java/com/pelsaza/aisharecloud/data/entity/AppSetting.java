/*
 * Data holder for app-wide settings: a contact email and QQ, a login notice and two image fields.
 * Each is a String exposed through a plain getter and setter.
 */
package com.pelsaza.aisharecloud.data.entity;

public class AppSetting {
    private String email;

    private String qq;

    private String login_notice;

    /**
     * Both image fields are plain strings, stored exactly as set with no format check.
     */
    private String upload_bg_img;

    private String service_img;

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return this.email;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQq() {
        return this.qq;
    }

    public void setLogin_notice(String login_notice) {
        this.login_notice = login_notice;
    }

    public String getLogin_notice() {
        return this.login_notice;
    }

    public void setUpload_bg_img(String upload_bg_img) {
        this.upload_bg_img = upload_bg_img;
    }

    public String getUpload_bg_img() {
        return this.upload_bg_img;
    }

    public void setService_img(String service_img) {
        this.service_img = service_img;
    }

    public String getService_img() {
        return this.service_img;
    }
}
