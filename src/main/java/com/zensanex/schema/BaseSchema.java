/*
 * Describes one SQLite table from a table name, a sort order and a list of text columns. From
 * these it derives its content URI and MIME types, cursor projections, a projection map, and the
 * SQL to create or drop the table. Every table also gets an _id key and created and modified
 * integer columns beyond the listed ones. That is why the cursor projection is three longer than
 * getColumnCount().
 */
package com.zensanex.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import java.util.HashMap;

public abstract class BaseSchema implements BaseColumns
{
    public static final String AUTHORITY = "ZensaNex";

    public static final String CREATED_DATE = "created";
    public static final String MODIFIED_DATE = "modified";

    public static final String DATABASE_NAME = "zensanex.db";
    public static final int DATABASE_VERSION = 1;

    /**
     * Uses the subclass name, so log lines show which table's schema wrote them.
     */
    private final String TAG = this.getClass().getName();

    private final String tableName;
    private final String defaultSortOrder;
    private final Uri contentUri;
    private final String contentType;
    private final String contentItemType;
    private final String[] columnNames;

    protected BaseSchema(String tableName, String defaultSortOrder, String[] columnNames)
    {
        this.tableName = tableName;
        this.columnNames = columnNames;

        this.defaultSortOrder = defaultSortOrder;
        this.contentUri = Uri.parse("content://"+ AUTHORITY + "/" + tableName);
        this.contentType = "vnd.android.cursor.dir/vnd.google." + tableName;
        this.contentItemType = "vnd.android.cursor.item/vnd.google." + tableName;
    }

    public String getTableName()
    {
        return tableName;
    }

    public String[] getColumnNames()
    {
        // Returns a copy, so callers can't reorder the array that the data objects' column indexes
        // rely on.
        return columnNames.clone();
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public String[] getColumnCursorProjection()
    {
        // Always return the _ID, MODIFIED_DATE and CREATED_DATE columns first, then the schema columns.
        String[] columnCursorProjection = new String[ getColumnCount() + 3 ];
        // Schema column i lands at index i + 3; for PlanSchema the result is {_id, modified,
        // created, budget}.
        columnCursorProjection[ 0 ] = _ID;
        columnCursorProjection[ 1 ] = MODIFIED_DATE;
        columnCursorProjection[ 2 ] = CREATED_DATE;
        for (int i=0; i<getColumnCount(); i++)
        {
            columnCursorProjection[ i + 3 ] = columnNames[i];
        }
        return columnCursorProjection;
    }

    public String getDefaultSortOrder()
    {
        return defaultSortOrder;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentItemType() {
        return contentItemType;
    }

    public HashMap<String, String> getProjectionMap()
    {
        HashMap<String, String> projectionMap = new HashMap<String, String>();

        // Maps each name to itself, covering the listed columns and the three extra ones.
        projectionMap.put(_ID, _ID);
        for (String column : columnNames)
        {
            projectionMap.put(column, column);
        }
        projectionMap.put(CREATED_DATE, CREATED_DATE);
        projectionMap.put(MODIFIED_DATE, MODIFIED_DATE);

        return projectionMap;
    }

    public void createTable(SQLiteDatabase db)
    {
        // Create a table holding a text column for each schema column.
        StringBuilder sql = new StringBuilder();
        // For PlanSchema the built statement is CREATE TABLE Plan (_id INTEGER PRIMARY KEY,budget
        // TEXT,created INTEGER,modified INTEGER);
        sql.append("CREATE TABLE " + this.tableName + " (_id INTEGER PRIMARY KEY,");
        for (String column : columnNames)
        {
            sql.append(column + " TEXT,");
        }
        sql.append("created INTEGER,modified INTEGER);");

        Log.d(TAG, "Creating table " + getTableName() +": " + sql.toString());
        db.execSQL(sql.toString());
    }

    public void dropTable(SQLiteDatabase db) {
        Log.w(TAG, "Dropping table is exists: " + getTableName());
        // IF EXISTS lets this run even when the table was never created.
        db.execSQL("DROP TABLE IF EXISTS " + getTableName());
    }
}
