/*
 * Carries one image's thumbnail and large URLs, together with the position and size of the view
 * that shows it, plus a wordId and an extra-image count. It is Serializable, so instances can go
 * through Java serialization. Most fields are public as well as having getters and setters.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    /**
     * Public fields can be assigned directly, bypassing the setters below.
     */
    public String thumbnailUrl;
    public String bigImageUrl;

    public int imageViewWidth;
    public int imageViewHeight;
    public int imageViewX;
    public int imageViewY;
    /**
     * The only private field, so it can be reached only through getMore_imgs and setMore_imgs.
     */
    private int more_imgs;
    public String wordId;


    /**
     * Every int field starts at 0 and every String at null.
     */
    public ImageInfo() {
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public int getImageViewHeight() {
        return imageViewHeight;
    }

    public int getImageViewWidth() {
        return imageViewWidth;
    }

    public int getImageViewX() {
        return imageViewX;
    }

    public int getImageViewY() {
        return imageViewY;
    }

    public int getMore_imgs() {
        return more_imgs;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getWordId() {
        return wordId;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setImageViewHeight(int imageViewHeight) {
        this.imageViewHeight = imageViewHeight;
    }

    public void setImageViewWidth(int imageViewWidth) {
        this.imageViewWidth = imageViewWidth;
    }

    public void setImageViewX(int imageViewX) {
        this.imageViewX = imageViewX;
    }

    public void setImageViewY(int imageViewY) {
        this.imageViewY = imageViewY;
    }

    public void setMore_imgs(int more_imgs) {
        this.more_imgs = more_imgs;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    /**
     * Lists every field except more_imgs, which is left out of the text.
     */
    @Override
    public String toString() {
        return "ImageInfo{" +
                "thumbnailUrl='" + thumbnailUrl + '\'' +
                ", bigImageUrl='" + bigImageUrl + '\'' +
                ", imageViewHeight=" + imageViewHeight +
                ", imageViewWidth=" + imageViewWidth +
                ", imageViewX=" + imageViewX +
                ", imageViewY=" + imageViewY +
                ", wordId='" + wordId + '\'' +
                '}';
    }
}
