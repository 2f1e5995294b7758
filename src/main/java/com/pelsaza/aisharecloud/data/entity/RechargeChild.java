/*
 * Holds one recharge order's title, price, time and description as strings, plus its status twice:
 * as a number and as ready text. The two status fields are set independently and nothing here
 * keeps them in agreement, so a screen can branch on the number and show the text.
 */
package com.pelsaza.aisharecloud.data.entity;

/**
 * One recharge order of the user.
 */
public class RechargeChild {
    private String title;
    private String price;
    private String status_text;
    private String time;
    private String des;
    private int status;

    public String getDes() {
        return des;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
