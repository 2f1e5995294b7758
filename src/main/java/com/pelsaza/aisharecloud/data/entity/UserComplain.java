/*
 * Combines one UserComplainUser with a list of ComOpinion options, so a single object carries both
 * the user and the options returned with it.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.List;

public class UserComplain {
    private UserComplainUser user;
    private List<ComOpinion> options;

    public List<ComOpinion> getOptions() {
        return options;
    }

    public UserComplainUser getUser() {
        return user;
    }

    public void setOptions(List<ComOpinion> options) {
        this.options = options;
    }

    public void setUser(UserComplainUser user) {
        this.user = user;
    }
}
