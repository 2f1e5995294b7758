/*
 * Pairs a list of UserUploadData entries with a bg_img String, a count and an is_show int. It
 * carries the same list type as UserUpload and adds only bg_img. No field is derived from another,
 * so count is not checked against the list size.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.List;

public class UploadIndex {
    private String bg_img;
    private int count;
    private int is_show;
    private List<UserUploadData> data;

    public String getBg_img() {
        return bg_img;
    }

    public int getCount() {
        return count;
    }

    public List<UserUploadData> getData() {
        return data;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<UserUploadData> data) {
        this.data = data;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }
}
