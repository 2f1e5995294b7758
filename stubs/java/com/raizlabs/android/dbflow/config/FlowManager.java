package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DBFlow 4's FlowManager (DBFlow isn't served): keeps the context and the tables of
 * the database holders given to initModule.
 */
public final class FlowManager {
    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();

    /**
     * Only the context is kept here; DBFlow's init also loads its generated database holder, which
     * this stub leaves to initModule.
     */
    public static void init(Context context) {
        FlowManager.context = context.getApplicationContext();
    }

    public static synchronized void initModule(Class<? extends DatabaseHolder> holderClass) {
        try {
            databaseForTable.putAll(holderClass.newInstance().databaseDefinitionMap);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + holderClass, e);
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return context;
    }

    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        DatabaseDefinition database = databaseForTable.get(table);
        if (database == null) {
            throw new IllegalArgumentException("No database holds the table " + table);
        }
        return database.getModelAdapterForTable(table);
    }
}
