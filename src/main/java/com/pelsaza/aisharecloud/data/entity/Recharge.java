/*
 * Bundles a RecUser, a LevelAuthBean, a list of LevelBean entries and a PayBean under user,
 * level_auth, level and pay. Each nested value is null until set.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.List;

public class Recharge {
    private RecUser user;

    private LevelAuthBean level_auth;

    /**
     * The list is stored and returned by reference.
     */
    private List<LevelBean> level;

    private PayBean pay;

    public void setUser(RecUser user) {
        this.user = user;
    }

    public RecUser getUser() {
        return this.user;
    }

    public void setLevel_auth(LevelAuthBean level_auth) {
        this.level_auth = level_auth;
    }

    public LevelAuthBean getLevel_auth() {
        return this.level_auth;
    }

    public void setLevel(List<LevelBean> level) {
        this.level = level;
    }

    public List<LevelBean> getLevel() {
        return this.level;
    }

    public void setPay(PayBean pay) {
        this.pay = pay;
    }

    public PayBean getPay() {
        return this.pay;
    }
}
