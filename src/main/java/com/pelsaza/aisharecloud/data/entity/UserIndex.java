/*
 * Gathers one AdBean, one MenuBean and a list of LevelInfoBean entries for a user's index data.
 * Each is bound through its own setter and stays null until then.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.List;

public class UserIndex {

    private AdBean ad;
    private MenuBean menu;
    private List<LevelInfoBean> level_info;

    public AdBean getAd() {
        return ad;
    }

    public MenuBean getMenu() {
        return menu;
    }

    public List<LevelInfoBean> getLevel_info() {
        return level_info;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    public void setMenu(MenuBean menu) {
        this.menu = menu;
    }

    public void setLevel_info(List<LevelInfoBean> level_info) {
        this.level_info = level_info;
    }

}
