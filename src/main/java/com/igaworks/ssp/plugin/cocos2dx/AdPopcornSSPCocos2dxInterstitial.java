/*
 * Bridges one interstitial ad between Cocos2d-x native code and the AdPopcorn SSP SDK.
 * createInstance builds it on the activity from AdPopcornSSPCocos2dx.init, and the setters and
 * listener registration do nothing before that. loadAd and showAd post to the UI thread, and SDK
 * events return to native code through six native callbacks. Extras arrive from native code one
 * key at a time and are converted to the types passed to the SDK.
 */
package com.igaworks.ssp.plugin.cocos2dx;

import android.view.Gravity;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.common.util.internal.Logger2;
import com.igaworks.ssp.part.interstitial.AdPopcornSSPInterstitialAd;
import com.igaworks.ssp.part.interstitial.listener.IInterstitialEventCallbackListener;

import java.util.HashMap;

public class AdPopcornSSPCocos2dxInterstitial {

	private static AdPopcornSSPInterstitialAd interstitialAd = null;

	/**
	 * Unlike the banner, each call makes a new ad, so the placement and listener must be set again
	 * afterwards.
	 */
	public static void createInstance() {
		interstitialAd = new AdPopcornSSPInterstitialAd(AdPopcornSSPCocos2dx.currentActivity);
	}

	public static void setPlacementId(String placementId) {
		if(interstitialAd != null)
			interstitialAd.setPlacementId(placementId);
	}

	/**
	 * Forwards the loaded, receive-failed, opened, open-failed, closed and clicked events; each
	 * SSPErrorCode is split into its code and message for the native side.
	 */
	public static void setInterstitialEventCallbackListener()
	{
		if(interstitialAd != null)
			interstitialAd.setInterstitialEventCallbackListener(new IInterstitialEventCallbackListener() {
				@Override
				public void OnInterstitialLoaded() {
					AdPopcornSSPCocos2dxInterstitial.OnInterstitialLoaded();
				}

				@Override
				public void OnInterstitialReceiveFailed(SSPErrorCode arg0) {
					AdPopcornSSPCocos2dxInterstitial.OnInterstitialReceiveFailed(arg0.getErrorCode(), arg0.getErrorMessage());
				}

				@Override
				public void OnInterstitialOpened() {
					AdPopcornSSPCocos2dxInterstitial.OnInterstitialOpened();
				}

				@Override
				public void OnInterstitialOpenFailed(SSPErrorCode arg0) {
					AdPopcornSSPCocos2dxInterstitial.OnInterstitialOpenFailed(arg0.getErrorCode(), arg0.getErrorMessage());
				}

				@Override
				public void OnInterstitialClosed(int arg0) {
					AdPopcornSSPCocos2dxInterstitial.OnInterstitialClosed(arg0);
				}

				@Override
				public void OnInterstitialClicked() {
					AdPopcornSSPCocos2dxInterstitial.OnInterstitialClicked();
				}
			});
	}

	@Deprecated
	public static void setEndingMessage(String endingMsg) {
		if(interstitialAd != null)
			interstitialAd.setEndingMessage(endingMsg);
	}

	@Deprecated
	public static void setIsEndingInterstitial(boolean isEndingInterstitial) {
		if(interstitialAd != null)
			interstitialAd.setIsEndingInterstitial(isEndingInterstitial);
	}

	/**
	 * The synchronized keyword only covers posting the runnable; the load itself runs later on the
	 * UI thread, where the null check takes place.
	 */
	public static synchronized void loadAd() {
		AdPopcornSSPCocos2dx.currentActivity.runOnUiThread((new Runnable() {
			@Override
			public void run() {
				if(getInterstitialAd() != null) {
					getInterstitialAd().loadAd();
				}
			}

			public Runnable start() {
				return this;
			}
		}).start());
	}

	public static synchronized void showAd() {
		AdPopcornSSPCocos2dx.currentActivity.runOnUiThread((new Runnable() {
			@Override
			public void run() {
				if(getInterstitialAd() != null) {
					getInterstitialAd().showAd();
				}
			}

			public Runnable start() {
				return this;
			}
		}).start());
	}

