package com.pelsaza.aisharecloud.data.entity;

/**
 * A word the user searched for, kept in the local search history (SearchKeyDao).
 */
public class SearchKey {
    private String keyword;

    public SearchKey(String keyword) {
        this.keyword = keyword;
    }

    public SearchKey() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
