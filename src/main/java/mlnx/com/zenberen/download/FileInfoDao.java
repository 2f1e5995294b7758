/*
 * Provides one shared data-access object for FileInfo rows through DBFlow, initialising the
 * library and the download database module once in its constructor. Rows are found by owner id and
 * URL together. saveOrUpdate, isStored, resetProgress and resumeFileInfo run that same single-row
 * query, while queryByOwner lists all rows of one owner, and update and delete act on the object
 * passed in.
 */
package mlnx.com.zenberen.download;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zenberen.base.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载文件信息数据操作
 */
public class FileInfoDao {

    private static FileInfoDao instance = null;

    private FileInfoDao(){
        // Opens the download database (DatabaseConfig) with the FileInfo table in the app's context.
        FlowManager.init(AppContext.getInstance());
        FlowManager.initModule(DownloadDatabase.Holder.class);
    }

    /**
     * Double-checked lazy creation, so FlowManager is initialised once per process.
     */
    public static FileInfoDao getInstance(){
        if(instance==null){
            synchronized (FileInfoDao.class){
                if(instance==null){
                    instance = new FileInfoDao();
                }
            }
        }
        return instance;
    }

    //根据url及拥有者查询是否已经存在，存在则修改，不存在则新增
    public void saveOrUpdate(FileInfo fileInfo){
        // A stored row gives its id to the given object, so the update writes the object's values
        // into that row.
        FileInfo info = new Select().from(FileInfo.class).where(FileInfoAdapter.ownerIdProperty.is(fileInfo.getOwnerId())).and(FileInfoAdapter.urlProperty.is(fileInfo.getUrl())).querySingle();
        if(info!=null){
            fileInfo.setId(info.getId());
            fileInfo.update();
        }else{
            fileInfo.insert();
        }
    }

    /**
     * True when a row with the same owner id and URL exists; other fields are not compared.
     */
    public boolean isStored(FileInfo fileInfo){
        FileInfo info = new Select()
                .from(FileInfo.class)
                .where(FileInfoAdapter.ownerIdProperty.is(fileInfo.getOwnerId()))
                .and(FileInfoAdapter.urlProperty.is(fileInfo.getUrl()))
                .querySingle();
        if(info!=null){
            return true;
        }
        return false;
    }

    //更新文件信息
    public void update(FileInfo fileInfo){
        fileInfo.update();
    }

    //删除文件信息
    public void delete(FileInfo fileInfo){
        fileInfo.delete();
    }

    //根据拥有者查询
    public List<FileInfo> queryByOwner(Integer ownerId){
        List<FileInfo> result = new ArrayList<FileInfo>();
        List<FileInfo> list = new Select()
                .from(FileInfo.class)
                .where(FileInfoAdapter.ownerIdProperty.is(ownerId))
                .queryList();
        if(list!=null){
            result.addAll(list);
        }
        return result;
    }

    //根据url及拥有者重置下载进度
    public void resetProgress(Integer ownerId,String url){
        FileInfo info = new Select()
                .from(FileInfo.class)
                .where(FileInfoAdapter.ownerIdProperty.is(ownerId))
                .and(FileInfoAdapter.urlProperty.is(url))
                .querySingle();
        if(info!=null){
            info.setFinished(0);
            info.update();
        }
    }

    //继续下载
    public FileInfo resumeFileInfo(Integer ownerId, String url){
        FileInfo info = new Select()
                .from(FileInfo.class)
                .where(FileInfoAdapter.ownerIdProperty.is(ownerId))
                .and(FileInfoAdapter.urlProperty.is(url))
                .querySingle();
        if(info!=null){
            info.setStop(false);
        }
        return info;
    }
}
