/*
 * Holds one download's database row: owner id and URL identify it in FileInfoDao's queries, length
 * is the file size in bytes, and finished is the offset already written. The stop and downloading
 * flags are shared in memory between DownloadManager and DownloadThread.
 */
package mlnx.com.zenberen.download;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 下载文件信息
 */
public class FileInfo extends BaseModel implements Serializable {
    /**
     * Copied from the stored row in saveOrUpdate so the update targets that row.
     */
    private long id;

    private Integer ownerId;

    private String fileName;

    private String url;

    private int length;

    /**
     * Byte offset where the next run seeks and resumes; 0 restarts the download.
     */
    private int finished;

    /**
     * Set by DownloadManager.stop and read on each progress callback; resumeFileInfo clears it on
     * the loaded copy.
     */
    private boolean isStop = false;

    /**
     * Set true when a DownloadThread is constructed, and false on stop, completion or error.
     */
    private boolean downLoading = false;

    public String getFileName() {
        return fileName;
    }

    public int getFinished() {
        return finished;
    }

    public long getId() {
        return id;
    }

    public int getLength() {
        return length;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDownLoading() {
        return downLoading;
    }

    public boolean isStop() {
        return isStop;
    }

    public void setDownLoading(boolean downLoading) {
        this.downLoading = downLoading;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
