package com.admob.android.ads;

/**
 * Stand-in for the AdMob SDK's ad listener, which no package registry serves. The AdView stand-in
 * fetches no ads, so it never calls these.
 */
public interface AdListener {
	void onFailedToReceiveAd(AdView adView);

	void onFailedToReceiveRefreshedAd(AdView adView);

	void onReceiveAd(AdView adView);

	void onReceiveRefreshedAd(AdView adView);
}
