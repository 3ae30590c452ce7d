/*
 * Shows an Audience Network banner in a given container once the SDK has been started for a bound
 * activity. bindActivity and attachActivity store the activity, and when adUnit is valid they
 * start the SDK and set isSdkInitialized. attachView then builds or reuses the AdView, loads an ad
 * and forwards load and click events to the base class, and destroy releases the AdView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import lib.page.core.BaseActivity2;
import lib.page.core.R;

public class FacebookBanner extends AdProvider {
    public String placementKey;

    public FacebookBanner(String placementId, AdConfig.AdKeySet adModel) {
        super(placementId, adModel);
    }

    @Override
    public String getNetworkName() {
        return "facebook";
    }

    /**
     * Returns null until initSdk has set isSdkInitialized. That happens only after attachActivity
     * runs with a valid placementId.
     */
    @Override
    public View attachView(ViewGroup parentView) {
        super.attachView(parentView);
        if (!isSdkInitialized) {
            log("NOT init SDK");
            return null;
        }

        Logger2.debug("BannerFacebook try to attach()!!");

        // A banner from an earlier attach is reused and only reloaded. A new one is created and
        // added to parentView only when none exists yet.
        View view = this.mBannerView;
        if (view == null) {
            view = createAdView();
            addToContainer(parentView, view);
        }
        AdView adView = (AdView) view;

        // Load errors are only logged, so no show notification follows a failure. A successful
        // load calls notifyShow and a click calls notifyClick.
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                log(adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                notifyShow();
            }

            @Override
            public void onAdClicked(Ad ad) {
                notifyClick();
            }

            @Override
            public void onLoggingImpression(Ad ad) {}
        }).build());

        this.mBannerView = adView;
        return view;
    }

    @Override
    public AdProvider bindActivity(BaseActivity2 activity) {
        attachActivity(activity);
        return this;
    }

    @Override
    public void destroy() {
        super.destroy();

        if (this.mBannerView instanceof AdView) {
            ((AdView) this.mBannerView).destroy();
        }
    }

    /**
     * Reads the placement id from the ad key set under "facebook_banner_key" and tags the view
     * with "facebook" so it can be identified later.
     */
    public final AdView createAdView() {
        this.placementKey = getAdKey("facebook_banner_key");
        AdView facebook_adView = new AdView(activity, this.placementKey, AdSize.BANNER_HEIGHT_50);
        facebook_adView.setTag(R.id.adview_type_tag, "facebook");
        return facebook_adView;
    }

    public final void initSdk() {
        // Without a valid adUnit the SDK is not started and the flag stays false, so attachView
        // keeps returning null.
        if (StringValidator.isValid(adUnit)) {
            AudienceNetworkInitializer.initializeIfNeeded(this.activity.getBaseContext());
            isSdkInitialized = true;
        }
    }

    public FacebookBanner attachActivity(BaseActivity2 baseActivity) {
        super.bindActivity(baseActivity);
        initSdk();
        return this;
    }
}
