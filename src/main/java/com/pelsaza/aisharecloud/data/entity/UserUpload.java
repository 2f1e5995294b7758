/*
 * Carries a list of UserUploadData entries with a count and an is_show int. UploadIndex holds
 * these same three fields and adds bg_img.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.List;

public class UserUpload {
    private int count;
    private int is_show;
    private List<UserUploadData> data;

    public int getCount() {
        return count;
    }

    public List<UserUploadData> getData() {
        return data;
    }

    public int getIs_show() {
        return is_show;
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
