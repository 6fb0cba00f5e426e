/*
 * Base list adapter that binds each row itself. For the requested position, getView moves the
 * cursor, inflates a new row from the layout and reads each mapped column as a string. It hands
 * each value to assignValueToRowViewAt with its index and target view, and subclasses implement
 * that hook to decide how the value is shown.
 */
package com.zensanex.adapters;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

public abstract class BaseAdapter extends SimpleCursorAdapter {
	
	protected final String TAG = getClass().toString();

	protected Context context;

	private String[] from;
	private int[] to;
	private int layout;

	public BaseAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to) {
        super(context, layout, cursor, from, to);
        Log.d(TAG,"Constructing an adapter.");

        if(from.length != to.length)
            throw new IllegalArgumentException("Cannot map " + from.length + " columns to " + to.length + " views");

        this.context = context;
        this.layout = layout;
        this.from = from;
        this.to = to;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
		Log.d(TAG,"Binding row " + position);
		
    	Cursor cursor = this.getCursor();
    	// The cursor must sit on the requested row before the column reads below, or rows would
    	// show data from whichever row the cursor last visited.
    	cursor.moveToPosition(position);
    	// Create a row based on the layout 
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	View view = inflater.inflate(layout, parent, false);
    	
    	// Bind fields
    	for(int i = 0; i < this.from.length; i++){
    		
    		String propertyValue = cursor.getString(cursor.getColumnIndex(from[i]));
    		
    		View viewInRow = view.findViewById(to[i]);    		
    		// The index follows the order of from and to, so subclasses can treat each column
    		// position differently.
    		assignValueToRowViewAt(i, propertyValue, viewInRow);
    	}
    	
        return view;
    }

	protected abstract void assignValueToRowViewAt(int viewIndexInRow, String value, View viewInRow);
}
