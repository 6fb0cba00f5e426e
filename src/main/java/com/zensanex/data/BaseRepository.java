package com.zensanex.data;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.zensanex.data.objects.BaseDataObject;
import com.zensanex.schema.BaseSchema;

import java.util.Vector;

/**
 * A base database repository
 *
 * @param <DataObject> The type of data object stored in the repository
 */
public abstract class BaseRepository<DataObject extends BaseDataObject>{

	private final String TAG = this.getClass().getName();

	protected Activity activity;
	protected BaseSchema schema;
	protected String defaultSortOrder;
	
	/**
	 * The schema must be non-null, since its table name is read for the log right away.
	 */
	public BaseRepository(Activity activity, BaseSchema schema){
		Log.d(TAG, "Constructing a " + schema.getTableName() + " repository.");
		this.activity = activity;
		this.schema = schema;
	}
	
	/**
	 * Saves the data object
	 * @param dataObject Data object to save
	 * @return The number of records affected
	 */
	public int save(DataObject dataObject) {
		ContentResolver resolver = activity.getContentResolver(); 
		ContentValues values = getContentValues(dataObject);
		// The insert result is not counted, so a new object always reports 1. Updates report the
		// provider's count.
		int recordsAffected = 1;
		
		// Determine if the record exists...
		// Create vs. update as necessary
		if(dataObject.isNew()){
			resolver.insert(schema.getContentUri(), values);
		} else {
			// Matches by _id only, so an id with no stored row updates nothing and returns 0.
			recordsAffected = resolver.update(schema.getContentUri(), values, "_id=" + dataObject.getId(), null);
		}

		return recordsAffected;
	}
	
	/**
	 * Deletes a data object
	 * @param dataObjectId ID of the data object to delete
	 * @return The number of records affected
	 */
	public int delete(int dataObjectId) {
		ContentResolver resolver = activity.getContentResolver();
		return resolver.delete(schema.getContentUri(), "_id=" + dataObjectId, null);
	}
	
	/**
	 * Gets all of items
	 * @return A vector of all of the items
	 */
	public Vector<DataObject> getAll(){
		// A null predicate means no selection, so every row is returned.
		return getAll(null);
	}
	
	/**
	 * Gets all of items with the provided predicate
	 * @return A vector of all of the items
	 */
	public Vector<DataObject> getAll(Predicate predicate){
		
		Log.d(TAG, "Getting all objects from the " + schema.getTableName() + " table.");
		
		Vector<DataObject> dataObjects = new Vector<DataObject>();
		 
		Cursor dbCursor = getCursor(predicate);
		
		if (dbCursor != null){
			
			// Move to the first item
			dbCursor.moveToFirst();
			
			// Iterate through all records
			while (!dbCursor.isAfterLast()) {
				DataObject dataObject = createFromContentCursor(dbCursor);
				dataObjects.add(dataObject);
				dbCursor.moveToNext();
			}
		}
		dbCursor.close();

		return dataObjects;
	}
	
	/**
	 * This method implements the concrete creation of a database POJO 
	 * @param id The Id of the data object to create
	 * @param columnData The related column data
	 * @return The created data object
	 */
	protected abstract DataObject createFromData(String id, String[] columnData);

	public DataObject getById(int id) {
		
		Log.d(TAG, "Getting object with Id " + id + " from the " + schema.getTableName() + " table.");
		
		DataObject dataObject = null;
		
		// Query for the cursor
		Cursor dbCursor = getCursor(new Predicate("_id", id));
		
		// Verify that a data was found
		if (dbCursor != null){
			// Move to the first item 
			// An id with no stored row leaves dataObject null.
			if (dbCursor.moveToFirst())
				dataObject = createFromContentCursor(dbCursor);
		}
		
		// Close the cursor
		dbCursor.close();
		
		return dataObject;
	
	}

	public void deleteAll() {
		Log.d(TAG, "Deleting all objects from the " + schema.getTableName() + " table.");
		ContentResolver resolver = activity.getContentResolver();
		// A null selection removes every row in the table.
		resolver.delete(schema.getContentUri(), null, null);
	}

	public Cursor getCursor(String[] projection, String where, String[] whereArgs, String sortOrder){
		return activity.managedQuery(schema.getContentUri(), projection, where, whereArgs, sortOrder); 
	}
	
	protected Cursor getCursor(){
		return getCursor(null);
	}
	
	protected Cursor getCursor(Predicate predicate){
		// defaultSortOrder is never set in this class, so while it stays null the provider applies
		// its default order. A predicate's text becomes the selection, and no selection arguments
		// are passed.
		return activity.managedQuery(
				schema.getContentUri(),
				schema.getColumnCursorProjection(), 
				predicate == null ? null : predicate.toString(), 
				null, 
				defaultSortOrder);
	}
	
	private ContentValues getContentValues(DataObject dataObject){					
		ContentValues values = new ContentValues();
		// modified is refreshed on every save. created is added only for new objects, so updates
		// keep the stored value.
		values.put("modified", System.currentTimeMillis());
		
		String[] columnNames = schema.getColumnNames();
		String[] data = dataObject.getColumnValues();
		
		// getColumnValues must return at least as many entries as getColumnNames, in the same
		// order, because values are paired by index.
		for(int i = 0; i < columnNames.length; i++)
			values.put(columnNames[i], data[i]);
		
		if(dataObject.isNew())
			values.put("created", System.currentTimeMillis());
		
		return values;
	}
	
	private DataObject createFromContentCursor(Cursor dbCursor){
		
		// Reads _id, so the schema's projection must include it.
		String id = dbCursor.getString(dbCursor.getColumnIndex("_id"));
		String[] columnData;
		String[] columnNames = schema.getColumnNames();
		
		// Initialize the column data
		columnData = new String[columnNames.length];
		
		// Iterate through the cursor and get all of the column data
		for(int i = 0; i < columnNames.length; i++){
			int index = dbCursor.getColumnIndex(columnNames[i]);
			// A column missing from the cursor fails the whole read instead of yielding null data.
			if(index >= 0)
				columnData[i] = dbCursor.getString(index);
			else
				throw new IllegalArgumentException("The '" + schema.getTableName() + "' schema does not contain the '" + columnNames[i] + "' column.");
		}
		
		return createFromData(id, columnData);
	}
}
