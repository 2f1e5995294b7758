/*
 * Record of one downloaded item: id, title, size, directory, time, video, image list, cover image,
 * a download status code and a type code. Size and time are kept as strings and the two codes as
 * ints, with no ranges enforced here.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.List;

/**
 * @Description: 下载文件
 */
public class DownloadFile {
    private long fid;
    private String fTitle;
    private String fSize;
    private String fDir;
    private String fTime;
    private String fVideo;
    private List<String> imgs;
    private String fCoverImg;
    private int downStatus;
    private int fType;

    /**
     * Takes all ten fields in declaration order and stores the image list reference exactly as
     * passed.
     */
    public DownloadFile(long fid, String fTitle, String fSize, String fDir, String fTime, String fVideo, List<String> imgs, String fCoverImg, int downStatus, int fType) {
        this.fid = fid;
        this.fTitle = fTitle;
        this.fSize = fSize;
        this.fDir = fDir;
        this.fTime = fTime;
        this.fVideo = fVideo;
        this.imgs = imgs;
        this.fCoverImg = fCoverImg;
        this.downStatus = downStatus;
        this.fType = fType;
    }

    /**
     * Leaves fid, downStatus and fType at 0 and every other field null.
     */
    public DownloadFile() {
    }

    public int getDownStatus() {
        return downStatus;
    }

    /**
     * Each f-prefixed field has two accessor spellings, such as getFCoverImg and getfCoverImg,
     * that read the same field, so either may be used.
     */
    public String getFCoverImg() {
        return fCoverImg;
    }

    public String getFDir() {
        return fDir;
    }

    public String getFSize() {
        return fSize;
    }

    public String getFTime() {
        return fTime;
    }

    public String getFTitle() {
        return fTitle;
    }

    public int getFType() {
        return fType;
    }

    public String getFVideo() {
        return fVideo;
    }

    public long getFid() {
        return fid;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public String getfCoverImg() {
        return fCoverImg;
    }

    public String getfDir() {
        return fDir;
    }

    public String getfSize() {
        return fSize;
    }

    public String getfTime() {
        return fTime;
    }

    public String getfTitle() {
        return fTitle;
    }

    public int getfType() {
        return fType;
    }

    public String getfVideo() {
        return fVideo;
    }

    /**
     * No range check is made, so any int is stored as the status.
     */
    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setFCoverImg(String fCoverImg) {
        this.fCoverImg = fCoverImg;
    }

    public void setFDir(String fDir) {
        this.fDir = fDir;
    }

    public void setFSize(String fSize) {
        this.fSize = fSize;
    }

    public void setFTime(String fTime) {
        this.fTime = fTime;
    }

    public void setFTitle(String fTitle) {
        this.fTitle = fTitle;
    }

    public void setFType(int fType) {
        this.fType = fType;
    }

    public void setFVideo(String fVideo) {
        this.fVideo = fVideo;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    /**
     * These lowercase-f setters write the same fields as setFCoverImg and its siblings above, so
     * the two sets stay in step.
     */
    public void setfCoverImg(String fCoverImg) {
        this.fCoverImg = fCoverImg;
    }

    public void setfDir(String fDir) {
        this.fDir = fDir;
    }

    public void setfSize(String fSize) {
        this.fSize = fSize;
    }

    public void setfTime(String fTime) {
        this.fTime = fTime;
    }

    public void setfTitle(String fTitle) {
        this.fTitle = fTitle;
    }

    public void setfType(int fType) {
        this.fType = fType;
    }

    public void setfVideo(String fVideo) {
        this.fVideo = fVideo;
    }
}
