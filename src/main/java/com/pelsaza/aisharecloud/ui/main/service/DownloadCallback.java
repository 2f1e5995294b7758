/*
 * Receives progress for a work at its list index, and the active-works list after each start,
 * finish, failure or cancel.
 */
package com.pelsaza.aisharecloud.ui.main.service;

import com.pelsaza.aisharecloud.data.entity.WordDetail;

import java.util.List;

public interface DownloadCallback {
    void showPercent(int index, int percent, String fileSize, String speed);

    void downSuccess(List<WordDetail> workDetails);

    void showList(List<WordDetail> workDetails);
}
