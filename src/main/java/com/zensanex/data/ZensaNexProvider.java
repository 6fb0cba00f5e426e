/*
 * Serves plan and plan item rows from one SQLite database through the content provider interface.
 * A static URI matcher turns each table path, its numeric-id form and a live folder path into a
 * code, and query, insert, update, delete and getType switch on that code to choose the table,
 * projection and id filter. Writes notify observers of the URI. onCreate must run first, as it
 * creates the helper that builds both tables on first open and rebuilds them on a version change.
 */
package com.zensanex.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.zensanex.schema.BaseSchema;
import com.zensanex.schema.PlanItemSchema;
import com.zensanex.schema.PlanSchema;

import java.util.HashMap;

/**
 * Provides access to a database of ZensaNex data. The
 * data is stored in an SQLite database. The ContentProvider API is used to
 * provide access.
 */
public class ZensaNexProvider extends ContentProvider {
	private static final String TAG = ZensaNexProvider.class.getName();

	/**
	 * Shared by the URI matcher, the query paths and the database helper, which is static and so
	 * can reach only static state.
	 */
	private static final BaseSchema sPlanItemSchema;
	private static final BaseSchema sPlanSchema;
	
	private static HashMap<String, String> sPlanItemProjectionMap;
	private static HashMap<String, String> sPlanProjectionMap;
	
	/**
	 * Live folder queries can select only _id and name; the AS aliases keep the output column
	 * names unchanged.
	 */
	private static HashMap<String, String> sLiveFolderProjectionMap;

	/**
	 * Codes the matcher returns; a URI matching none yields UriMatcher.NO_MATCH and reaches each
	 * switch's default, which throws.
	 */
	private static final class UriParameterType {
		public static final int PlanItem = 1;
		public static final int PlanItem_Id = 2;
		public static final int Live_Folder_PlanItem = 3;
		public static final int Plan = 4;
		public static final int Plan_Id = 5;
	}

	private static final UriMatcher sUriMatcher;
	
	static {
		sPlanItemSchema = new PlanItemSchema();
		sPlanSchema = new PlanSchema();
		
		sPlanItemProjectionMap = sPlanItemSchema.getProjectionMap();
		sPlanProjectionMap = sPlanSchema.getProjectionMap();
	
		sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	
		// Plan Related Matched Patterns
		sUriMatcher.addURI(BaseSchema.AUTHORITY, sPlanSchema.getTableName(), UriParameterType.Plan);
		// The # wildcard matches one numeric segment, so a plan table path followed by /7 maps to
		// Plan_Id.
		sUriMatcher.addURI(BaseSchema.AUTHORITY, sPlanSchema.getTableName() + "/#", UriParameterType.Plan_Id);
	
		// Plan Item Related Matched Patterns
		sUriMatcher.addURI(BaseSchema.AUTHORITY, sPlanItemSchema.getTableName(), UriParameterType.PlanItem);
		sUriMatcher.addURI(BaseSchema.AUTHORITY, sPlanItemSchema.getTableName() + "/#", UriParameterType.PlanItem_Id);
		sUriMatcher.addURI(BaseSchema.AUTHORITY, "live_folders/" + sPlanItemSchema.getTableName(), UriParameterType.Live_Folder_PlanItem);
        
		// Live Folder Related Projection Mappings
		sLiveFolderProjectionMap = new HashMap<String, String>();
		sLiveFolderProjectionMap.put("_id", "_id AS _id");
		sLiveFolderProjectionMap.put("name", "name AS name");
    }

	private DatabaseHelper mOpenHelper;

