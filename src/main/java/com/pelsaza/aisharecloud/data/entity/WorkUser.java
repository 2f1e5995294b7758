/*
 * Holds the level, nick_name, head_img and uid of the user carried inside WordDetail, with plain
 * getters and setters.
 */
package com.pelsaza.aisharecloud.data.entity;

public class WorkUser {
    /**
     * Kept as an int, as in UserBean, so it reads 0 when unset and differs in type from UserInfo's
     * String level_id.
     */
    private int level;
    private String head_img;
    private String nick_name;
    private String uid;

    public String getHead_img() {
        return head_img;
    }

    public int getLevel() {
        return level;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUid() {
        return uid;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
