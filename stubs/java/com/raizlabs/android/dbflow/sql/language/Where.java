package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow 4's Where (DBFlow isn't served): the rows of a table that meet all its
 * conditions, read into models by the table's adapter.
 */
public class Where<T> {
    private final Class<T> table;
    private final OperatorGroup conditions = OperatorGroup.clause();

    public Where(Class<T> table) {
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            this.conditions.and(condition);
        }
        return this;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public T querySingle() {
        List<T> list = query(null, " LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> queryList() {
        return query(null, "");
    }

    /**
     * DBFlow's hasData runs a count; this stub loads up to one full row into a model through the
     * adapter.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        return !query(wrapper, " LIMIT 1").isEmpty();
    }

    private List<T> query(DatabaseWrapper wrapper, String limit) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        if (wrapper == null) {
            wrapper = adapter.getDatabaseDefinition().getWritableDatabase();
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(adapter.getTableName()).append(" WHERE ");
        List<String> args = new ArrayList<>();
        conditions.appendConditionToQuery(sql, args);
        List<T> models = new ArrayList<>();
        FlowCursor cursor = wrapper.rawQuery(sql + limit, args.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
