package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow 4's Select (DBFlow isn't served): SELECT * FROM a table.
 */
public class Select {

    public <T> Where<T> from(Class<T> table) {
        return new Where<>(table);
    }
}
