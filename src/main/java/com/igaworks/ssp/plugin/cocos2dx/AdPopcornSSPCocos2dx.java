/*
 * Keeps the activity that the Cocos2d-x banner, interstitial and reward video bridges read as
 * currentActivity, and forwards SDK-wide calls to AdPopcornSSP. init must run first, since those
 * bridges build ads and post UI work through this field.
 */
package com.igaworks.ssp.plugin.cocos2dx;

import android.app.Activity;

import com.igaworks.ssp.AdPopcornSSP;

public class AdPopcornSSPCocos2dx {

	public static final String TAG = "IgawSSPCocos2dxPlugin";
	public static Activity currentActivity;

	public static void init(Activity activity) {
		currentActivity = activity;
		AdPopcornSSP.init(activity);
	}

	public static void destroy() {
		AdPopcornSSP.destroy();
	}

	public static void setLocation(double latitude, double longitude) {
		AdPopcornSSP.setLocation(latitude, longitude);
	}

	public static void gdprConsentAvailable(boolean hasConsent) {
		AdPopcornSSP.gdprConsentAvailable(hasConsent);
	}

}