	/**
	 * Only hideCloseBtn and isEndingAd are copied; any other key sends an empty map.
	 */
	public static void setCustomBooleanExtras(String key, boolean value)
	{
		try{
			Logger2.log(Thread.currentThread(), "setBooleanCustomExtras : " + key + ", value : " + value);

			if(interstitialAd != null) {
				HashMap<String, Object> extras = new HashMap<String, Object>();
				if(key != null && key.contentEquals("hideCloseBtn")) {
					extras.put("hideCloseBtn", value);
				}
				if(key != null && key.contentEquals("isEndingAd")) {
					extras.put("isEndingAd", value);
				}

				interstitialAd.setCustomExtras(extras);
			}
		} catch(Exception e) {}
	}

	public static void setCustomIntExtras(String key, int value)
	{
		try	{
			Logger2.log(Thread.currentThread(), "setIntCustomExtras : " + key + ", value : " + value);
			if(interstitialAd != null) {
				HashMap<String, Object> extras = new HashMap<String, Object>();
				if(key != null && key.contentEquals("endingTextSize")) {
					extras.put("endingTextSize", value);
				}

				if(key != null && key.contentEquals("endingTextGravity")) {
					// Maps 0 to LEFT, 1 to CENTER and any other value to RIGHT gravity.
					extras.put("endingTextGravity", value == 0 ? Gravity.LEFT : (value == 1 ? Gravity.CENTER : Gravity.RIGHT));
				}

				interstitialAd.setCustomExtras(extras);
			}
		} catch(Exception e){}

	}

	/**
	 * The colour keys are parsed from hex into an int, while endingText is passed unchanged. A
	 * null value for a colour key makes parseHex throw, and the catch swallows it, so nothing is
	 * sent.
	 */
	public static void setCustomStringExtras(String key, String value)
	{
		try {
			Logger2.log(Thread.currentThread(), "setStringCustomExtras : " + key + ", value : " + value);
			if (interstitialAd != null)
			{
				HashMap<String, Object> extras = new HashMap<String, Object>();
				if (key != null && key.contentEquals("backgroundColor")) {
					extras.put("backgroundColor", parseHex(value));
				}
				if (key != null && key.contentEquals("endingTextColor")) {
					extras.put("endingTextColor", parseHex(value));
				}
				if (key != null && key.contentEquals("endingText")) {
					extras.put("endingText", value);
				}

				interstitialAd.setCustomExtras(extras);
			}
		}
		catch (Exception e) { }
	}

	// Parses a hexadecimal string into an int; unknown characters count as 0
	private static int parseHex(String hex) {
		// Upper-casing lets lowercase digits match the cases in hexDigitValue.
		hex = hex.toUpperCase();
		int val = 0;
		// Walks from the last character and places digit i at bit 4i. For example, "#FF0000" gives
		// 0xFF0000 because '#' adds 0, and eight digits such as "80FF0000" reach the sign bit.
		for (int i = 0; i < hex.length(); i++) {
			char c = hex.charAt(hex.length() - i - 1);
			byte d = hexDigitValue(c);
			d &= 0x0F;

			val |= d << (i*4);
		}

		return val;
	}

	/**
	 * Matches only the digits 1 to 9 and the uppercase letters A to F.
	 */
	private static byte hexDigitValue(char c) {
		switch (c) {
			case '1':
				return 0x1;
			case '2':
				return 0x2;
			case '3':
				return 0x3;
			case '4':
				return 0x4;
			case '5':
				return 0x5;
			case '6':
				return 0x6;
			case '7':
				return 0x7;
			case '8':
				return 0x8;
			case '9':
				return 0x9;
			case 'A':
				return 0xA;
			case 'B':
				return 0xB;
			case 'C':
				return 0xC;
			case 'D':
				return 0xD;
			case 'E':
				return 0xE;
			case 'F':
				return 0xF;
			default:
				return 0x0;
		}
	}

	public static AdPopcornSSPInterstitialAd getInterstitialAd() {
		return interstitialAd;
	}

	/**
	 * Implemented natively and reached only through the listener from
	 * setInterstitialEventCallbackListener.
	 */
	public static native void OnInterstitialLoaded();
	public static native void OnInterstitialReceiveFailed(int errorCode, String errorMessage);
	public static native void OnInterstitialOpened();
	public static native void OnInterstitialOpenFailed(int errorCode, String errorMessage);
	public static native void OnInterstitialClosed(int param);
	public static native void OnInterstitialClicked();
}
