/*
 * Keeps one shared download manager that maps each URL to its FileInfo task and its
 * DownloadThread. registerTask records a file in the database and in the task map. start reloads
 * the stored row for the current owner and URL, clears its stop flag and runs a new thread. stop
 * sets the task's stop flag, which the thread's progress callback acts on, and cancel stops,
 * deletes the local file, resets the saved offset and starts again.
 */
package mlnx.com.zenberen.download;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载管理
 */
public class DownloadManager {

    private FileInfoDao fileInfoDao;
    private DownloadCallback listener;
    private Integer ownerId;
    /**
     * Static and read directly by DownloadThread to build file paths; getInstance overwrites it on
     * each call.
     */
    public static String downloadDir;
    private Map<String, FileInfo> tasks = new HashMap<String, FileInfo>();
    private Map<String, Thread> threads = new HashMap<String, Thread>();

    private static DownloadManager instance = null;

    /**
     * The downloadDir argument is not stored here; getInstance sets the static field right after
     * construction.
     */
    private  DownloadManager(FileInfoDao fileInfoDao,DownloadCallback listener, Integer ownerId, String downloadDir){
        this.fileInfoDao = fileInfoDao;
        this.listener = listener;
        this.ownerId = ownerId;
    }

    /**
     * Only the first call's DAO is kept; every call replaces the directory, owner id and listener
     * of the single instance.
     */
    public static DownloadManager getInstance(FileInfoDao fileInfoDao,DownloadCallback listener, Integer ownerId, String downloadDir){
        synchronized (DownloadManager.class){
            if(instance==null){
                synchronized (DownloadManager.class){
                    if(instance==null){
                        instance = new DownloadManager(fileInfoDao,listener,ownerId,downloadDir);
                    }
                }
            }
                setDownloadDir(downloadDir);
                instance.setOwnerId(ownerId);
                instance.setListener(listener);
            return instance;
        }
    }

    public static String getDownloadDir() {
        return downloadDir;
    }

    public static void setDownloadDir(String downloadDir) {
        DownloadManager.downloadDir = downloadDir;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public void stop(String url){
        // Needs a task for this URL, from registerTask or start; the running thread's progress
        // callback reads the flag.
        FileInfo fileInfo = tasks.get(url);
        fileInfo.setStop(true);
    }

    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }

    /**
     * Stops, deletes the local file, resets saved progress and restarts from byte 0; the wait lets
     * the running transfer see the stop flag and save its offset before the reset.
     */
    public void cancel(String url){
        stop(url);
        try {
           File file = new File(downloadDir,tasks.get(url).getFileName());
            if(file.exists()){
                file.delete();
            }
            // Blocks until the previous thread's run method returns.
            if(threads.get(url)!=null) threads.get(url).join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        fileInfoDao.resetProgress(ownerId,url);
        start(url);
    }

    public void start(String url){
        // Returns null when no row exists for the manager's owner and this URL, so a row must be
        // stored first, as registerTask does. The loaded object replaces any earlier task for the
        // URL.
        FileInfo fileInfo = fileInfoDao.resumeFileInfo(ownerId,url);
        tasks.put(url, fileInfo);
        threads.put(url, new DownloadThread(tasks.get(url), fileInfoDao, listener));
        threads.get(url).start();
    }



    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public DownloadCallback getListener(){
        return listener;
    }

    public boolean isDownloading(String url){
        FileInfo fileInfo = tasks.get(url);
        return fileInfo.isDownLoading();
    }


    /**
     * Matches by the file's own owner id, not the manager's.
     */
    public void registerTask(FileInfo fileInfo){

        if(!fileInfoDao.isStored(fileInfo)){
            fileInfoDao.saveOrUpdate(fileInfo);
            tasks.put(fileInfo.getUrl(), fileInfo);
        }else{
            FileInfo storedInfo = fileInfoDao.resumeFileInfo(fileInfo.getOwnerId(),fileInfo.getUrl());
            // A task already in the map is kept, so a running download's object is not swapped for
            // the stored copy.
            if(!tasks.containsKey(fileInfo.getUrl())){
                tasks.put(fileInfo.getUrl(), storedInfo);
            }

        }
    }
}
