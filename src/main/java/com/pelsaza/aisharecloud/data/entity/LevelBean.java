/*
 * Describes one purchasable level: price, original price and per-day price, title, days, level,
 * flower bonus and an int id. Every field except id is a String, so comparing or summing prices or
 * days means parsing the text first.
 */
package com.pelsaza.aisharecloud.data.entity;

public class LevelBean {
    private String price;

    private String original_price;

    /**
     * Defaults to 0 when not set.
     */
    private int id;

    private String title;

    private String days;

    /**
     * Here level is a String, while LevelInfoBean, RecUser and LoginUser keep level as an int.
     */
    private String level;

    private String give_flower;

    private String day_price;

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return this.price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getOriginal_price() {
        return this.original_price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDays() {
        return this.days;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return this.level;
    }

    public void setGive_flower(String give_flower) {
        this.give_flower = give_flower;
    }

    public String getGive_flower() {
        return this.give_flower;
    }

    public void setDay_price(String day_price) {
        this.day_price = day_price;
    }

    public String getDay_price() {
        return this.day_price;
    }
}
