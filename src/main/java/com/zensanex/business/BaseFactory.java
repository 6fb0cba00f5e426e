package com.zensanex.business;

import android.util.Log;

import com.zensanex.ui.BaseZensanexActivity;

public abstract class BaseFactory {

	/**
	 * Uses the runtime class, so log lines name the concrete factory subclass.
	 */
	private final String TAG = this.getClass().toString();

	// This is what enables the use of the database...
	protected BaseZensanexActivity activity; 
	
	public BaseFactory(BaseZensanexActivity activity){
		Log.d(TAG, "Constructing a factory.");
		this.activity = activity;
	}
}
