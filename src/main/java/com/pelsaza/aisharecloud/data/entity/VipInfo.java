/*
 * Holds four int values, ye, zi, normal and lv, plus a title String, each exposed through a plain
 * getter and setter with no checks or derived values.
 */
package com.pelsaza.aisharecloud.data.entity;

/**
 * 会员信息
 */
public class VipInfo {
    /**
     * All four int fields read 0 when the input leaves them out, so a 0 read here cannot tell an
     * absent value from a real zero.
     */
    private int ye;
    private String title;
    private int zi;
    private int normal;
    private int lv;

    public int getLv() {
        return lv;
    }

    public int getNormal() {
        return normal;
    }

    public String getTitle() {
        return title;
    }

    public int getYe() {
        return ye;
    }

    public int getZi() {
        return zi;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYe(int ye) {
        this.ye = ye;
    }

    public void setZi(int zi) {
        this.zi = zi;
    }
}
