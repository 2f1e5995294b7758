/*
 * Maps SearchKey entities, which hold one keyword, to the single-column SEARCH_KEY table for
 * greenDAO. bindValues writes the keyword into a statement and readEntity reads it back; the key
 * type is Void, so every key method returns null or false.
 */
package com.pelsaza.aisharecloud.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelsaza.aisharecloud.data.entity.SearchKey;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SearchKeyDao extends AbstractDao<SearchKey, Void> {

    public static final String TABLENAME = "SEARCH_KEY";

    public SearchKeyDao(DaoConfig config) {
        super(config);
    }

    public SearchKeyDao(DaoConfig config, DatabaseSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // KEYWORD is UNIQUE, so a plain insert of a keyword already stored fails the constraint,
        // while several NULL keywords can coexist because SQLite treats NULLs as distinct under
        // UNIQUE.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_KEY\" (" +
                "\"KEYWORD\" TEXT UNIQUE );"); // 0: keyword
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_KEY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchKey entity) {
        // A null keyword stays unbound after clearBindings and is stored as NULL.
        stmt.clearBindings();
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchKey entity) {
        // Same binding as above for the SQLiteStatement path; both must change together.
        stmt.clearBindings();
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }
    }

    @Override
    public SearchKey readEntity(Cursor cursor, int offset) {
        // offset is the keyword column's position in the cursor row; NULL is kept as a Java null.
        SearchKey entity = new SearchKey( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // keyword
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchKey entity, int offset) {
        entity.setKeyword(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }
    
    @Override
    public Void getKey(SearchKey entity) {
        // Returns null because SearchKey has no key property; readKey and hasKey likewise report
        // none.
        return null;
    }

    @Override
    public boolean hasKey(SearchKey entity) {
        return false;
    }

    @Override
    protected final Void updateKeyAfterInsert(SearchKey entity, long rowId) {
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public final static Property Keyword = new Property(0, String.class, "keyword", false, "KEYWORD");
    }

}
