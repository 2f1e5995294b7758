package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for DBFlow 4's SQLite (DBFlow isn't served): a count is only asked whether rows exist
 * (Where.hasData), which a plain select answers.
 */
public class SQLite {

    public static Select selectCountOf(IProperty... properties) {
        return new Select();
    }
}
