/*
 * Declares one operation, clearAll, for holders that can discard their data; RepositoryFactory and
 * CircleRepository implement it.
 */
package com.pelsaza.aisharecloud.data;

public interface ClearAll {

    /**
     * 清除数据
     */
    void clearAll();
}
