/*
 * Bundles a list of SquareArticle entries with three ints, count, page and page_size, that
 * describe the paging of that list. The class does no paging arithmetic of its own, so the ints
 * read 0 and data reads null until they are set.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.List;

public class SquareHome {

    private int count;
    private int page;
    private int page_size;
    private List<SquareArticle> data;

    public int getCount() {
        return count;
    }

    public List<SquareArticle> getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<SquareArticle> data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
