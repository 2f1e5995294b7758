/*
 * Holds a user's profile together with an access_token, all as plain Strings that are set and read
 * without checks. The level is split into level_id and level_name, both Strings, unlike UserBean
 * and WorkUser, which keep the level as an int.
 */
package com.pelsaza.aisharecloud.data.entity;

public class UserInfo {


    private String flower;
    private String head_img;
    private String nick_name;
    private String uid;
    private String level_id;
    private String level_name;
    /**
     * A credential kept in memory as a plain String, so anything that logs, serialises or persists
     * this object also exposes the token.
     */
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getFlower() {
        return flower;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getLevel_id() {
        return level_id;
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

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setFlower(String flower) {
        this.flower = flower;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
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
