/*
 * Maps ChannelInfoLocal entities to the CHANNEL_INFO_LOCAL table for greenDAO: createTable and
 * dropTable manage the table, bindValues writes an entity into an insert or update statement, and
 * readEntity builds or refills an entity from a cursor row. The extra info map passes through
 * ChannelExtraConverter in both directions and is stored as one text column. The key type is Void,
 * so every key method returns null or false and no entity can be found by key.
 */
package com.pelsaza.aisharecloud.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelsaza.aisharecloud.data.entity.ChannelExtraConverter;
import com.pelsaza.aisharecloud.data.entity.ChannelInfoLocal;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChannelInfoLocalDao extends AbstractDao<ChannelInfoLocal, Void> {

    public static final String TABLENAME = "CHANNEL_INFO_LOCAL";
    /**
     * Shared by both bindValues and both readEntity methods; converts between the map and the text
     * held in EXTRA_INFO.
     */
    private final ChannelExtraConverter extraInfoConverter = new ChannelExtraConverter();

    public ChannelInfoLocalDao(DaoConfig config) {
        super(config);
    }

    public ChannelInfoLocalDao(DaoConfig config, DatabaseSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is UNIQUE but not a primary key, so a plain insert of an id already stored fails the
        // constraint; each row still has SQLite's own rowid, which this DAO never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_INFO_LOCAL\" (" +
                "\"ID\" INTEGER NOT NULL UNIQUE ," + // 0: id
                "\"CHANNEL\" TEXT," + // 1: channel
                "\"EXTRA_INFO\" TEXT);"); // 2: extraInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_INFO_LOCAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelInfoLocal entity) {
        // Bind indexes are 1-based and follow the column order of createTable; after clearBindings
        // an unbound parameter is NULL, so a null field is simply skipped and stored as NULL.
        stmt.clearBindings();
 
        // id is a primitive long, so it is always bound, matching the NOT NULL column.
        stmt.bindLong(1, entity.getId());
 
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(2, channel);
        }
 
        Map<String, String> extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            // A null map leaves the column NULL; any non-null map, even an empty one, goes through
            // the converter.
            stmt.bindString(3, extraInfoConverter.convertToDatabaseValue(extraInfo));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelInfoLocal entity) {
        // Same bindings as the DatabaseStatement version above, for the SQLiteStatement path; a
        // column change must be made in both.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(2, channel);
        }
 
        Map<String, String> extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(3, extraInfoConverter.convertToDatabaseValue(extraInfo));
        }
    }

    @Override
    public Void getKey(ChannelInfoLocal entity) {
        return null;
    }

    @Override
    public boolean hasKey(ChannelInfoLocal entity) {
        return false;
    }

    @Override
    protected final Void updateKeyAfterInsert(ChannelInfoLocal entity, long rowId) {
        return null;
    }

    @Override
    public ChannelInfoLocal readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus their index, so the same code works when this table's
        // columns start later in a joined cursor row; the isNull checks keep SQL NULL as a Java
        // null instead of passing it to the converter.
        ChannelInfoLocal entity = new ChannelInfoLocal( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channel
            cursor.isNull(offset + 2) ? null : extraInfoConverter.convertToEntityProperty(cursor.getString(offset + 2)) // extraInfo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChannelInfoLocal entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setChannel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExtraInfo(cursor.isNull(offset + 2) ? null : extraInfoConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    public static class Properties {
        /**
         * Index and column name must match createTable and the bind order; ExtraInfo is typed
         * String because the column holds the converted text, not the map.
         */
        public final static Property Id = new Property(0, long.class, "id", false, "ID");
        public final static Property Channel = new Property(1, String.class, "channel", false, "CHANNEL");
        public final static Property ExtraInfo = new Property(2, String.class, "extraInfo", false, "EXTRA_INFO");
    }

}
