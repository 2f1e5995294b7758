/*
 * Empty class with only a no-argument constructor; RepositoryFactory passes a new one to
 * CircleRepository.init.
 */
package com.pelsaza.aisharecloud.data.circle;

/**
 * @Description: CircleLocalDataSource 本地服务
 */
public class CircleLocalDataSource {

    public CircleLocalDataSource() {
    }
}
