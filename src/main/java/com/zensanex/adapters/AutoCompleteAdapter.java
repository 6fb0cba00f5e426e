/*
 * Supplies autocomplete suggestions from a repository. As the user types, the filter calls
 * runQueryOnBackgroundThread, which asks the repository for rows whose first mapped column matches
 * the typed prefix. convertToString then turns the chosen row back into that column's text. Only
 * from[0] is ever queried or converted, so it must name the text column.
 */
package com.zensanex.adapters;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.widget.SimpleCursorAdapter;

import com.zensanex.data.BaseRepository;
import com.zensanex.data.objects.BaseDataObject;

public class AutoCompleteAdapter<DataObject extends BaseDataObject> extends SimpleCursorAdapter {
	
	protected final String TAG = getClass().toString();

	protected Context context;

	private String[] from;
	private BaseRepository<DataObject> repository;

	public AutoCompleteAdapter(Context context, BaseRepository<DataObject> repository, int layout, Cursor cursor, String[] from, int[] to) {
        super(context, layout, cursor, from, to);
        Log.d(TAG,"Constructing an adapter.");

        // Every mapped column needs exactly one target view, and a mismatch is rejected here.
        if(from.length != to.length)
            throw new IllegalArgumentException("Cannot map " + from.length + " columns to " + to.length + " views");

        this.context = context;

        this.from = from;
        this.repository = repository;
    }	
	
	
	@Override
	public CharSequence convertToString(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex(this.from[0]));
	}
	
	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		Cursor cursor;
		// A query provider set by the caller replaces the default query entirely.
		if(getFilterQueryProvider() != null){
			cursor = getFilterQueryProvider().runQuery(constraint);				
		}
		else{
			StringBuilder selection = null;
			String[] selectionArgs = null;
			// Builds a case-insensitive prefix match: typing "mi" gives the argument "MI*", so
			// UPPER(column) GLOB 'MI*' matches both "milk" and "Mint". A null constraint leaves
			// selection and arguments null, which returns every row.
			if(constraint != null){
			    selection = new StringBuilder();
			    selection.append("UPPER(");
			    selection.append(from[0]);
			    selection.append(") GLOB ?");
				selectionArgs = new String[]{constraint.toString().toUpperCase() + "*"};	
			}

			cursor = repository.getCursor(
					new String[]{"_id", from[0]},
					selection != null ? selection.toString() : null, 
					selectionArgs, 
					from[0] + " ASC");
		}

		return cursor;
	}
}
