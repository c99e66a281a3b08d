// Stand-in for AppBrain, an ad service: it keeps what it was asked.
package com.appbrain;

import android.content.Context;

public class b_2 {

	public static Context started, interstitial, offerWall;

	public static void a(Context context) {
		started = context;
	}

	public static Ads a() {
		return new Ads();
	}

	public static class Ads {

		public void a(Context context) {
			interstitial = context;
		}

		public void b(Context context) {
			offerWall = context;
		}
	}
}
