/*
 * Bridges one shared banner ad between Cocos2d-x native code and the AdPopcorn SSP SDK through
 * static methods. createInstance builds the banner on the activity stored by
 * AdPopcornSSPCocos2dx.init, and most setters do nothing until it exists. create picks the size,
 * then on the UI thread adds a full-screen vertical LinearLayout to the activity and moves the
 * banner into it at the top or bottom centre. SDK events return to native code through three
 * native callbacks once setBannerEventCallbackListener has run.
 */
package com.igaworks.ssp.plugin.cocos2dx;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.BannerAnimType;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.common.util.internal.Logger2;
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;

import java.util.HashMap;

public class AdPopcornSSPCocos2dxBanner {

	/**
	 * One banner is shared by every static call; it is null until createInstance and is not reset
	 * anywhere in this class.
	 */
	private static AdPopcornSSPBannerAd bannerAd = null;
	private static BannerAnimType animType;
	/**
	 * Holds the size last chosen by create or setAdSize; the runnable posted by create reads it
	 * later to pick the width.
	 */
	private static AdSize adSize;

	/**
	 * An adTypeValue equal to BANNER_300x250's value selects 300x250, and any other value,
	 * including unknown ones, falls back to 320x50. A position of 0 places the banner at the top
	 * and any other value places it at the bottom. The method does nothing if createInstance has
	 * not run, and each call adds another full-screen wrapper layout to the activity.
	 */
	public static void create(int adTypeValue, int position)
	{
		if(bannerAd != null) {
			adSize = adTypeValue == AdSize.BANNER_300x250.getValue() ? AdSize.BANNER_300x250 : AdSize.BANNER_320x50;
			bannerAd.setAdSize(adSize);
			// View changes have to happen on the UI thread, so the layout work is posted; the
			// runnable's start method copies position into its own field before the runnable is
			// queued.
			AdPopcornSSPCocos2dx.currentActivity.runOnUiThread((new Runnable() {

				private int position;

				@Override
				public void run() {

					LinearLayout layoutView = new LinearLayout(AdPopcornSSPCocos2dx.currentActivity);
					layoutView.setOrientation(LinearLayout.VERTICAL);
					layoutView.setGravity((position==0)?Gravity.TOP|Gravity.CENTER_HORIZONTAL:Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

					// The wrapper fills the whole content area so that its gravity can pin the
					// banner to the top or bottom edge.
					AdPopcornSSPCocos2dx.currentActivity.addContentView(layoutView, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));

					LinearLayout.LayoutParams params = null;
					// The width is 320 or 300 dp converted to pixels, and the height wraps the
					// ad's content.
					if(getAdSize() == AdSize.BANNER_320x50) {
						params = new LinearLayout.LayoutParams(AdPopcornSSPCocos2dxBanner.toPixels(AdPopcornSSPCocos2dx.currentActivity, 320), LinearLayout.LayoutParams.WRAP_CONTENT);
						getBannerAd().setLayoutParams(params);
					} else {
						params = new LinearLayout.LayoutParams(AdPopcornSSPCocos2dxBanner.toPixels(AdPopcornSSPCocos2dx.currentActivity, 300), LinearLayout.LayoutParams.WRAP_CONTENT);
						getBannerAd().setLayoutParams(params);
					}

					// A view can have only one parent, so the banner is detached from any earlier
					// wrapper first; otherwise a second call to create would make addView throw.
					if(getBannerAd().getParent() instanceof ViewGroup) {
						((ViewGroup) getBannerAd().getParent()).removeView(getBannerAd());
					}
					layoutView.addView(getBannerAd());
				}

				public Runnable start(int position) {
					this.position = position;
					return this;
				}
			}).start(position));

		}
	}

	/**
	 * Converts dp to pixels with the display density and truncates; for example, 320 dp at density
	 * 2.0 gives 640, and 300 dp at density 1.5 gives 450.
	 */
	public static int toPixels(Context context, int dp) {
		return dpToPx(context, dp);
	}

