/*
 * Pairs a WordInfo, stored under the name works, with a WorkUser, and exposes both through plain
 * getters and setters.
 */
package com.pelsaza.aisharecloud.data.entity;

public class WordDetail {
    private WordInfo works;
    private WorkUser user;

    public WorkUser getUser() {
        return user;
    }

    public WordInfo getWorks() {
        return works;
    }

    public void setUser(WorkUser user) {
        this.user = user;
    }

    public void setWorks(WordInfo works) {
        this.works = works;
    }
}
