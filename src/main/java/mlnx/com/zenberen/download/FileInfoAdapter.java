/*
 * Maps FileInfo objects to rows of the FileInfo SQLite table for the DBFlow library. It names the
 * columns, supplies the SQL to create the table and to insert, update and delete rows, binds model
 * fields into those statements, and reads cursor rows back into models. Column order is the same
 * everywhere: id, ownerId, fileName, url, length, finished, isStop, isDownLoading. Each bind
 * method's placeholder indices must follow the column list of the SQL string it pairs with.
 * Boolean flags are stored as integers 1 and 0. The id is an auto-increment primary key that the
 * saver writes back into the model after an insert.
 */
package mlnx.com.zenberen.download;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class FileInfoAdapter extends ModelAdapter<FileInfo> {
    /**
     * The names given here must match the columns in getCreationQuery; idProperty is what builds
     * the id condition in getPrimaryConditionClause.
     */
    public static final Property<Long> idProperty =
            new Property<Long>(FileInfo.class, "id");
    public static final Property<Integer> ownerIdProperty =
            new Property<Integer>(FileInfo.class, "ownerId");
    public static final Property<String> fileNameProperty =
            new Property<String>(FileInfo.class, "fileName");
    public static final Property<String> urlProperty =
            new Property<String>(FileInfo.class, "url");
    public static final Property<Integer> lengthProperty =
            new Property<Integer>(FileInfo.class, "length");
    public static final Property<Integer> finishedProperty =
            new Property<Integer>(FileInfo.class, "finished");
    public static final Property<Boolean> isStopProperty =
            new Property<Boolean>(FileInfo.class, "isStop");
    public static final Property<Boolean> isDownLoadingProperty =
            new Property<Boolean>(FileInfo.class, "isDownLoading");
    /**
     * The order is the same as the table's column order.
     */
    public static final IProperty[] allColumns = {idProperty, ownerIdProperty, fileNameProperty, urlProperty, lengthProperty, finishedProperty, isStopProperty, isDownLoadingProperty};

    public FileInfoAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    // model class of this table
    @Override
    public final Class<FileInfo> getModelClass() {
        return FileInfo.class;
    }

    // quoted table name
    @Override
    public final String getTableName() {
        return "`FileInfo`";
    }

    // all column properties
    @Override
    public final IProperty[] getAllColumnProperties() {
        return allColumns;
    }

    // binds every column except id, after the given offset
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, FileInfo model, int start) {
        // ownerId can be null and is then bound as SQL NULL, unlike the primitive length and
        // finished values. With start 0 this fills placeholders 1 to 7 of the insert without an
        // id; with start 1 it fills 2 to 8.
        statement.bindNumberOrNull(1 + start, model.getOwnerId());
        statement.bindStringOrNull(2 + start, model.getFileName());
        statement.bindStringOrNull(3 + start, model.getUrl());
        statement.bindLong(4 + start, model.getLength());
        statement.bindLong(5 + start, model.getFinished());
        // true is bound as 1 and false as 0 to match the INTEGER columns.
        statement.bindLong(6 + start, model.isStop() ? 1L : 0L);
        statement.bindLong(7 + start, model.isDownLoading() ? 1L : 0L);
    }

    // content values without the id
    @Override
    public final void bindToInsertValues(ContentValues values, FileInfo model) {
        // Keys are the backtick-quoted column names, the same as in the SQL strings.
        values.put("`ownerId`", model.getOwnerId());
        values.put("`fileName`", model.getFileName());
        values.put("`url`", model.getUrl());
        values.put("`length`", model.getLength());
        values.put("`finished`", model.getFinished());
        values.put("`isStop`", model.isStop() ? 1 : 0);
        values.put("`isDownLoading`", model.isDownLoading() ? 1 : 0);
    }

    // content values including the id
    @Override
    public final void bindToContentValues(ContentValues values, FileInfo model) {
        values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    // id first, then the other columns
    @Override
    public final void bindToStatement(DatabaseStatement statement, FileInfo model) {
        // Fills the eight placeholders of getCompiledStatementQuery: the id goes at index 1, and
        // the offset of 1 moves the other seven to indices 2 to 8.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    // all columns, then the id again for the WHERE clause
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, FileInfo model) {
        // The first eight values fill SET and include the id itself, so the row keeps its key.
        statement.bindLong(1, model.getId());
        statement.bindNumberOrNull(2, model.getOwnerId());
        statement.bindStringOrNull(3, model.getFileName());
        statement.bindStringOrNull(4, model.getUrl());
        statement.bindLong(5, model.getLength());
        statement.bindLong(6, model.getFinished());
        statement.bindLong(7, model.isStop() ? 1L : 0L);
        statement.bindLong(8, model.isDownLoading() ? 1L : 0L);
        // The ninth placeholder is the WHERE id, so the update hits only this model's own row.
        statement.bindLong(9, model.getId());
    }

    // binds the id of the row to delete
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, FileInfo model) {
        statement.bindLong(1, model.getId());
    }

    /**
     * IF NOT EXISTS leaves an existing table and its rows alone. AUTOINCREMENT stops SQLite from
     * reusing the id of a deleted row.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `FileInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `ownerId` INTEGER, `fileName` TEXT, `url` TEXT, `length` INTEGER, `finished` INTEGER, `isStop` INTEGER, `isDownLoading` INTEGER)";
    }

    /**
     * Insert with an explicit id, bound by bindToStatement.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `FileInfo`(`id`,`ownerId`,`fileName`,`url`,`length`,`finished`,`isStop`,`isDownLoading`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * Nine placeholders, bound by bindToUpdateStatement.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `FileInfo` SET `id`=?,`ownerId`=?,`fileName`=?,`url`=?,`length`=?,`finished`=?,`isStop`=?,`isDownLoading`=? WHERE `id`=?";
    }

    /**
     * One placeholder, bound by bindToDeleteStatement.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `FileInfo` WHERE `id`=?";
    }

    /**
     * Used when the model has no id yet; the new key is then written back through updateAutoIncrement(model, id).
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `FileInfo`(`ownerId`,`fileName`,`url`,`length`,`finished`,`isStop`,`isDownLoading`) VALUES (?,?,?,?,?,?,?)";
    }

    // new empty model
    @Override
    public final FileInfo newInstance() {
        return new FileInfo();
    }

    // whether a row with this model's id is stored
    @Override
    public final boolean exists(FileInfo model, DatabaseWrapper wrapper) {
        // An id of 0 or below counts as not stored, with no query run. Otherwise it counts rows
        // whose id matches.
        return model.getId() > 0 && SQLite.selectCountOf()
                .from(FileInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    // condition matching this model's id
    @Override
    public final OperatorGroup getPrimaryConditionClause(FileInfo model) {
        // The group starts empty, and the id equality is its only condition.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(idProperty.eq(model.getId()));
        return clause;
    }

    // property for a column name
    @Override
    public final Property getProperty(String name) {
        // Bare names get backticks, so "fileName" and "`fileName`" both map to fileNameProperty.
        // Matching is case-sensitive, so "FileName" throws below.
        name = QueryBuilder.quoteIfNeeded(name);
        switch (name) {
            case "`id`": {
                return idProperty;
            }
            case "`ownerId`": {
                return ownerIdProperty;
            }
            case "`fileName`": {
                return fileNameProperty;
            }
            case "`url`": {
                return urlProperty;
            }
            case "`length`": {
                return lengthProperty;
            }
            case "`finished`": {
                return finishedProperty;
            }
            case "`isStop`": {
                return isStopProperty;
            }
            case "`isDownLoading`": {
                return isDownLoadingProperty;
            }
            default:
                // Reached for any name that is not one of the eight columns of this table.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    // stores the generated id
    @Override
    public final void updateAutoIncrement(FileInfo model, Number id) {
        // longValue turns whatever Number type the database returns into the long id field.
        model.setId(id.longValue());
    }

    // current id of the model
    @Override
    public final Number getAutoIncrementingId(FileInfo model) {
        return model.getId();
    }

    // name of the auto-increment column
    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    // reads a row into the model
    @Override
    public final void loadFromCursor(FlowCursor cursor, FileInfo model) {
        model.setId(cursor.getLongOrDefault("id"));
        // Passing null as the default keeps a NULL ownerId as null rather than turning it into 0.
        model.setOwnerId(cursor.getIntOrDefault("ownerId", null));
        model.setFileName(cursor.getStringOrDefault("fileName"));
        model.setUrl(cursor.getStringOrDefault("url"));
        model.setLength(cursor.getIntOrDefault("length"));
        model.setFinished(cursor.getIntOrDefault("finished"));
        // getColumnIndex gives -1 when the cursor lacks the column, for example after selecting
        // only some columns. That case and a NULL value both leave the flag false.
        int index_isStop = cursor.getColumnIndex("isStop");
        if(index_isStop != -1 && !cursor.isNull(index_isStop)) {
            model.setStop(cursor.getBoolean(index_isStop));
        } else {
            model.setStop(false);
        }
        int index_isDownLoading = cursor.getColumnIndex("isDownLoading");
        if(index_isDownLoading != -1 && !cursor.isNull(index_isDownLoading)) {
            model.setDownLoading(cursor.getBoolean(index_isDownLoading));
        } else {
            model.setDownLoading(false);
        }
    }

    // saver that assigns auto-increment ids
    @Override
    public final ModelSaver<FileInfo> createSingleModelSaver() {
        // This saver relies on getAutoIncrementingId, getInsertStatementQuery and
        // updateAutoIncrement above.
        return new AutoIncrementModelSaver<FileInfo>();
    }
}
