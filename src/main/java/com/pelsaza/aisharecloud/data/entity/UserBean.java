/*
 * Holds a user's public profile: nickname, head_img, uid, flower, and a level stored both as an
 * int and as a level_name String. There are only plain getters and setters, so nothing keeps level
 * and level_name consistent with each other.
 */
package com.pelsaza.aisharecloud.data.entity;

public class UserBean {
    private String flower;
    private String head_img;
    /**
     * An int here, whereas UserInfo keeps the level as the String level_id, so values moved
     * between the two types need conversion.
     */
    private int level;
    private String level_name;
    private String nick_name;
    private String uid;

    public String getFlower() {
        return flower;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUid() {
        return uid;
    }

    public void setFlower(String flower) {
        this.flower = flower;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
