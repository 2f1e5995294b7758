/*
 * Carries a work for its detail screen: id, title, time, type, cover, image list or video address,
 * and its comments. more_imgs, limit and notice are plain fields set as received. Nothing in this
 * class ties them to the contents of imgs or video, so a screen must read them alongside those
 * fields.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.List;

/**
 * A work as its detail screen shows it; for a viewer without VIP only the free part (imgs cut, more_imgs and notice set, limit for a video).
 */
public class WordInfo {
    private int id;
    private String title;
    private String time;
    private int type;
    private String cover_img;
    private List<String> imgs;
    private String video;
    /**
     * A primitive, so it reads 0 until set, and an absent value cannot be told apart from a real
     * 0.
     */
    private int more_imgs;
    /**
     * Like more_imgs, it is 0 when unset and is not checked against the video in any way.
     */
    private int limit;
    private String notice;
    /**
     * Null until set, not an empty list, so callers check for null before iterating.
     */
    private List<UserComment> comments_list;

    public List<UserComment> getComments_list() {
        return comments_list;
    }

    public String getCover_img() {
        return cover_img;
    }

    public int getId() {
        return id;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public int getLimit() {
        return limit;
    }

    public int getMore_imgs() {
        return more_imgs;
    }

    public String getNotice() {
        return notice;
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

    public String getVideo() {
        return video;
    }

    public void setComments_list(List<UserComment> comments_list) {
        this.comments_list = comments_list;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMore_imgs(int more_imgs) {
        this.more_imgs = more_imgs;
    }

    public void setNotice(String notice) {
        this.notice = notice;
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

    public void setVideo(String video) {
        this.video = video;
    }
}
