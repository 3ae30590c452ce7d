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

    public FacebookBanner(String placementId, AdModel adModel) {
        super(placementId, adModel);
    }

    @Override
    public String getProviderName() {
        return "facebook";
    }

    /**
     * Returns null until initSdk has set sdkInitialized. That happens only after attachActivity
     * runs with a valid placementId.
     */
    @Override
    public View getView(ViewGroup parentView) {
        super.getView(parentView);
        if (!sdkInitialized) {
            logError("NOT init SDK");
            return null;
        }

        Logger2.debug("BannerFacebook try to attach()!!");

        // The view is created and added to the parent only when none exists yet, but every call
        // starts a new ad load.
        View view = this.adView;
        if (view == null) {
            view = createAdView();
            addToParent(parentView, view);
        }
        AdView adView = (AdView) view;

        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                logError(adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                onLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                onClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {}
        }).build());

        // Kept so that destroy releases the same AdView.
        this.adView = adView;
        return view;
    }

    @Override
    public AdProvider attach(BaseActivity2 activity) {
        attachActivity(activity);
        return this;
    }

    @Override
    public void destroy() {
        super.destroy();

        // super.destroy runs first; the view is destroyed only when it is an Audience Network
        // AdView.
        if (this.adView instanceof AdView) {
            ((AdView) this.adView).destroy();
        }
    }

    public final AdView createAdView() {
        // The placement key comes from "facebook_banner_key"; placementId only decides whether the
        // SDK is initialized.
        this.placementKey = readKey("facebook_banner_key");
        AdView facebook_adView = new AdView(activity, this.placementKey, AdSize.BANNER_HEIGHT_50);
        facebook_adView.setTag(R.id.adview_type_tag, "facebook");
        return facebook_adView;
    }

    public final void initSdk() {
        if (StringValidator.isValid(placementId)) {
            AudienceNetworkInitializer.initializeIfNeeded(this.activity.getBaseContext());
            sdkInitialized = true;
        }
    }

    /**
     * The activity must be attached before initSdk, because initSdk reads this.activity.
     */
    public FacebookBanner attachActivity(BaseActivity2 baseActivity) {
        super.attach(baseActivity);
        initSdk();
        return this;
    }
}
