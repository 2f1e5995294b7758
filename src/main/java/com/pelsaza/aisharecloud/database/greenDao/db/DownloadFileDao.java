/*
 * Maps DownloadFile entities to the DOWNLOAD_FILE table for greenDAO. The long fid is the row key,
 * stored in _id, which as an INTEGER PRIMARY KEY in SQLite is the table's rowid; after an insert,
 * updateKeyAfterInsert copies the row id back into the entity. bindValues writes the ten fields
 * into a statement in column order and the two readEntity methods read them back, with the image
 * list passing through ImgsConverter to and from one text column. Column order, bind indexes,
 * cursor offsets and Properties indexes must stay in step.
 */
package com.pelsaza.aisharecloud.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelsaza.aisharecloud.data.entity.DownloadFile;
import com.pelsaza.aisharecloud.data.entity.ImgsConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadFileDao extends AbstractDao<DownloadFile, Long> {

    public static final String TABLENAME = "DOWNLOAD_FILE";
    /**
     * Turns the image list into the text stored in IMGS and back; used by both bindValues and both
     * readEntity methods.
     */
    private final ImgsConverter imgsConverter = new ImgsConverter();

    public DownloadFileDao(DaoConfig config) {
        super(config);
    }

    public DownloadFileDao(DaoConfig config, DatabaseSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Each column comment gives the column's index, which is its cursor offset in readEntity;
        // its bind index is one higher. DOWN_STATUS and F_TYPE are NOT NULL and take values from
        // primitive ints, so they are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_FILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: fid
                "\"F_TITLE\" TEXT," + // 1: fTitle
                "\"F_SIZE\" TEXT," + // 2: fSize
                "\"F_DIR\" TEXT," + // 3: fDir
                "\"F_TIME\" TEXT," + // 4: fTime
                "\"F_VIDEO\" TEXT," + // 5: fVideo
                "\"IMGS\" TEXT," + // 6: imgs
                "\"F_COVER_IMG\" TEXT," + // 7: fCoverImg
                "\"DOWN_STATUS\" INTEGER NOT NULL ," + // 8: downStatus
                "\"F_TYPE\" INTEGER NOT NULL );"); // 9: fType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadFile entity) {
        // After clearBindings every parameter is NULL, so each null String field is left unbound
        // and stored as NULL; indexes follow createTable, e.g. fTitle at column 1 binds at index
        // 2.
        stmt.clearBindings();
 
        // The key is always bound from the primitive fid, so the row is written with exactly the
        // id the entity holds.
        stmt.bindLong(1, entity.getFid());
 
        String fTitle = entity.getFTitle();
        if (fTitle != null) {
            stmt.bindString(2, fTitle);
        }
 
        String fSize = entity.getFSize();
        if (fSize != null) {
            stmt.bindString(3, fSize);
        }
 
        String fDir = entity.getFDir();
        if (fDir != null) {
            stmt.bindString(4, fDir);
        }
 
        String fTime = entity.getFTime();
        if (fTime != null) {
            stmt.bindString(5, fTime);
        }
 
        String fVideo = entity.getFVideo();
        if (fVideo != null) {
            stmt.bindString(6, fVideo);
        }
 
        List<String> imgs = entity.getImgs();
        if (imgs != null) {
            // Only a non-null list is converted; a null list leaves IMGS NULL and readEntity turns
            // it back into null.
            stmt.bindString(7, imgsConverter.convertToDatabaseValue(imgs));
        }
 
        String fCoverImg = entity.getFCoverImg();
        if (fCoverImg != null) {
            stmt.bindString(8, fCoverImg);
        }
        // Bound without null checks; the ints widen to long for bindLong.
        stmt.bindLong(9, entity.getDownStatus());
        stmt.bindLong(10, entity.getFType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadFile entity) {
        // Mirror of the DatabaseStatement version for the SQLiteStatement path; the two must stay
        // identical when a column changes.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getFid());
 
        String fTitle = entity.getFTitle();
        if (fTitle != null) {
            stmt.bindString(2, fTitle);
        }
 
        String fSize = entity.getFSize();
        if (fSize != null) {
            stmt.bindString(3, fSize);
        }
 
        String fDir = entity.getFDir();
        if (fDir != null) {
            stmt.bindString(4, fDir);
        }
 
        String fTime = entity.getFTime();
        if (fTime != null) {
            stmt.bindString(5, fTime);
        }
 
        String fVideo = entity.getFVideo();
        if (fVideo != null) {
            stmt.bindString(6, fVideo);
        }
 
        List<String> imgs = entity.getImgs();
        if (imgs != null) {
            stmt.bindString(7, imgsConverter.convertToDatabaseValue(imgs));
        }
 
        String fCoverImg = entity.getFCoverImg();
        if (fCoverImg != null) {
            stmt.bindString(8, fCoverImg);
        }
        stmt.bindLong(9, entity.getDownStatus());
        stmt.bindLong(10, entity.getFType());
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadFile entity, long rowId) {
        // rowId is the SQLite rowid, which equals _id because _id is the INTEGER PRIMARY KEY;
        // writing it back lets later updates and deletes by key find the row.
        entity.setFid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadFile entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getFid();
        } else {
            return null;
        }
    }

    @Override 
    public boolean hasKey(DownloadFile entity) {
        // Every call throws UnsupportedOperationException; the key comes from the primitive fid
        // and is read through getKey.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public DownloadFile readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its index so the row may sit inside a wider joined
        // cursor; nullable text columns keep NULL as null, while the NOT NULL integer columns are
        // read directly.
        DownloadFile entity = new DownloadFile( //
            cursor.getLong(offset + 0), // fid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fSize
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fDir
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fVideo
            cursor.isNull(offset + 6) ? null : imgsConverter.convertToEntityProperty(cursor.getString(offset + 6)), // imgs
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fCoverImg
            cursor.getInt(offset + 8), // downStatus
            cursor.getInt(offset + 9) // fType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadFile entity, int offset) {
        // Refills an existing entity field by field in the same order as the constructor call
        // above, so both must change together.
        entity.setFid(cursor.getLong(offset + 0));
        entity.setFTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFSize(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFDir(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFVideo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImgs(cursor.isNull(offset + 6) ? null : imgsConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setFCoverImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDownStatus(cursor.getInt(offset + 8));
        entity.setFType(cursor.getInt(offset + 9));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 is _id, the same value getKey reports, so keys read from a cursor match those
        // of loaded entities.
        return cursor.getLong(offset + 0);
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    public static class Properties {
        /**
         * Only Fid is marked as the primary key; Imgs is typed String because its column holds the
         * converted text.
         */
        public final static Property Fid = new Property(0, long.class, "fid", true, "_id");
        public final static Property FTitle = new Property(1, String.class, "fTitle", false, "F_TITLE");
        public final static Property FSize = new Property(2, String.class, "fSize", false, "F_SIZE");
        public final static Property FDir = new Property(3, String.class, "fDir", false, "F_DIR");
        public final static Property FTime = new Property(4, String.class, "fTime", false, "F_TIME");
        public final static Property FVideo = new Property(5, String.class, "fVideo", false, "F_VIDEO");
        public final static Property Imgs = new Property(6, String.class, "imgs", false, "IMGS");
        public final static Property FCoverImg = new Property(7, String.class, "fCoverImg", false, "F_COVER_IMG");
        public final static Property DownStatus = new Property(8, int.class, "downStatus", false, "DOWN_STATUS");
        public final static Property FType = new Property(9, int.class, "fType", false, "F_TYPE");
    }

}
