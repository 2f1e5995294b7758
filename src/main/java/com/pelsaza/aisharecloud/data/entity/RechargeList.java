/*
 * Holds one page of recharge records as a list of RechargeChild entries, plus a count and an
 * is_show int, filled through plain JavaBean getters and setters.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.List;

public class RechargeList {
    private int count;
    private int is_show;
    /**
     * Stays null until setData is called, so callers must check it before iterating.
     */
    private List<RechargeChild> data;

    public int getCount() {
        return count;
    }

    public List<RechargeChild> getData() {
        return data;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<RechargeChild> data) {
        this.data = data;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }
}
