/*
 * Plain holder of a complaint reason's id and title strings; both stay null until set, with no
 * checks.
 */
package com.pelsaza.aisharecloud.data.entity;

/**
 * A complaint reason the user can pick.
 */
public class ComOpinion {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
