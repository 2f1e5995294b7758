/*
 * Wraps the picture string of one recommended entry; the only constructor takes that string.
 */
package com.pelsaza.aisharecloud.data.entity;

/**
 * One recommended entry: its picture.
 */
public class RecommendItemDTO {
    private String img;

    public RecommendItemDTO(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
