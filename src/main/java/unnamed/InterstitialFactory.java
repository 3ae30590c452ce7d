/*
 * Builds a u from the context and config, then calls its l with the listener, flag and both
 * strings before returning it. The static create goes through the public instance field, so
 * assigning another InterstitialFactory there changes what create returns.
 */
package unnamed;

import android.content.Context;

import com.velsavia.mobileads.u;
import com.velsavia.ucx.CustomEventInterstitialListener;

public class InterstitialFactory {

    public static InterstitialFactory instance = new InterstitialFactory();

    public static u create(
            Context context,
            CustomEventInterstitialListener customEventInterstitialListener,
            boolean flag,
            String value, String extraValue, InterstitialConfig config) {
        return instance.createInterstitial(context, customEventInterstitialListener, flag, value, extraValue, config);
    }

    public u createInterstitial(
            Context context,
            CustomEventInterstitialListener interstitialListener,
            boolean flag,
            String value, String extraValue, InterstitialConfig config) {
        u interstitialView = new u(context, config);
        interstitialView.l(interstitialListener, flag, value, extraValue);
        return interstitialView;
    }
}
