/*
 * Holds one option group: a name and a list of integer values in content, each reached through a
 * getter and setter.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.List;

public class LeOptionBean {
    private String name;

    private List<Integer> content;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setContent(List<Integer> content) {
        this.content = content;
    }

    public List<Integer> getContent() {
        return this.content;
    }

}
