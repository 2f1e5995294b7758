package com.pelsaza.aisharecloud.ui.main.service;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

/**
 * {@link DownloadFileService} 下载组事件的静态代理类
 */
public final class DownloadFileService$$DownloadGroupListenerProxy
  extends AptNormalTaskListener<DownloadGroupTask> {
  /**
   * Receiver set by Aria through setListener; it must be a DownloadFileService or the cast fails.
   */
  private DownloadFileService obj;

  @Override
  public void setListener(Object objReceivers) {
    obj = (DownloadFileService) objReceivers;
  }

  @Override
  public void onTaskComplete(DownloadGroupTask task) {
    obj.onDownloadComplete(task);
  }

  @Override
  public void onTaskFail(DownloadGroupTask task, Exception e) {
    // A group that failed its checks before it became a task comes without one.
    if (task != null) {
      obj.onDownloadFail(task);
    }
  }

  @Override
  public void onTaskRunning(DownloadGroupTask task) {
    obj.onDownloadRunning(task);
  }
}
