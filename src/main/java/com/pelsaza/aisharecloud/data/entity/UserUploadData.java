/*
 * Holds one uploaded work: numeric id, title, time, cover image, type, image list and review
 * status, both as a number and as text. It implements Serializable, which holds for a whole object
 * only if the list stored in imgs is itself a serializable implementation. The two status fields
 * are set separately, so nothing here ties the text to the number.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One work the user uploaded, with its review status (0 pending, 1 approved, 2 rejected).
 */
public class UserUploadData implements Serializable {
    private int id;
    private String title;
    private String time;
    private String cover_img;
    private int status;
    private String status_cn;
    private int type;
    /**
     * Null until set; there is no empty-list default.
     */
    private List<String> imgs;

    public String getCover_img() {
        return cover_img;
    }

    public int getId() {
        return id;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_cn() {
        return status_cn;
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

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_cn(String status_cn) {
        this.status_cn = status_cn;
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
}
