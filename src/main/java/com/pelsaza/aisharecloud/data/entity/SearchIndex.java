/*
 * Carries search page data as two String lists, defaultX and history, plus an is_show int, all set
 * and read through plain getters and setters.
 */
package com.pelsaza.aisharecloud.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SearchIndex {
    /**
     * The input key is the Java keyword default, which cannot be used as a field name, so fastjson
     * maps that key onto defaultX instead.
     */
    @JSONField(name = "default")
    private List<String> defaultX;
    private int is_show;
    private List<String> history;

    public List<String> getDefaultX() {
        return defaultX;
    }

    public List<String> getHistory() {
        return history;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setDefaultX(List<String> defaultX) {
        this.defaultX = defaultX;
    }

    public void setHistory(List<String> history) {
        this.history = history;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }
}
