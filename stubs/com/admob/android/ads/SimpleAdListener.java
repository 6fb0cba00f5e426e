package com.admob.android.ads;

/**
 * Stand-in for the AdMob SDK's do-nothing listener, which no package registry serves.
 */
public class SimpleAdListener implements AdListener {
	public void onFailedToReceiveAd(AdView adView) {
	}

	public void onFailedToReceiveRefreshedAd(AdView adView) {
	}

	public void onReceiveAd(AdView adView) {
	}

	public void onReceiveRefreshedAd(AdView adView) {
	}
}
