/*
 * Extends UserInfo with fields for the signed-in account: flower cash, creation time, days, mobile
 * number and level.
 */
package com.pelsaza.aisharecloud.data.entity;

public class LoginUser extends UserInfo {

    private String flower_cash;
    private String created_at;
    /**
     * days and level are ints that read 0 until set, while the other three added fields stay null.
     */
    private int days;
    private String mobile;
    private int level;


    public String getCreated_at() {
        return created_at;
    }

    public int getDays() {
        return days;
    }

    public String getFlower_cash() {
        return flower_cash;
    }

    public int getLevel() {
        return level;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setFlower_cash(String flower_cash) {
        this.flower_cash = flower_cash;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


}