	private static int dpToPx(final Context context, final int dp)
	{
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());

	}

	/**
	 * Builds the banner only once; later calls keep the existing instance, so its placement,
	 * listener and size stay in place.
	 */
	public static void createInstance() {
		if(bannerAd == null)
			bannerAd = new AdPopcornSSPBannerAd(AdPopcornSSPCocos2dx.currentActivity);
	}

	public static void setPlacementId(String placementId)
	{
		if(bannerAd != null)
			bannerAd.setPlacementId(placementId);
	}

	/**
	 * Forwards receive success, receive failure (split into an error code and message) and click
	 * to the native methods; nothing is registered before createInstance.
	 */
	public static void setBannerEventCallbackListener()
	{
		if(bannerAd != null)
			bannerAd.setBannerEventCallbackListener(new IBannerEventCallbackListener() {

				@Override
				public void OnBannerAdReceiveSuccess() {
					AdPopcornSSPCocos2dxBanner.OnBannerAdReceiveSuccess();
				}

				@Override
				public void OnBannerAdReceiveFailed(SSPErrorCode arg0) {
					AdPopcornSSPCocos2dxBanner.OnBannerAdReceiveFailed(arg0.getErrorCode(),arg0.getErrorMessage());
				}

				@Override
				public void OnBannerAdClicked() {
					AdPopcornSSPCocos2dxBanner.OnBannerAdClicked();

				}
			});
	}


	/**
	 * Uses the same size mapping as create but only resizes the banner where it already sits,
	 * without posting to the UI thread or moving it.
	 */
	public static void setAdSize(int adSize)
	{
		if(bannerAd != null) {
			AdPopcornSSPCocos2dxBanner.adSize = adSize == AdSize.BANNER_300x250.getValue() ? AdSize.BANNER_300x250 : AdSize.BANNER_320x50;
			bannerAd.setAdSize(AdPopcornSSPCocos2dxBanner.adSize);
			LinearLayout.LayoutParams params = null;
			if(AdPopcornSSPCocos2dxBanner.adSize == AdSize.BANNER_320x50) {
				params = new LinearLayout.LayoutParams(dpToPx(AdPopcornSSPCocos2dx.currentActivity, 320), LinearLayout.LayoutParams.WRAP_CONTENT);
				bannerAd.setLayoutParams(params);
			} else {
				params = new LinearLayout.LayoutParams(dpToPx(AdPopcornSSPCocos2dx.currentActivity, 300), LinearLayout.LayoutParams.WRAP_CONTENT);
				bannerAd.setLayoutParams(params);
			}
		}
	}

	/**
	 * Passes the value straight to the SDK without any range check.
	 */
	public static void setRefreshTime(int refreshTime)
	{
		if(bannerAd != null)
			bannerAd.setRefreshTime(refreshTime);
	}

	/**
	 * The null check runs inside the posted runnable, so calling this before createInstance is
	 * harmless, but currentActivity must already be set. stopAd, onPause and onResume follow the
	 * same pattern.
	 */
	public static void loadAd()
	{
		AdPopcornSSPCocos2dx.currentActivity.runOnUiThread((new Runnable() {
			@Override
			public void run() {
				if(getBannerAd() != null) {
					getBannerAd().loadAd();
				}
			}

			public Runnable start() {
				return this;
			}
		}).start());

	}

	public static void stopAd()
	{
		AdPopcornSSPCocos2dx.currentActivity.runOnUiThread((new Runnable() {
			@Override
			public void run() {
				if(getBannerAd() != null) {
					getBannerAd().stopAd();
				}
			}

			public Runnable start() {
				return this;
			}
		}).start());

	}

	public static void onPause()
	{
		AdPopcornSSPCocos2dx.currentActivity.runOnUiThread((new Runnable() {
			@Override
			public void run() {
				if(getBannerAd() != null) {
					getBannerAd().onPause();
				}
			}

			public Runnable start() {
				return this;
			}
		}).start());
	}

	public static void onResume()
	{
		AdPopcornSSPCocos2dx.currentActivity.runOnUiThread((new Runnable() {
			@Override
			public void run() {
				if(getBannerAd() != null) {
					getBannerAd().onResume();
				}
			}

			public Runnable start() {
				return this;
			}
		}).start());
	}

	public static void setAutoBgColor(boolean autoBgColor)
	{
		if(bannerAd != null)
			bannerAd.setAutoBgColor(autoBgColor);
	}

	/**
	 * Only four known keys are copied; any other key, or null, still calls setMediationExtras with
	 * an empty map. Each call sends a new map with at most one entry, and any exception, including
	 * from logging, is swallowed.
	 */
	public static void setMediationBooleanExtras(String key, boolean value)
	{
		try{
			Logger2.log(Thread.currentThread(), "setMediationBooleanExtras : " + key + ", value : " + value);

			if(bannerAd != null) {
				HashMap<String, Object> extras = new HashMap<String, Object>();
				if(key != null && key.contentEquals("CAULY_DYNAMIC_RELOAD_INTERVAL")) {
					extras.put("CAULY_DYNAMIC_RELOAD_INTERVAL", value);
				}
				if(key != null && key.contentEquals("MOPUB_AUTO_REFRESH_ENABLED")) {
					extras.put("MOPUB_AUTO_REFRESH_ENABLED", value);
				}
				if(key != null && key.contentEquals("CAULY_ENABLE_LOCK")) {
					extras.put("CAULY_ENABLE_LOCK", value);
				}
				if(key != null && key.contentEquals("MEZZO_IS_USED_BACKGROUND_CHECK")) {
					extras.put("MEZZO_IS_USED_BACKGROUND_CHECK", value);
				}

				bannerAd.setMediationExtras(extras);
			}
		} catch(Exception e) {}
	}

	/**
	 * Works like the boolean variant, with four int keys; the value is boxed as an Integer in the
	 * map.
	 */
	public static void setMediationIntExtras(String key, int value)
	{
		try	{
			Logger2.log(Thread.currentThread(), "setMediationIntExtras : " + key + ", value : " + value);
			if(bannerAd != null) {
				HashMap<String, Object> extras = new HashMap<String, Object>();
				if(key != null && key.contentEquals("CAULY_RELOAD_INTERVAL")) {
					extras.put("CAULY_RELOAD_INTERVAL", value);
				}
				if(key != null && key.contentEquals("CAULY_THREAD_PRIORITY")) {
					extras.put("CAULY_THREAD_PRIORITY", value);
				}
				if(key != null && key.contentEquals("MEZZO_STORE_URL")) {
					extras.put("MEZZO_STORE_URL", value);
				}
				if(key != null && key.contentEquals("MEZZO_AGE_LEVEL")) {
					extras.put("MEZZO_AGE_LEVEL", value);
				}
				bannerAd.setMediationExtras(extras);
			}
		} catch(Exception e){}
	}

	public static AdSize getAdSize() {
		return AdPopcornSSPCocos2dxBanner.adSize;
	}

	public static AdPopcornSSPBannerAd getBannerAd() {
		return bannerAd;
	}

	/**
	 * Compares the int against each BannerAnimType value in turn; anything unmatched becomes NONE,
	 * which is then applied to the banner.
	 */
	public static void setBannerAnimType(int type)
	{
		try {
			if(bannerAd != null) {

				if(type == BannerAnimType.FADE_IN.getValue()) {
					animType = BannerAnimType.FADE_IN;
				}
				else if(type == BannerAnimType.SLIDE_LEFT.getValue()) {
					animType = BannerAnimType.SLIDE_LEFT;
				}
				else if(type == BannerAnimType.SLIDE_RIGHT.getValue()) {
					animType = BannerAnimType.SLIDE_RIGHT;
				}
				else if(type == BannerAnimType.TOP_SLIDE.getValue()) {
					animType = BannerAnimType.TOP_SLIDE;
				}
				else if(type == BannerAnimType.BOTTOM_SLIDE.getValue()) {
					animType = BannerAnimType.BOTTOM_SLIDE;
				}
				else if(type == BannerAnimType.CIRCLE.getValue()) {
					animType = BannerAnimType.CIRCLE;
				}
				else {
					animType = BannerAnimType.NONE;
				}

				bannerAd.setBannerAnimType(animType);
			}
		}
		catch (Exception e) { }
	}

	/**
	 * Implemented on the native side and called from the listener that
	 * setBannerEventCallbackListener installs.
	 */
	public static native void OnBannerAdReceiveSuccess();
	public static native void OnBannerAdReceiveFailed(int errorCode, String errorMessage);
	public static native void OnBannerAdClicked();

}
