package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the AdMob SDK's ad space, which no package registry serves. Layouts inflate it as
 * an empty view; it logs the keywords an ad request would carry and fetches no ad.
 */
public class AdView extends View {
	private static final String TAG = "AdView";

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		// No ad is fetched, so the listener is never called.
	}

	public void setKeywords(String keywords) {
		Log.d(TAG, "keywords " + keywords);
	}
}
