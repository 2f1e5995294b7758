/*
 * Builds and opens the app's greenDAO database of three tables: channel info, download files and
 * search keywords. openDatabase opens a writable database through UpgradeOpenHelper, wraps it in a
 * master that registers the three DAO classes, and returns a DatabaseSession with its own DAO
 * instances. The helper classes tie table creation and schema changes to SCHEMA_VERSION: a new
 * database gets all tables, and an older one loses all its tables and rows and gets them created
 * again empty.
 */
package com.pelsaza.aisharecloud.database.greenDao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class AppDaoMaster extends AbstractDaoMaster {
    /**
     * Version stored in the database file; when an existing file holds a lower number,
     * UpgradeOpenHelper.onUpgrade runs, so raising it wipes stored rows, e.g. a file at version 6
     * opened now calls onUpgrade(db, 6, 7).
     */
    public static final int SCHEMA_VERSION = 7;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ChannelInfoLocalDao.createTable(db, ifNotExists);
        DownloadFileDao.createTable(db, ifNotExists);
        SearchKeyDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ChannelInfoLocalDao.dropTable(db, ifExists);
        DownloadFileDao.dropTable(db, ifExists);
        SearchKeyDao.dropTable(db, ifExists);
    }

    /**
     * Opens the database through an {@link UpgradeOpenHelper}, which drops all tables on upgrade.
     */
    public static DatabaseSession openDatabase(Context context, String name) {
        // Each call builds a new helper and master and returns a fresh session; getWritableDb runs
        // onCreate or onUpgrade first when the file is new or older.
        Database db = new UpgradeOpenHelper(context, name).getWritableDb();
        AppDaoMaster newMaster = new AppDaoMaster(db);
        return newMaster.newSession();
    }


    public AppDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public AppDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration puts a DaoConfig for each DAO into daoConfigMap, which DatabaseSession
        // reads back by DAO class, so every DAO the session builds must be registered here.
        registerDaoClass(ChannelInfoLocalDao.class);
        registerDaoClass(DownloadFileDao.class);
        registerDaoClass(SearchKeyDao.class);
    }

    @Override
    public DatabaseSession newSession() {
        return new DatabaseSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DatabaseSession newSession(IdentityScopeType type) {
        return new DatabaseSession(db, type, daoConfigMap);
    }

    public static abstract class CreateOpenHelper extends DatabaseOpenHelper {
        public CreateOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public CreateOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        // Creates all tables for a new database
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false gives a plain CREATE TABLE, which fails if a table already exists; onCreate
            // runs on a new file or right after onUpgrade dropped every table.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and creates them again. */
    public static class UpgradeOpenHelper extends CreateOpenHelper {
        public UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // true means a missing table is no error, so the upgrade works from any older schema.
            // The tables are then created again through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
