/*
 * Wraps a list of CommentChat entries under list; the same list reference is stored and returned.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.List;

public class ArticleComment {

    private List<CommentChat> list;

    public void setList(List<CommentChat> list) {
        this.list = list;
    }

    public List<CommentChat> getList() {
        return this.list;
    }

}
