package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * Stand-in for DBFlow 4's AutoIncrementModelSaver (DBFlow isn't served): a model that has an id
 * (above 0) is inserted with it, others get SQLite's next one.
 */
public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    @Override
    public synchronized long insert(T model) {
        Number id = getModelAdapter().getAutoIncrementingId(model);
        if (id == null || id.longValue() <= 0) {
            return super.insert(model);
        }
        DatabaseStatement statement = getWritableDatabase().compileStatement(getModelAdapter().getCompiledStatementQuery());
        getModelAdapter().bindToStatement(statement, model);
        return executeInsert(statement, model);
    }
}
