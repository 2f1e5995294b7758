/*
 * User summary carried by Recharge: head image, nickname, level name, numeric level and expiry.
 */
package com.pelsaza.aisharecloud.data.entity;

public class RecUser {
    private String head_img;

    private String nick_name;

    /**
     * level_name holds text while level holds an int, and nothing here keeps the two consistent.
     */
    private String level_name;

    private int  level;

    /**
     * expired is kept as raw text, with no date parsing here.
     */
    private String expired;

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getHead_img() {
        return this.head_img;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getNick_name() {
        return this.nick_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getLevel_name() {
        return this.level_name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getExpired() {
        return this.expired;
    }
}
