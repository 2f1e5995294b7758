/*
 * Holds one set of the three DAOs bound to a single database and identity scope. The constructor
 * clones each DAO's registered config from AppDaoMaster, gives the clone a fresh identity scope of
 * the requested type, builds the DAO on it and registers it under its entity class; getters hand
 * out the DAOs and clearIdentityScopes empties their caches.
 */
package com.pelsaza.aisharecloud.database.greenDao.db;

import com.pelsaza.aisharecloud.data.entity.ChannelInfoLocal;
import com.pelsaza.aisharecloud.data.entity.DownloadFile;
import com.pelsaza.aisharecloud.data.entity.SearchKey;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DatabaseSession extends AbstractDaoSession {

    private final DaoConfig channelInfoLocalConfig;
    private final DaoConfig downloadFileConfig;
    private final DaoConfig searchKeyConfig;

    private final ChannelInfoLocalDao channelInfoLocalDao;
    private final DownloadFileDao downloadFileDao;
    private final SearchKeyDao searchKeyDao;

    public DatabaseSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions made from the same
        // master; a DAO class missing from configMap makes get return null and the clone call
        // throw.
        channelInfoLocalConfig = configMap.get(ChannelInfoLocalDao.class).clone();
        channelInfoLocalConfig.initIdentityScope(type);

        downloadFileConfig = configMap.get(DownloadFileDao.class).clone();
        downloadFileConfig.initIdentityScope(type);

        searchKeyConfig = configMap.get(SearchKeyDao.class).clone();
        searchKeyConfig.initIdentityScope(type);

        channelInfoLocalDao = new ChannelInfoLocalDao(channelInfoLocalConfig, this);
        downloadFileDao = new DownloadFileDao(downloadFileConfig, this);
        searchKeyDao = new SearchKeyDao(searchKeyConfig, this);

        // Maps each entity class to its DAO so the generic AbstractDaoSession methods, such as
        // insert(entity), reach the right DAO.
        registerDao(ChannelInfoLocal.class, channelInfoLocalDao);
        registerDao(DownloadFile.class, downloadFileDao);
        registerDao(SearchKey.class, searchKeyDao);
    }
    
    public void clearIdentityScopes() {
        // Drops cached entities, so the next load builds them again from database rows.
        channelInfoLocalConfig.clearIdentityScope();
        downloadFileConfig.clearIdentityScope();
        searchKeyConfig.clearIdentityScope();
    }

    public ChannelInfoLocalDao getChannelInfoLocalDao() {
        return channelInfoLocalDao;
    }

    public DownloadFileDao getDownloadFileDao() {
        return downloadFileDao;
    }

    public SearchKeyDao getSearchKeyDao() {
        return searchKeyDao;
    }

}
