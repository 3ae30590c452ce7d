// Stand-in for part of MoPub's mediation SDK, the host that loads the AdPopcorn SSP adapters (not served by any registry here).
// An ad network's adapter as the host drives it: the host sets its listeners, then loads and shows.
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mopub.common.LifecycleListener;

public abstract class BaseAd {
    protected AdLifecycleListener.LoadListener mLoadListener;
    protected AdLifecycleListener.InteractionListener mInteractionListener;
    private boolean automaticImpressionAndClickTracking = true;

    protected abstract boolean checkAndInitializeSdk(Activity launcherActivity, AdData adData) throws Exception;

    protected abstract String getAdNetworkId();

    protected abstract LifecycleListener getLifecycleListener();

    protected abstract void load(Context context, AdData adData) throws Exception;

    protected abstract void onInvalidate();

    protected void show() {
    }

    protected View getAdView() {
        return null;
    }

    protected void setAutomaticImpressionAndClickTracking(boolean enabled) {
        automaticImpressionAndClickTracking = enabled;
    }
}
