/*
 * Holds a title entry: a name and a list of strings in content. It has the same shape as
 * LeOptionBean but with String items.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.List;

public class LeTitleBean {
    private String name;

    private List<String> content;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public List<String> getContent() {
        return this.content;
    }

}
