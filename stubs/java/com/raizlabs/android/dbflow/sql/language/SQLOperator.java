package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for DBFlow 4's SQLOperator (DBFlow isn't served): a condition of a WHERE clause.
 */
public interface SQLOperator {

    /** Appends the condition's SQL, with a ? for each value, and the values in order. */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
