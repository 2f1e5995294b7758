/*
 * Carries a list of RebundBean entries with a count and an is_show int. No field is checked
 * against or derived from another, so count may differ from the list size.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.List;

public class UserRefund {
    private List<RebundBean> data;
    private int count;
    private int is_show;

    public int getCount() {
        return count;
    }

    public List<RebundBean> getData() {
        return data;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<RebundBean> data) {
        this.data = data;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }
}
