/*
 * Holds a search hit's id as a string, its type as an int and its title; the type is kept as
 * given, with no mapping to a name here.
 */
package com.pelsaza.aisharecloud.data.entity;

/**
 * One search result: a work's id, type and title.
 */
public class SearchTime {
    private String id;
    private int type;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
