/*
 * Downloads each work's cover plus its images or video as one Aria download group, saves a record
 * per work through the presenter, and reports progress to a DownloadCallback. loadDownloadList
 * asks for saved records, which return through showDownloadFiles or getDownloadFileError; both
 * call fetchDetail, and the work's detail then arrives in showWordDetail, which starts the group.
 * Aria events reach the annotated handlers through the listener proxy, and each group is matched
 * to its work by an alias holding the work id. workDetails, groupIds and downloadFiles are the
 * state every step shares.
 */
package com.pelsaza.aisharecloud.ui.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.arialyy.annotations.DownloadGroup;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.GroupNormalTarget;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.arialyy.aria.util.CommonUtil;
import com.pelsaza.aisharecloud.contract.UserContract;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.DownloadFile;
import com.pelsaza.aisharecloud.data.entity.WordDetail;
import com.pelsaza.aisharecloud.presenter.DownloadFilePresenter;
import com.pelsaza.aisharecloud.util.StorageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mlnx.com.zenberen.Utils.ToastUtils;

public class DownloadFileService extends Service implements UserContract.WordDetailView {
    /**
     * Replaces the cached records before fetchDetail reads them; an id of zero or below only
     * refreshes the cache, since fetchDetail ignores it.
     */
    @Override
    public void showDownloadFiles(List<DownloadFile> downloadFiles, int fid) {
        this.downloadFiles.clear();
        this.downloadFiles.addAll(downloadFiles);
        fetchDetail(fid);

    }

    /**
     * Works whose group was started and has not finished, failed or been cancelled; a work's
     * position here is the index passed to showPercent.
     */
    private List<WordDetail> workDetails = new ArrayList<WordDetail>();
    private UserContract.WordDetailPresenter presenter;
    /**
     * Work id to the group id returned by create; entries are only added or overwritten, never
     * removed, so a finished or cancelled work keeps its entry.
     */
    private Map<Integer, Long> groupIds = new HashMap<>();
    /**
     * Null until setCallback; every notification checks it, so events before then reach no UI.
     */
    private DownloadCallback callback;

    /**
     * Saved records from the last request; emptied on a request error so a stale record cannot
     * mark a work as already downloaded.
     */
    private List<DownloadFile> downloadFiles = new ArrayList<>();

    /**
     * getDetails hands out the live list, not a copy, so the client sees later changes made by the
     * service.
     */
    public class DownloadBinder extends Binder {
        public DownloadFileService getService() {
            return DownloadFileService.this;
        }
        public List<WordDetail> getDetails(){
            return workDetails;
        }
    }


    @Override
    public void getDownloadFileError(String msg, int fid) {
        // No finished download yet comes here with an empty message: nothing to show.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
        downloadFiles.clear();
        fetchDetail(fid);
    }

    /**
     * Non-positive ids are ignored. A work is skipped if it is already queued here or has a saved
     * record with status 1; otherwise the presenter is asked for its detail.
     */
    private void fetchDetail(int fid) {
        if (fid > 0) {
            WordDetail find = null;
            for (WordDetail workDetail : workDetails) {
                if (workDetail.getWorks().getId() == fid) {
                    find = workDetail;
                    break;
                }
            }
            if (find != null) {
                ToastUtils.showToast("当前下载任务已存在");
                return;
            }

            DownloadFile finished = null;
            for(DownloadFile downloadFile: downloadFiles){
                if(downloadFile.getFid() == fid && downloadFile.getDownStatus() == 1 ){
                    finished = downloadFile;
                    break;
                }
            }
            if(finished != null){
                ToastUtils.showToast("文件已下载，可直接查看");
                return;
            }
            // The answer returns through showWordDetail, which starts the download, or through
            // getWordDetailError.
            presenter.requestWordDetail("" + fid);
        }
    }

    @Override
    public void insertSuccess() {
    }

    @Override
    public void insertError(String text) {
    }

    @Override
    public void updateError(String text) {
    }

