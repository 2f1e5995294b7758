/*
 * Downloads one file into DownloadManager.downloadDir, resuming at the byte offset saved in its
 * FileInfo. run first asks the server for the length and opens the target file at the saved
 * offset. Unless the file is already complete, it then requests the remaining byte range through
 * the OSS transfer. The transfer's progress callback posts progress to the listener through a
 * Handler and saves the offset when the task's stop flag is set. Once every byte has arrived, it
 * deletes the database row and reports the file path; file errors delete the partial file and
 * reset the offset to zero.
 */
package mlnx.com.zenberen.download;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import mlnx.com.zenberen.http.callback.HttpCallbacks;
import mlnx.com.zenberen.oss.OssManager;
import mlnx.com.zenberen.oss.OssTransfer;

/**
 * 下载线程
 */
public class DownloadThread extends Thread {

    private FileInfo fileInfo;
    private FileInfoDao fileInfoDao;
    private DownloadCallback listener;

    /**
     * Bytes already on disk when run starts; the transfer's progress counts only this run's bytes
     * and is added to this value.
     */
    private int completedBytes = 0;

    //线程和界面间数据交流，291 为进度通知
    private Handler handler = new Handler(){
        // The no-argument Handler binds to the Looper of the thread that constructs this
        // DownloadThread, so construction must happen on a Looper thread, and onStateChanged runs
        // there. onResult, by contrast, is called directly from the transfer callback.
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 291){
                if(listener!=null){
                    listener.onStateChanged(msg.arg1, msg.arg2, (String)msg.obj);
                }
            }
        }
    };

    public DownloadThread(FileInfo fileInfo,FileInfoDao fileInfoDao,DownloadCallback listener){
        this.fileInfo = fileInfo;
        this.fileInfoDao = fileInfoDao;
        this.listener = listener;
        // Marked at construction, before start is called, so isDownloading reports true at once.
        this.fileInfo.setDownLoading(true);
    }

    @Override
    public void run() {

        final File file = new File(DownloadManager.downloadDir, this.fileInfo.getFileName());
        File dir = new File(DownloadManager.downloadDir);
        if(!dir.exists()){
            dir.mkdirs();
        }

        try {
            // Sets length only on a 200 reply with a positive size; otherwise the length already
            // in fileInfo is kept.
            fetchLength();
            // Resume point, for example 400 of a 1000-byte file.
            int start = this.fileInfo.getFinished();
            //RandomAccessFile(文件路径，文件打开模式)
            //rwd 打开以便读取和写入，对于 "rw"，还要求对文件内容的每个更新都同步写入到底层存储设备
            RandomAccessFile accessFile = new RandomAccessFile(file, "rwd");
            accessFile.seek(start); //移动文件指定的位置开始写入数据

            completedBytes += fileInfo.getFinished();

            // Already complete, such as finished equal to length, so no request is made. A length
            // still 0 means the server gave no size: the run ends without a result.
            if(completedBytes>=fileInfo.getLength()){
                this.fileInfo.setDownLoading(false);
                fileInfoDao.update(this.fileInfo);
                if(fileInfo.getLength()>0) listener.onResult(file.getPath(),fileInfo.getUrl());
                return;
            }

            final OssTransfer transfer = OssManager.getInstance().getTransfer();
            // Requests bytes start through length-1 inclusive, for example 400 to 999 for the 600
            // remaining bytes of a 1000-byte file.
            transfer.downloadRange(fileInfo.getUrl(), accessFile, start, fileInfo.getLength() - 1, new HttpCallbacks.ProgressCallback<Void>() {
                @Override
                public void onProgress(long total, long progress, boolean done) {
                    Message message = new Message();
                    message.what = 291;
                    message.arg1 = (int)(completedBytes+progress);//因为是同一文件，进度累加以反映实际进度
                    message.arg2 = fileInfo.getLength();
                    message.obj = fileInfo.getFileName();
                    handler.sendMessage(message);

                    // Saves the absolute offset, for example 400 + 250 = 650, so the next start
                    // seeks there, and clears the transfer's downloading flag.
                    if(fileInfo.isStop()){
                        fileInfo.setFinished((int)(completedBytes + progress));
                        transfer.setDownloading(false);
                        fileInfo.setDownLoading(false);
                        fileInfoDao.update(fileInfo);
                    }

                    // Completion deletes the row rather than saving it, so a later resumeFileInfo
                    // for this URL returns null.
                    if(completedBytes + progress >= fileInfo.getLength()){
                        fileInfo.setDownLoading(false);
                        fileInfoDao.delete(fileInfo);
                        listener.onResult(file.getPath(), fileInfo.getUrl());
                    }
                }

                @Override
                public void onPause(long total, long progress, boolean done) {

                }

                @Override
                public void onSuccess(Void stringHttpResult) {
                   //Do nothing
                }

                @Override
                public void onError(Throwable e, String errorNo, String strMsg) {
                    // The request failed before any byte was written: the saved offset stays.
                    fileInfo.setDownLoading(false);
                    fileInfoDao.update(fileInfo);
                }
            });



        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A file error removes the partial file and resets the saved offset with it.
            if(file.exists()){
                file.delete();
            }
            fileInfo.setFinished(0);
            fileInfo.setDownLoading(false);
            fileInfoDao.update(fileInfo);
        } catch (IOException e) {
            // Any other I/O error is handled the same way as a missing file.
            e.printStackTrace();
            if(file.exists()){
                file.delete();
            }
            fileInfo.setFinished(0);
            fileInfo.setDownLoading(false);
            fileInfoDao.update(fileInfo);
        }
    }

    /**
     * Issues a separate GET with a 3-second connect timeout only to read the content length; every
     * failure is printed and swallowed, leaving length unchanged. getContentLength gives -1 when
     * the size is unknown or too large for an int, which also leaves it unchanged.
     */
    private void fetchLength(){
        HttpURLConnection connection = null;
        try {
            URL url = new URL(fileInfo.getUrl());
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(3000);

            int fLength = -1; //文件长度

            int code = connection.getResponseCode(); //请求的资源存在且能够满足请求，则返回200
            if (code == 200) {
                fLength = connection.getContentLength(); // 根据响应获取文件大小
            }

            if (fLength <= 0) {
                return;
            }

            File dir = new File(DownloadManager.downloadDir);
            if(!dir.exists()){
                dir.mkdirs();
            }

            fileInfo.setLength(fLength);

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(connection!=null){
                try {
                    connection.disconnect();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }
}
