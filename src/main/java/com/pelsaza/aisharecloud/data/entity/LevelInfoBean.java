/*
 * Describes the level a user holds: title, numeric level, a show flag, days, flower bonus, expiry
 * and per-day price. Apart from level, each field is a String with a plain getter and setter.
 */
package com.pelsaza.aisharecloud.data.entity;

public class LevelInfoBean {
    private String title;

    /**
     * An int here, unlike the String level in LevelBean, so matching a LevelInfoBean to a
     * LevelBean needs a conversion.
     */
    private int level;

    private String is_show;

    private String days;

    private String give_flower;

    private String expired;

    private String day_price;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getIs_show() {
        return this.is_show;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDays() {
        return this.days;
    }

    public void setGive_flower(String give_flower) {
        this.give_flower = give_flower;
    }

    public String getGive_flower() {
        return this.give_flower;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getExpired() {
        return this.expired;
    }

    public void setDay_price(String day_price) {
        this.day_price = day_price;
    }

    public String getDay_price() {
        return this.day_price;
    }

}
