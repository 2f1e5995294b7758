/*
 * Holds a comment's author nickname, text and int level. CommentAdapter reads the level to pick a
 * badge, and an unset level of 0 gets the same badge as every other level except 2 and 3.
 */
package com.pelsaza.aisharecloud.data.entity;

/**
 * One comment on a work, as shown over the player.
 */
public class CommentChat {
    private String nick_name;
    private String comment;
    private int level;

    public String getComment() {
        return comment;
    }

    public int getLevel() {
        return level;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