	@Override
	public boolean onCreate() {
		// Returns at once; the helper opens or creates the database file only on the first
		// getReadableDatabase or getWritableDatabase call.
		mOpenHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String orderBy;
		
		switch (sUriMatcher.match(uri)) {
		case UriParameterType.Plan:
			qb.setTables(sPlanSchema.getTableName());
			qb.setProjectionMap(sPlanProjectionMap);
			break;
		case UriParameterType.Plan_Id:
			qb.setTables(sPlanSchema.getTableName());
			qb.setProjectionMap(sPlanProjectionMap);
			// Segment 0 is the table name and segment 1 the id, so a path ending in /7 adds _id=7,
			// which the builder ANDs with the caller's selection.
			qb.appendWhere("_id=" + uri.getPathSegments().get(1));
			break;
		
		case UriParameterType.PlanItem:
			qb.setTables(sPlanItemSchema.getTableName());
			qb.setProjectionMap(sPlanItemProjectionMap);
			break;
		case UriParameterType.PlanItem_Id:
			qb.setTables(sPlanItemSchema.getTableName());
			qb.setProjectionMap(sPlanItemProjectionMap);
			qb.appendWhere("_id=" + uri.getPathSegments().get(1));
			break;
		case UriParameterType.Live_Folder_PlanItem:
			qb.setTables(sPlanItemSchema.getTableName());
			qb.setProjectionMap(sLiveFolderProjectionMap);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// If no sort order is specified use the default
		if (TextUtils.isEmpty(sortOrder)) {
			// With no sort order given, every URI uses the plan item schema's default order,
			// including plan queries.
			orderBy = sPlanItemSchema.getDefaultSortOrder();
		} else {
			orderBy = sortOrder;
		}

		// Get the database
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();

		Cursor c = qb.query(
				db, 
				projection, 
				selection, 
				selectionArgs, 
				null, 
				null, 
				orderBy);

		// Lets the cursor hear notifyChange calls for this URI, so managed cursors can requery
		// after writes.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public String getType(Uri uri) {
		// Collection URIs report the directory type and id URIs the single item type; the live
		// folder path reports the plan item directory type.
		switch (sUriMatcher.match(uri)) {
		case UriParameterType.PlanItem:
		case UriParameterType.Live_Folder_PlanItem:
			return sPlanItemSchema.getContentType();
		case UriParameterType.Plan:
			return sPlanSchema.getContentType();

		case UriParameterType.PlanItem_Id:
			return sPlanItemSchema.getContentItemType();
		case UriParameterType.Plan_Id:
			return sPlanSchema.getContentItemType();

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		
		ContentValues values;
		BaseSchema schema;
		
		// Only collection URIs accept inserts; an id URI or the live folder path throws.
		switch (sUriMatcher.match(uri)) {
		case UriParameterType.PlanItem:
			schema = sPlanItemSchema;
			break;
			
		case UriParameterType.Plan:
			schema = sPlanSchema;
			break;
			
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		
		if (initialValues != null) {
			// Copies the caller's values so the timestamps and blank columns added below stay out
			// of them; null input starts empty.
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}
		// One timestamp fills both created and modified when missing, so a new row starts with
		// equal values.
		Long now = Long.valueOf(System.currentTimeMillis());

		// Make sure that the fields are all set
		if (values.containsKey("created") == false) {
			values.put("created", now);
		}

		if (values.containsKey("modified") == false) {
			values.put("modified", now);
		}

		// Get the list of columns for the schema
		String[] columnArray = schema.getColumnNames();
		
		// Iterate through the column values and ensure that there is an otherwise empty value
		for (String column : columnArray) {
			// Every schema column is written, with absent ones stored as empty strings rather than
			// NULL.
			if (values.containsKey(column) == false) {
				values.put(column, "");
			}
		}
		

		// Get the database and run the query; the first column serves as the null column hack
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		// The first schema column is the null column hack, so the schema must list at least one
		// column; insert returns -1 on failure.
		long rowId = db.insert(schema.getTableName(), columnArray[0], values);
		// Only a positive row id counts as success; observers of the new row's URI are notified
		// before that URI is returned.
		if (rowId > 0) {
			Uri dataObjectUri = ContentUris.withAppendedId(schema.getContentUri(), rowId);
			getContext().getContentResolver().notifyChange(dataObjectUri, null);
			return dataObjectUri;
		}

		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count;
		
		switch (sUriMatcher.match(uri)) {
		case UriParameterType.Plan:
			count = db.delete(sPlanSchema.getTableName(), where, whereArgs);
			break;
	
		case UriParameterType.Plan_Id:
			// The id from the path is combined with any caller filter, so /7 with planId = 3
			// deletes where _id=7 AND (planId = 3).
			String planId = uri.getPathSegments().get(1);
			count = db.delete(sPlanSchema.getTableName(), "_id=" + planId
					+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
			break;
			
		case UriParameterType.PlanItem:
			count = db.delete(sPlanItemSchema.getTableName(), where, whereArgs);
			break;

		case UriParameterType.PlanItem_Id:
			String planItemId = uri.getPathSegments().get(1);
			count = db.delete(sPlanItemSchema.getTableName(), "_id=" + planItemId
					+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
			break;
			
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Notify the observers
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count;
		
		switch (sUriMatcher.match(uri)) {
		case UriParameterType.Plan:
			count = db.update(sPlanSchema.getTableName(), values, where, whereArgs);
			break;
		
		case UriParameterType.Plan_Id:
			String planId = uri.getPathSegments().get(1);
			count = db.update(sPlanSchema.getTableName(), values, "_id=" + planId
					+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
			break;
		
		case UriParameterType.PlanItem:
			count = db.update(sPlanItemSchema.getTableName(), values, where, whereArgs);
			break;

		case UriParameterType.PlanItem_Id:
			String planItemId = uri.getPathSegments().get(1);
			count = db.update(sPlanItemSchema.getTableName(), values, "_id=" + planItemId
					+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			// A DATABASE_VERSION higher than the stored one makes SQLiteOpenHelper call onUpgrade
			// on the next open.
			super(context, BaseSchema.DATABASE_NAME, null, BaseSchema.DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs once when the database file is first created; plans are created before plan
			// items.
			sPlanSchema.createTable(db);
			sPlanItemSchema.createTable(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version "
					+ oldVersion + " to "
					+ newVersion + ", which will destroy all old data");

			// Drop all of the tables
			sPlanItemSchema.dropTable(db);
			// Plan items are dropped before plans, and onCreate then rebuilds both empty, so an
			// upgrade discards all saved data.
			sPlanSchema.dropTable(db);

			onCreate(db);
		}

	}

}
