/*
 * Describes one article in the list that SquareHome carries: author fields, text, images and a
 * video, all filled through setters and read back by getters. Most values, including flower,
 * looks, level and comments, are kept as Strings, so any arithmetic or comparison on them needs
 * parsing by the caller. Only more_imgs and type are ints, and they read 0 when never set.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.List;

public class SquareArticle {

    private String cover_img;
    private String flower;
    private String head_img;
    private String id;
    private String level;
    private String level_name;
    private String looks;
    /**
     * Null until setImgs is called; nothing in this class ties this list's size to more_imgs.
     */
    private List<String> imgs;
    private int more_imgs;
    private String nick_name;
    private String time;
    private String title;
    /**
     * A plain int with no constants defined here, so its meaning comes from the code that reads
     * it; it reads 0 when unset.
     */
    private int type;
    private String uid;
    private String video;
    /**
     * The spelling daration is carried into the getter and setter names, so a binder that matches
     * by property name expects that same spelling in its input.
     */
    private String video_daration;
    private String comments;

    public String getComments() {
        return comments;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getFlower() {
        return flower;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored reference itself, so a caller that changes this list also changes this
     * object's list.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public String getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getLooks() {
        return looks;
    }

    public int getMore_imgs() {
        return more_imgs;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_daration() {
        return video_daration;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setFlower(String flower) {
        this.flower = flower;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public void setLooks(String looks) {
        this.looks = looks;
    }

    public void setMore_imgs(int more_imgs) {
        this.more_imgs = more_imgs;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideo_daration(String video_daration) {
        this.video_daration = video_daration;
    }
}
