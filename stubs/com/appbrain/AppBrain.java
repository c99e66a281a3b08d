// Stand-in for AppBrain, an ad service: it keeps what it was asked.
package com.appbrain;

import android.content.Context;

public class AppBrain {

	public static Context started, interstitial, offerWall;

	public static void init(Context context) {
		started = context;
	}

	public static AdService getAds() {
		return new AdService();
	}

	public static class AdService {

		public void showInterstitial(Context context) {
			interstitial = context;
		}

		public void showOfferWall(Context context) {
			offerWall = context;
		}
	}
}
