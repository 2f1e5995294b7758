/*
 * Groups one LeTitleBean title with a list of LeOptionBean options; Recharge carries it as
 * level_auth.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.List;

public class LevelAuthBean {
    private LeTitleBean title;

    private List<LeOptionBean> option;

    public void setTitle(LeTitleBean title) {
        this.title = title;
    }

    public LeTitleBean getTitle() {
        return this.title;
    }

    public void setOption(List<LeOptionBean> option) {
        this.option = option;
    }

    public List<LeOptionBean> getOption() {
        return this.option;
    }

}