    @Override
    public void setPresenter(@NonNull UserContract.WordDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getWordDetailError(String text) {
        ToastUtils.showToast(text);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without this registration Aria would not deliver group events to the annotated handlers;
        // onDestroy undoes it.
        Aria.download(this).register();
        Aria.get(this)
                .getDownloadConfig()
                .setMaxSpeed(10);
        Aria.get(this)
                .getDownloadConfig()
                .setConvertSpeed(true);

        DownloadFilePresenter presenter = new DownloadFilePresenter(this, RepositoryFactory.getLoginUserRepository());
        setPresenter(presenter);
        // Passing -1 to requestDownloadFiles is the same call made after each completion.
        presenter.requestDownloadFiles(-1);

    }

    @Override
    public void onDestroy() {
        Aria.download(this).unRegister();
        super.onDestroy();
    }

    @Override
    public void showWordDetail(WordDetail wordDetail) {
        startDownload(wordDetail);
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Marks each work whose id matches the group alias as finished, with status 1 and the
     * converted size, and reloads the saved records so fetchDetail later refuses it. The work then
     * leaves the active list; the success toast shows only when a callback is set.
     */
    @DownloadGroup.onTaskComplete
    protected void onDownloadComplete(DownloadGroupTask task) {
        WordDetail find = null;
        for (WordDetail workDetail : workDetails) {
            if ((workDetail.getWorks().getId() + "").equals(task.getEntity().getAlias())) {
                find = workDetail;
                DownloadFile downloadFile = new DownloadFile();
                downloadFile.setFid(workDetail.getWorks().getId());
                downloadFile.setDownStatus(1);
                downloadFile.setFSize(task.getConvertFileSize());
                presenter.updateDownloadFile(downloadFile);

            }
        }
        presenter.requestDownloadFiles(-1);
        if (find != null) {
            workDetails.remove(find);
            if (callback != null) {
                callback.downSuccess(workDetails);
                ToastUtils.showToast("下载成功");
            }
        }
    }

    /**
     * A failed group leaves the active list, so the work can be asked for again.
     */
    @DownloadGroup.onTaskFail
    protected void onDownloadFail(DownloadGroupTask task) {
        for (WordDetail workDetail : workDetails) {
            if ((workDetail.getWorks().getId() + "").equals(task.getEntity().getAlias())) {
                // The break right after the removal ends the for-each before its iterator could
                // throw ConcurrentModificationException.
                workDetails.remove(workDetail);
                if (callback != null) {
                    callback.downSuccess(workDetails);
                }
                break;
            }
        }
    }

    /**
     * The done size is estimated from the percent: a 10,000,000-byte group at 40 percent shows the
     * formatted 4,000,000 bytes before the slash, then the total and the speed per second.
     */
    @DownloadGroup.onTaskRunning
    protected void onDownloadRunning(DownloadGroupTask task) {
        for (int i = 0; i < workDetails.size(); i++) {
            if ((workDetails.get(i).getWorks().getId() + "").equals(task.getEntity().getAlias())) {
                if (callback != null) {
                    callback.showPercent(i, task.getPercent(), CommonUtil.formatFileSize(task.getFileSize() * task.getPercent() / 100) + "/" + task.getConvertFileSize(), CommonUtil.formatFileSize(task.getSpeed()) + "/s");
                }
            }
        }
    }

    /**
     * Id and title are joined without a separator: id 42 and title "Sea" give downloadDir/42Sea,
     * the folder for all of that work's files.
     */
    private String buildFilePath(String fid, String title) {
        return StorageHelper.getInstance().downloadDir + File.separator + fid + title;
    }

    /**
     * The work leaves the active list and the shortened list goes out through downSuccess even
     * when no group was recorded.
     */
    public void cancelDownload(WordDetail wordDetail) {
        if (groupIds.get(wordDetail.getWorks().getId()) != null) {
            Aria.download(this)
                    .loadGroup(groupIds.get(wordDetail.getWorks().getId()))
                    .cancel(true);
        }
        workDetails.remove(wordDetail);
        if (callback != null) {
            callback.downSuccess(workDetails);
        }


    }

    public void loadDownloadList(int fid) {
        presenter.requestDownloadFiles(fid);
    }

    /**
     * A null work or one without works is skipped. The cover comes first; type 1 adds each
     * distinct non-empty image, type 2 adds the video, and any other type downloads only the
     * cover.
     */
    private void startDownload(WordDetail wordDetail) {
        if (wordDetail != null && wordDetail.getWorks() != null) {
            String basePath = buildFilePath(wordDetail.getWorks().getId() + "", wordDetail.getWorks().getTitle());
            DownloadFile downloadFile = new DownloadFile();
            List<String> urls = new ArrayList<>();
            if (!TextUtils.isEmpty(wordDetail.getWorks().getCover_img())) {
                String cover_img_path = basePath + File.separator + StorageHelper.getInstance().getFileName(wordDetail.getWorks().getCover_img());
                urls.add(wordDetail.getWorks().getCover_img());
                downloadFile.setFCoverImg(cover_img_path);

            }
            // A URL already listed, such as the cover repeated among the images, is skipped so it
            // is fetched once; the saved image paths are built from the whole list, cover
            // included.
            if (wordDetail.getWorks().getType() == 1) {
                for (String url : wordDetail.getWorks().getImgs()) {
                    if (!TextUtils.isEmpty(url)
                            && !urls.contains(url)) {
                        urls.add(url);
                    }
                }
                List<String> imgs = new ArrayList<>();

                for (String url : urls) {
                    imgs.add(basePath + File.separator + StorageHelper.getInstance().getFileName(url));
                }
                downloadFile.setImgs(imgs);

            } else if (wordDetail.getWorks().getType() == 2) {
                if (!TextUtils.isEmpty(wordDetail.getWorks().getVideo())) {
                    urls.add(wordDetail.getWorks().getVideo());
                    downloadFile.setFVideo(basePath + File.separator + StorageHelper.getInstance().getFileName(wordDetail.getWorks().getVideo()));
                }
            }
            long groupId = Aria.download(this)
                    .loadGroup(urls)
                    .setDirPath(basePath)
                    .setGroupAlias(wordDetail.getWorks().getId() + "")
                    .ignoreFilePathOccupy()
                    .unknownSize()
                    .create();//启动下载
            // A non-positive id is not stored, so stop, cancel and resume then find no group for
            // this work, though it still joins the active list.
            if (groupId > 0) {
                groupIds.put(wordDetail.getWorks().getId(), groupId);
            }
            workDetails.add(wordDetail);
            downloadFile.setFType(wordDetail.getWorks().getType());
            downloadFile.setFDir(basePath);
            downloadFile.setFid(wordDetail.getWorks().getId());
            downloadFile.setFTitle(wordDetail.getWorks().getTitle());
            downloadFile.setFTime(wordDetail.getWorks().getTime());
            downloadFile.setDownStatus(0);
            // Status 0 marks the record unfinished; onDownloadComplete later writes 1, the value
            // fetchDetail treats as downloaded.
            presenter.insertDownloadFile(downloadFile);
            if (callback != null) {
                callback.showList(workDetails);
            }
        }
    }

    /**
     * A positive id acts on that one work; zero or below acts on every stopped work. Aria 3.8.16
     * can't resume a group of unknown size (it drops the partial file but keeps its offset), so
     * the stopped group is dropped and the work is downloaded again from the start.
     */
    public void resumeDownload(int fid) {
        // Iterates a copy because the body removes the work and startDownload appends it again,
        // which would break an iterator over workDetails. The restarted work moves to the end of
        // the list, with a new group id and a new record.
        for (WordDetail workDetail : new ArrayList<>(workDetails)) {
            int id = workDetail.getWorks().getId();
            if ((fid <= 0 || fid == id) && groupIds.get(id) != null) {
                GroupNormalTarget group = Aria.download(this).loadGroup(groupIds.get(id));
                if (!group.isRunning()) {
                    group.removeRecord();
                    workDetails.remove(workDetail);
                    startDownload(workDetail);
                }
            }
        }
    }

    /**
     * Zero or below stops every group in groupIds, including those of works no longer active.
     */
    public void stopDownload(int fid) {
        if (fid > 0) {
            if (groupIds.get(fid) != null) {
                Aria.download(this).loadGroup(groupIds.get(fid)).stop();
            }
        } else {
            for (Map.Entry<Integer, Long> entry : groupIds.entrySet()) {
                Aria.download(this).loadGroup(entry.getValue()).stop();
            }
        }
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }
}
