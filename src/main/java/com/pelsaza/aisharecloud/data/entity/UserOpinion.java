/*
 * Holds a user's nick_name and head_img Strings. UserComplainUser has the same fields, but the two
 * are separate types, so one cannot be passed where the other is expected.
 */
package com.pelsaza.aisharecloud.data.entity;

public class UserOpinion {
    private String head_img;
    private String nick_name;

    public String getHead_img() {
        return head_img;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
