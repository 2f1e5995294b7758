/*
 * Pairs a user with one page of works as SquareArticle entries, plus a total that is kept apart
 * from that list. The total is stored as given and is never derived from the size of data.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.List;

/**
 * A user's page: the user and one page of their works.
 */
public class UserWordCenter {
    private int total;
    private UserBean user;
    private List<SquareArticle> data;

    public List<SquareArticle> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public UserBean getUser() {
        return user;
    }

    public void setData(List<SquareArticle> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
