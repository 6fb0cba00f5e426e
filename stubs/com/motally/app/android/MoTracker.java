package com.motally.app.android;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Motally analytics SDK, which no package registry serves. It keeps the calls
 * that the app makes and only logs them: nothing is sent anywhere and the app key is ignored.
 */
public class MoTracker {
	private static final String TAG = "MoTracker";

	public static void setUseLocation(boolean useLocation) {
		Log.d(TAG, "setUseLocation " + useLocation);
	}

	public static void initSharedTracker(Activity activity, String appKey, String activityName) {
		Log.d(TAG, "initSharedTracker " + activityName);
	}

	public static void unregisterActivity(Activity activity) {
		Log.d(TAG, "unregisterActivity " + activity.getClass().getName());
	}

	public static void trackAction(String action, String source) {
		Log.d(TAG, "trackAction " + action + " from " + source);
	}
}
