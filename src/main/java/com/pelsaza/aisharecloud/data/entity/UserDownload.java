/*
 * Carries a user's downloads as two lists, DownloadedBean entries and DownloadingBean entries,
 * alongside three ints: count, is_show and is_upgrade. Nothing here relates count to the size of
 * either list, and both lists stay null until their setters run.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.List;

public class UserDownload {

    private int count;
    private int is_show;
    /**
     * Like is_show, this is a plain int with no range set in this class, and it reads 0 when never
     * set.
     */
    private int is_upgrade;
    private List<DownloadedBean> downloaded;
    private List<DownloadingBean> downloading;

    public int getCount() {
        return count;
    }

    public List<DownloadedBean> getDownloaded() {
        return downloaded;
    }

    public List<DownloadingBean> getDownloading() {
        return downloading;
    }

    public int getIs_show() {
        return is_show;
    }

    public int getIs_upgrade() {
        return is_upgrade;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDownloaded(List<DownloadedBean> downloaded) {
        this.downloaded = downloaded;
    }

    public void setDownloading(List<DownloadingBean> downloading) {
        this.downloading = downloading;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setIs_upgrade(int is_upgrade) {
        this.is_upgrade = is_upgrade;
    }
}
