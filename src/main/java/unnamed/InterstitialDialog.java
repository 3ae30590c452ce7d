/*
 * Shows an interstitial ad inside a Dialog window. Loading runs loadWithRetry → loadAd, which
 * either reuses JSON cached in preferences under Key.INTERSTITIAL_CACHE_DATA or asks the server
 * through requestAd with an AdResponseListener; requestBaconAd is a second source that fills the
 * same cache. show() later drains that cache and either brings up the web layout or calls
 * renderAd, which inflates one of several native layouts and wires image loading, view logging and
 * click handling. The loaded and finished flags are shared by every path: most failure reports
 * fire only while finished is false, and setFinished(true) also dismisses the dialog. Helper
 * classes drive the dialog through the static accessors at the end.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.httpmodule.Call;
import com.httpmodule.Callback;
import com.httpmodule.MobonResponse;
import com.mobon.sdk.R;
import com.mobon.sdk.RectBannerView;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdTypes.AdEvent;
import unnamed.AdTypes.AdSize2;

/**
 * Acts as its own click listener, so the close button (btn_layout) of each inflated layout ends up
 * in onClick.
 */
public class InterstitialDialog extends Dialog implements View.OnClickListener {
    /**
     * String form of an AdSize2 value, compared with FULL and SMALL to choose the window size, the
     * close-button margins and the small-banner path. The constructor reads it from preferences
     * and setPopupType replaces it.
     */
    public String popupType;
    public AdListener2 adListener = null;
    /**
     * View that ad content is inflated into; it is looked up again by id whenever a new content
     * view is set.
     */
    public LinearLayout containerLayout;
    /**
     * Set only by showWebAd and cleared by dismiss, so a null value means the web layout is not
     * live and the web loaders report no fill instead of loading.
     */
    public WebView webView;
    /**
     * Outer image area (fullimg_layout) found by renderAd; it receives the ad click listener and
     * is emptied when the close button is pressed.
     */
    public RelativeLayout imageLayout;
    /**
     * When true, renderAd applies the windowed sizing once before showing and then clears the
     * flag.
     */
    public boolean needsResize = false;

    public final Context context;
    /**
     * Counts how many times loadWithRetry has waited for a unit id; each wait lasts 300 ms times
     * the new count. It is reset only when the wait limit is passed.
     */
    public final AtomicInteger retryCount = new AtomicInteger(0);

    public String unitId = null;
    /**
     * Unit id for the bacon source, set through setBaconUnitIdFromInner; requestBaconAd fails
     * without it.
     */
    public String baconUnitId = null;
    /**
     * Passed unchanged to requestAd; -1 is the value used when no timeout was set.
     */
    public int timeout = -1;
    /**
     * Set by setPopupType(FULL) and read by layoutWhenReady; nothing here sets it back to false.
     */
    public boolean fullSize;
    /**
     * Becomes true once a successful load has been reported, so loadAd and loadWebContent send
     * onLoadedAdInfo(true) at most once per load; loadWithRetry clears it.
     */
    public boolean loaded = false;
    /**
     * Once true, failure reports guarded by !finished are skipped. loadWithRetry and showWebAd
     * clear it; it is set through setFinished, which also dismisses.
     */
    public boolean finished = false;
    /**
     * When it is non-null and ready, the web failure paths skip their no fill report; its type
     * also chooses the path taken by show().
     */
    public InterstitialAd adapter;
    /**
     * Mediation response; while it has content, show() skips the cache path and hasAdAvailable
     * reports true.
     */
    public AdResponse mediationManager;
    /**
     * Holds the whole data string in loadWebContent, or only the part before the first underscore
     * in loadSplitWebContent.
     */
    public String adSize = "";
    /**
     * onBackPressed ignores the back key unless this is true.
     */
    public boolean backPressClosable = false;
    /**
     * Taken from client[0].mobonInfo in renderAd; when it is non-empty, the mark image opens it on
     * click.
     */
    public String mobonInfo;
    /**
     * Lets showWebAd set the initial empty cookie only on its first call.
     */
    public boolean cookieSet = false;
    /**
     * 베이컨 광고 로딩 상태
     */
    public boolean cacheLoading;

    /**
     * 전면 광고 팝업
     *
     * @param context : 사용할 액티비티의 컨텍스트
     */
    public InterstitialDialog(Context context) {
        // ThemeDim supplies the dialog style. requestWindowFeature must run before any content
        // view is set, which happens later in the render methods.
        super(context, R.style.ThemeDim);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Sizing starts from the type last saved in preferences, because setPopupType cannot have
        // run yet inside the constructor; layoutWhenReady applies the size again later from
        // fullSize.
        popupType = PreferenceStore.getString(context, "Key.INTERSTITIAL_POPUP_TYPE");

        applyLayoutSize(popupType.equals(AdSize2.FULL.toString()));
    }

    /**
     * Chained builder step that starts layoutWhenReady and returns the same dialog.
     */
    public InterstitialDialog prepareLayout() {
        layoutWhenReady();
        return this;
    }

    /**
     * Dismisses only a showing dialog whose context is an Activity that is not finishing. With any
     * other context it does nothing, and any exception thrown by dismiss is printed and swallowed.
     */
    public void dismissSafely() {
        if (isShowing() && context != null && context instanceof Activity) {
            try {
                if (!((Activity) context).isFinishing()) {
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the saved list is less than an hour old. Otherwise it starts a download
     * and returns false; a successful, non-empty download stores the data with a new timestamp and
     * posts requestBaconDefault, which then passes this check. Example: saved at time T and called
     * at T + 3,600,001 ms, the list is stale and a download starts.
     */
    private boolean fetchBaconListIfStale() {
        long lastSaveTime = PreferenceStore.getLong(context, "Key.BACON_LIST_DOWNLOAD_SAVE_TIME");

        // 3,600,000 ms is one hour.
        long savedAtPlusHour = lastSaveTime + 3600000;
        long now = System.currentTimeMillis();

        if (now > savedAtPlusHour) {
            String url = UrlConfig.baseUrl + "www.mediacategory.com/servlet/API/ver2.0/JSON/sNo/" + baconUnitId + "/BACON?type=availableUrlList";
            ApiRequestFactory.create(context, url, null)
                    .enqueue(new Callback() {
                        // A network failure is only logged; no listener callback is made for this
                        // attempt.
                        @Override
                        public void onFailure(Call call, IOException e) {
                            AdLog.logError("API_MOBON_BACON_URL_LIST ERROR", "error => " + e.toString());
                        }

                        @Override
                        public void onResponse(Call call, MobonResponse response) {
                            if (response != null && response.isSuccessful() && response.body() != null) {
                                try {
                                    AdLog.log("call API_MOBON_BACON_URL_LIST");
                                    String data = response.body().string();
                                    // An empty body stores nothing and ends without any callback.
                                    if (!TextUtils.isEmpty(data)) {
                                        PreferenceStore.putString(context, "Key.BACON_URL_LIST_DATA", data);
                                        PreferenceStore.putLong(context, "Key.BACON_LIST_DOWNLOAD_SAVE_TIME", System.currentTimeMillis());

                                        // Posted to the main looper so requestBaconAd runs on the
                                        // same thread as the rest of the dialog code, whatever
                                        // thread delivered this response.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                requestBaconDefault();
                                            }
                                        });
                                    }

                                } catch (Exception e) {
                                    AdLog.logError("API_MOBON_BACON_URL_LIST ERROR", "error => " + e.toString());
                                    // A read or parse error ends the load as no fill and dismisses
                                    // through setFinished.
                                    if (adListener != null && !finished) {
                                        setFinished(true);
                                        adListener.onLoadedAdInfo(false, "No fill");
                                    }
                                }
                            } else {
                                // A failed or bodiless response also ends the load as no fill.
                                AdLog.logError("API_MOBON_BACON_URL_LIST ERROR", "error => " + response.message());
                                if (adListener != null && !finished) {
                                    setFinished(true);
                                    adListener.onLoadedAdInfo(false, "No fill");
                                }
                            }
                        }
                    });
            // false tells requestBaconAd to stop; the work resumes from the posted
            // requestBaconDefault.
            return false;
        }
        return true;
    }

    /**
     * @description 설정 완료 후 레이아웃 크기를 적용한다.
     */
    public void layoutWhenReady() {
        // Polls once per second until ConfigHolder returns a config, so sizing waits for the
        // settings. The Handler binds to the calling thread's looper, so the caller's thread must
        // have one.
        if (ConfigHolder.getConfig(context) == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutWhenReady();
                }
            }, 1000);

            return;
        }
        // Any cached ad is dropped before sizing, so an ad loaded before this call can no longer
        // be shown.
        PreferenceStore.putString(context, "Key.INTERSTITIAL_CACHE_DATA", "");
        applyLayoutSize(fullSize);
    }

    /**
     * Reports true once requestBaconAd has started (until loadAd resets cacheLoading), while
     * cached ad JSON exists, or while the mediation response has content.
     */
    public boolean hasAdAvailable() {
        if (cacheLoading ||
                !TextUtils.isEmpty(PreferenceStore.getString(context, "Key.INTERSTITIAL_CACHE_DATA")) ||
                (mediationManager != null && mediationManager.hasContent())
                ) {
            return true;
        }

        return false;
    }

    /**
     * 서버로 부터 광고 데이터를 받아옵니다.
     */
    public void loadWithRetry() {
        // When the AGE_LEVEL_KIDS preference is true, the load ends at once as no fill; finished
        // is not set on this path.
        if (PreferenceStore.getBoolean(context, "Key.AGE_LEVEL_KIDS")) {
            if (adListener != null) {
                adListener.onLoadedAdInfo(false, "No fill");
            }

            return;
        }
        // Each load starts with both flags cleared so the guarded callbacks can fire again.
        setFinished(false);
        loaded = false;
        // Gives up after six waits for a unit id. Trace: calls seeing counts 0 to 5 each increment
        // and wait 300, 600, … 1800 ms (6300 ms in total); the next call sees 6 > 5, resets the
        // counter and reports Empty UnitId. finished is set only if a listener exists.
        if (retryCount.get() > 5) {
            retryCount.getAndSet(0);
            if (adListener != null) {
                adListener.onLoadedAdInfo(false, "Empty UnitId");
                setFinished(true);
            }
            return;
        }

        // With a unit id, the real load runs 10 ms later on the calling thread's looper as a
        // first-time load.
        if (!TextUtils.isEmpty(unitId)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd(true);
                }
            }, 10);
        } else {
            // Without a unit id it re-enters itself after a growing delay, so a unit id set
            // meanwhile is picked up.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadWithRetry();
                }
            }, 300 * retryCount.incrementAndGet());
        }
    }

    /**
     * Takes the ad from the preference cache if the cache is younger than six minutes, and
     * requests it otherwise. With firstTime true, a cached ad is only reported as loaded and the
     * dialog is dismissed, leaving show() to render it; with firstTime false, the cached JSON is
     * rendered at once and cleared.
     */
    public void loadAd(final boolean firstTime) {
        cacheLoading = false;
        long saveTime = PreferenceStore.getLong(context, "Key.INTERSTITIAL_CACHE_DATA_TIME");
        // 360 * 1000 ms is six minutes; an older cache is cleared so the code below treats it as
        // empty. Example: saved at T and checked at T + 361,000 ms, the cache is discarded.
        if (System.currentTimeMillis() > (saveTime + 360 * 1000)) {
            PreferenceStore.putString(context, "Key.INTERSTITIAL_CACHE_DATA", "");
        }

        final String cacheData = PreferenceStore.getString(context, "Key.INTERSTITIAL_CACHE_DATA");

        if (!TextUtils.isEmpty(cacheData)) {
            if (firstTime) {
                if (adListener != null && !loaded) {
                    AdLog.log("Interstitial loadAd onLoadedAdInfo");
                    loaded = true;
                    adListener.onLoadedAdInfo(true, "");

                }
                // The dialog is dismissed even when the success report was skipped because loaded
                // was already true.
                dismiss();
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(cacheData);
                            renderAd(jsonObject, false);
                            // The cache is cleared only after JSON that parsed; unparsable data
                            // stays until it expires.
                            PreferenceStore.putString(context, "Key.INTERSTITIAL_CACHE_DATA", "");
                        } catch (JSONException e) {
                            e.toString();
                        }
                    }
                });
            }
        } else {
            // 네트워크가 연결되어 있는지 확인 합니다.
            if (!AdUtils.isNetworkAvailable(context)) {
                // Without a network the failure is reported if possible. When it is not, the
                // dialog is closed, and for a repeat load (firstTime false) the context is cast to
                // Activity and finished.
                if (adListener != null && !finished) {
                    AdLog.log("Interstitial loadAd noConnectNetwork");
                    adListener.onLoadedAdInfo(false, "noConnectNetwork");
                    setFinished(true);
                } else {
                    dismiss();
                    if (!firstTime) {
                        ((Activity) context).finish();
                    }
                }
            }

            // The shared request parameters get the unit id under the key "s".
            Map<String, String> params = MobonAdManager.createParams(context);
            params.put("s", unitId);

            AdResponseListener responseListener = new AdResponseListener(this, firstTime);

            // The response is handled by AdResponseListener, which holds this dialog and
            // firstTime.
            MobonAdManager.requestAd(context, unitId, params, false, timeout, false, responseListener);
        }
    }

    /**
     * Requests with an empty category; this is also the re-entry point after the list download.
     */
    public void requestBaconDefault() {
        requestBaconAd("");
    }

    private void requestBaconAd(final String category) {
        // Set before any check, so hasAdAvailable reports true from here until the next loadAd,
        // even when this attempt fails.
        cacheLoading = true;

        // Without baconUnitId the load ends with Empty bacon UnitId.
        if (TextUtils.isEmpty(baconUnitId)) {
            if (adListener != null && !finished) {
                adListener.onLoadedAdInfo(false, "Empty bacon UnitId");
                setFinished(true);
            }
            return;
        }

        // This source requires a specific package to be installed on the device; without it the
        // load ends as no fill.
        if (!AdUtils.isAppInstalled("com.nhn.android.search", context)) {
            if (adListener != null && !finished) {
                adListener.onLoadedAdInfo(false, "No fill");
                setFinished(true);
            }

            return;
        }

        // A stale list starts a download and ends this call; the download's callback comes back in
        // through requestBaconDefault.
        boolean isOldData = !fetchBaconListIfStale();
        if (isOldData) {
            return;
        }

        // A non-empty result goes into the same cache and timestamp that loadAd and show() read;
        // no success callback is sent here.
        String baconResult = MobonAdManager.fetchBaconAd(context);

        if (TextUtils.isEmpty(baconResult)) {
            if (adListener != null && !finished) {
                adListener.onLoadedAdInfo(false, "wrong bacon Unit or No fill");
                setFinished(true);
            }
        } else {
            PreferenceStore.putString(context, "Key.INTERSTITIAL_CACHE_DATA", baconResult);
            PreferenceStore.putLong(context, "Key.INTERSTITIAL_CACHE_DATA_TIME", System.currentTimeMillis());
        }
    }

    /**
     * @description 로딩된 광고 정보로 웹 html을 생성하고 로딩한다.
     */
    private void loadWebContent(String adData) {
        // 광고를 받아오지 못할경우 광고창을 닫습니다.
        if (webView == null) {
            // A missing web view means the web layout is not showing; unless the adapter is ready,
            // the content is cleared and no fill is reported.
            if (adapter == null || !adapter.isReady()) {
                containerLayout.removeAllViews();

                if (adListener != null && !finished) {
                    setFinished(true);
                    adListener.onLoadedAdInfo(false, "No fill");
                }
            }
            return;
        }

        // The slot size passed to HtmlBuilder is fixed, while adSize keeps the raw data string.
        String data = HtmlBuilder.buildHtml(context, adData, "320_480");
        adSize = adData;

        if (webView != null) {
            webView.onResume();
            // The HTML is loaded against a fixed base URL, so relative references in it resolve
            // against the ad domain.
            webView.loadDataWithBaseURL("https://mediacategory.com", data, "text/html; charset=utf-8", "UTF-8", null);
        }

        // Success is sent once per load and delayed by 500 ms; if finished becomes true during the
        // delay, the report is dropped.
        if (adListener != null && !loaded) {
            loaded = true;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!finished) {
                        adListener.onLoadedAdInfo(true, "");
                    }
                }
            }, 500);
        }
    }

    /**
     * @description 로딩된 광고 정보로 웹 html을 생성하고 로딩한다.
     */
    private void loadSplitWebContent(String adData) {
        // 광고를 받아오지 못할경우 광고창을 닫습니다.
        if (webView == null) {
            // Same rule for a missing web view as in loadWebContent.
            if (adapter == null || !adapter.isReady()) {
                containerLayout.removeAllViews();

                if (adListener != null && !finished) {
                    setFinished(true);
                    adListener.onLoadedAdInfo(false, "No fill");
                }
            }
            return;
        }

        // adData must contain at least two underscore-separated parts; for example, "300_250"
        // gives size "300". Fewer parts end the load as no fill unless the adapter is ready.
        // Unlike loadWebContent, this path sends no success callback.
        String[] arr = adData.split("_");
        if (arr.length < 2) {
            if (adapter == null || !adapter.isReady()) {
                containerLayout.removeAllViews();

                if (adListener != null && !finished) {
                    setFinished(true);
                    adListener.onLoadedAdInfo(false, "No fill");
                }
            }
            return;
        }

        String size = arr[0];
        adSize = size;

        String splitHtml = HtmlBuilder.buildSplitHtml(context, adData, arr);

        // A failure while loading the HTML is only printed.
        try {
            if (webView != null) {
                webView.onResume();
                webView.loadDataWithBaseURL("https://mediacategory.com", splitHtml, "text/html; charset=utf-8", "UTF-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param adListener : 광고 이벤트를 받을 리스너를 설정합니다.
     */
    public void setAdListener(AdListener2 adListener) {
        // Receives load, open, click and close events; null is allowed, and most calls check for
        // it first.
        this.adListener = adListener;
    }

    /**
     * Full size uses the raw screen pixels, SMALL is a 300 dp square, and any other type is 80% of
     * the screen, raised to at least 320 x 560 dp. Example: a 1080 x 1920 px screen gives 864 x
     * 1536 px; if 320 dp and 560 dp come to 960 and 1680 px, both sides are raised to those
     * minimums.
     */
    private void applyLayoutSize(boolean isFullSize) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Without a window nothing is sized.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            if (isFullSize) {
                params.width = metrics.widthPixels;
                params.height = metrics.heightPixels;
            } else if (popupType.equals(AdSize2.SMALL.toString())) {
                params.width = AdUtils.dpToPx(context, 300);
                params.height = AdUtils.dpToPx(context, 300);
            } else {
                params.width = (int) (metrics.widthPixels * 0.8f);
                params.height = (int) (metrics.heightPixels * 0.8f);

                if (params.width < AdUtils.dpToPx(context, 320)) {
                    params.width = AdUtils.dpToPx(context, 320);
                }
                if (params.height < AdUtils.dpToPx(context, 560)) {
                    params.height = AdUtils.dpToPx(context, 560);
                }
            }

            // A negative stored dim amount falls back to 0.6.
            float dimAmount = PreferenceStore.getDimAmount(context);
            if (dimAmount < 0) {
                dimAmount = 0.6f;
            }

            params.dimAmount = dimAmount;

            // FLAG_FULLSCREEN is used for full size and FLAG_DIM_BEHIND otherwise; addFlags only
            // adds, so a flag set by an earlier call stays set.
            getWindow().addFlags(isFullSize ? WindowManager.LayoutParams.FLAG_FULLSCREEN : WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // The attributes must be written back for the new width, height and dim amount to take
            // effect.
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * false only clears the flag; true also closes the dialog through dismissSafely.
     */
    private void setFinished(boolean status) {
        this.finished = status;
        if (status) {
            dismissSafely();
        }
    }

    /**
     * @description 전면 팝업 타입을 지정한다.
     */
    public InterstitialDialog setPopupType(AdSize2 adSize) {
        // FULL only sets fullSize and is not saved, SHORTCUT is saved to preferences for the next
        // constructor, and other types change only popupType. No sizing happens here; the size
        // changes on the next layoutWhenReady or on a renderAd resize.
        if (adSize == AdSize2.FULL) {
            this.fullSize = true;
        } else if (adSize == AdSize2.SHORTCUT) {

            PreferenceStore.putString(context, "Key.INTERSTITIAL_POPUP_TYPE", adSize.toString());
        }
        this.popupType = adSize.toString();

        return this;
    }

    /**
     * Read by loadWithRetry, which waits for it to be non-empty. It is also used as the request
     * parameter and as the fallback id for the view log.
     */
    public InterstitialDialog setUnitId(String unitId) {
        this.unitId = unitId;

        return this;
    }

    /**
     * Used when popupType is SMALL. It needs a non-empty client[0].data array, shows the dialog
     * only while the activity is visible, then adds a 300x250 RectBannerView that renders the same
     * JSON.
     */
    private void renderSmallAd(final JSONObject jsonObject) {
        try {
            JSONArray clientJson = jsonObject.getJSONArray("client");
            JSONArray dataArr = clientJson.getJSONObject(0).getJSONArray("data");

            if (dataArr.length() == 0) {
                if (adListener != null && !finished) {
                    setFinished(true);
                    adListener.onLoadedAdInfo(false, "No fill");
                }
                return;
            }

            // With the activity hidden, nothing is shown and no callback is sent.
            if (!MobonAdManager.isActivityVisible(context)) return;

            // super.show bypasses this class's show(), which would read the cache again.
            super.show();
            if (adListener != null) adListener.onOpened();

            setContentView(R.layout.interstitial_mobon_small_layout);

            // Looked up after setContentView, because the ids exist only in the new layout.
            containerLayout = (LinearLayout) findViewById(R.id.container);

            RelativeLayout btnLayout = (RelativeLayout) findViewById(R.id.btn_layout);
            if (btnLayout != null) {
                // Raised above the content so the close button stays clickable.
                btnLayout.bringToFront();
                btnLayout.setOnClickListener(this);

                // In full-screen mode the close button gets a 14 dp top and right margin.
                if (popupType.equals(AdSize2.FULL.toString())) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnLayout.getLayoutParams();
                    int margin = AdUtils.dpToPx(context, 14);

                    params.setMargins(0, margin, margin, 0);
                    btnLayout.setLayoutParams(params);
                }
            }

            final RectBannerView banner = new RectBannerView(context, "BANNER_300x250");
            banner.setUnitId(unitId);

            // The banner is added and fed the JSON 10 ms later on the current looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    containerLayout.addView(banner);
                    banner.setMainLayout(jsonObject.toString());
                    banner.loadAdData(jsonObject.toString(), false);
                }
            }, 10);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the native interstitial. Non-bacon JSON carries ads in client[0].data, and the first
     * item is shown; bacon JSON is itself the item. The layout index type stays 0 unless a
     * non-bacon ad without pcode has short image URLs, which picks 1 or 2 at random. Then one of
     * three content branches runs: no pcode with type 0 (image ad), no pcode with type 1 or 2
     * (logo layouts), or pcode set (product layout). Finally the view log, the mark click and the
     * ad click are wired, and any exception ends the load as no fill.
     */
    private void renderAd(final JSONObject jsonObject, final boolean isBaconAd) {
        try {
            AdLog.log("Intersitial AdData : " + jsonObject.toString());

            if (popupType.equals(AdSize2.SMALL.toString())) {
                renderSmallAd(jsonObject);
                return;
            }

            JSONObject ss = jsonObject;
            String dspId = "";
            JSONArray dataArr = null;
            if (!isBaconAd) {
                // client[0] supplies mobonInfo, the data array and target, which becomes dspId in
                // the view log.
                JSONObject clientJson = jsonObject.getJSONArray("client").getJSONObject(0);
                mobonInfo = clientJson.optString("mobonInfo");
                dataArr = clientJson.getJSONArray("data");
                dspId = clientJson.optString("target");
                // An empty data array ends the load as no fill before anything is shown.
                if (dataArr.length() == 0) {
                    if (adListener != null && !finished) {
                        setFinished(true);
                        adListener.onLoadedAdInfo(false, "No fill");
                    }
                    return;
                }
            }

            // 레이아웃 사이즈 조절
            if (needsResize) applyLayoutSize(false);

            // Cleared after use so the resize happens once per request.
            needsResize = false;

            // With the activity hidden, the dialog stays closed and no callback is sent for this
            // render.
            if (!MobonAdManager.isActivityVisible(context)) {
                AdLog.log("Intersitial isActivityVisible  false");
                return;
            }

            // As in renderSmallAd, super.show avoids this class's cache-reading show().
            super.show();

            AdLog.log("Intersitial updateUI !!!!!!");

            if (adListener != null) adListener.onOpened();


            if (!isBaconAd) {
                // Only the first data item is rendered; any others are ignored.
                ss = dataArr.getJSONObject(0);
            }

            final JSONObject finalSs = ss;

            String pcode = ss.optString("pcode");
            String sNo = ss.optString("s");
            String siteUrl = ss.optString("site_url");
            String userId = ss.optString("user_id");
            final String drcLink = ss.optString("drc_link", "");

            // Bacon links come from drc_link; other ads use drcUrl when it is non-empty and purl
            // otherwise.
            String link = (isBaconAd ? drcLink : ss.optString(TextUtils.isEmpty(ss.optString("drcUrl")) ? "purl" : "drcUrl"));

            // Without an s value, the view log uses this dialog's unit id.
            if (TextUtils.isEmpty(sNo)) {
                sNo = unitId;
            }

            // 베이컨일때는 slink 파라미터의 링크를 사용
            if (isBaconAd) {
                // For bacon, the slink query value, when present, replaces the link after URL
                // decoding.
                Uri uri = Uri.parse(link);
                if (!TextUtils.isEmpty(uri.getQueryParameter("slink"))) {
                    link = URLDecoder.decode(uri.getQueryParameter("slink"), "UTF-8");
                }
            }

            final String finalLink = link;

            // Bacon fields arrive URL-encoded and are decoded; for other ads the site code is the
            // sc parameter of the link.
            String siteName = (isBaconAd ? URLDecoder.decode(ss.optString("site_title"), "UTF-8") : ss.optString("site_name"));
            String siteCode = (isBaconAd ? URLDecoder.decode(ss.optString("site_code"), "UTF-8") : MobonAdManager.extractParam(link, "sc"));
            final String replaceCode = ss.optString("advrtsReplcCode", "");
            final String ctaText = ss.optString("cta_text", "");

            // When present, the view log at the end is sent with this key.
            final String increaseViewKey;
            increaseViewKey = ss.optString("increaseViewKey");

            int type = 0;
            // Indexed by type: 0 is the default background, and 1 and 2 are the alternate layouts.
            int[] layoutArr = new int[]{R.layout.mobon_interstitial_bg, R.layout.mobon_interstitial_bg2, R.layout.mobon_interstitial_bg3};

            // Only non-bacon ads without pcode can get an alternate layout. An empty URL has
            // lastIndexOf of -1, which counts as short; a last dot at index 30 or later in either
            // field keeps type 0.
            if (!isBaconAd && TextUtils.isEmpty(pcode)) {
                String img = ss.optString("mimg_800_1500");
                String img2 = ss.optString("mimg_720_1230");
                if (img2.lastIndexOf(".") >= 30 || img.lastIndexOf(".") >= 30) {
                    //이미지가 30 Length를 넘으면 기존 배경으로
                } else {
                    // nextInt(2) + 1 yields 1 or 2 with equal chance.
                    type = new Random().nextInt(2) + 1;
                }
            }
            int layout = layoutArr[type];
            setContentView(layout);

            imageLayout = (RelativeLayout) findViewById(R.id.fullimg_layout);
            containerLayout = (LinearLayout) findViewById(R.id.t_layout);

            final RelativeLayout btnLayout = (RelativeLayout) findViewById(R.id.btn_layout);
            if (btnLayout != null) {
                btnLayout.setOnClickListener(this);

                if (popupType.equals(AdSize2.FULL.toString())) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnLayout.getLayoutParams();
                    int margin = AdUtils.dpToPx(context, 14);

                    params.setMargins(0, margin, margin, 0);
                    btnLayout.setLayoutParams(params);
                }
            }

            // pcode decides between the image layouts and the product layout.
            if (TextUtils.isEmpty(pcode)) {
                if (type == 0) {

                    // 로고 투명 처리
                    findViewById(R.id.mobon_light).setVisibility(View.INVISIBLE);


                    // The ad body is inflated into containerLayout.
                    View.inflate(context, R.layout.interstitial_mobon_ad_layout2, containerLayout);

                    ImageView blurImage = (ImageView) containerLayout.findViewById(R.id.blur_img);
                    final ImageView adImage = (ImageView) containerLayout.findViewById(R.id.t_img);
                    TextView title = (TextView) containerLayout.findViewById(R.id.t_title);
                    LinearLayout desInfoLay = (LinearLayout) containerLayout.findViewById(R.id.desc_mobon_layout);
                    TextView desc = (TextView) containerLayout.findViewById(R.id.t_desc);

                    if (imageLayout != null) {
                        // This layout puts a white background under the image area.
                        imageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                    // The title prefers pnm and falls back to siteName.
                    String site_name = !TextUtils.isEmpty(ss.optString("pnm")) ? ss.optString("pnm") : siteName;
                    title.setText(site_name);


                    // The description falls back to site_desc1, which is URL-decoded for bacon.
                    String text = ss.optString("desc");
                    if (TextUtils.isEmpty(text)) {
                        if (isBaconAd) {
                            text = URLDecoder.decode(ss.optString("site_desc1"));
                        } else {
                            text = ss.optString("site_desc1");
                        }
                    }

                    desc.setText(text);

                    String mimg720 = ss.optString("mimg_720_1230");
                    String mimg800 = ss.optString("mimg_800_1500");
                    String mimg640 = ss.optString("mimg_640_350");
                    String mimg850 = ss.optString("mimg_850_800");
                    String mimg250 = ss.optString("mimg_250_250");
                    String imgUrl = ss.optString("img");

                    // Candidate images in priority order: indexes 0 and 1 are the tall full-size
                    // images, and the rest are smaller ones.
                    final String[] bgArr = new String[]{mimg720, mimg800, mimg640, mimg850, mimg250, imgUrl};


                    // The first entry whose text after the last dot is exactly jpg, png or gif is
                    // used, and the loop then ends. An empty string yields "" and is skipped, and
                    // a URL with a query after the extension does not match here.
                    for (int i = 0; i < bgArr.length; i++) {
                        String lastStr = bgArr[i].substring(bgArr[i].lastIndexOf(".") + 1);
                        if (lastStr.equals("jpg") || lastStr.equals("png") || lastStr.equals("gif")) {


                            // A full-size image gets a new ImageView that fills imageLayout;
                            // imageLayout and the close button are brought to the front.
                            if (i < 2) {
                                if (imageLayout != null) {
                                    imageLayout.bringToFront();
                                }
                                if (btnLayout != null) {
                                    btnLayout.bringToFront();
                                }

                                blurImage = new ImageView(context);
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                                blurImage.setLayoutParams(layoutParams);
                                imageLayout.addView(blurImage);

                                final ImageView bgImage = blurImage;

                                final String fullImage = bgArr[i];


                                AdLog.log("!!!!!!!!!!!!!! fullImage : " + blurImage.getWidth() + ":" + blurImage.getHeight());
                                ImageLoader.with(context)
                                        .load(fullImage)
                                        .fitCenter()
                                        .crossFade()
                                        .listener(new ImageLoadCallback<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable ImageLoadException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, ImageTarget<Drawable> target, ImageDataSource dataSource, boolean isFirstResource) {
                                                return false;
                                            }

                                        }).into(bgImage);

                                // A non-bacon ad ends here with the full image shown.
                                if (!isBaconAd) {
                                    break;
                                }

                                //베이컨인 경우 다이얼로그 숨김
                                super.hide();

                                // For bacon, the dialog is hidden and "img" is loaded into the
                                // same view with an ImageRequestListener that receives the site
                                // name, site URL and view.
                                ImageLoader.with(context)
                                        .load(ss.optString("img"))
                                        .fitCenter()
                                        .crossFade()
                                        .listener(new ImageRequestListener(this, isBaconAd, siteName, siteUrl, bgImage))
                                        .into(blurImage);
                            } else {
                                // Index 2 (mimg_640_350) also shows the description block.
                                if (i == 2) {
                                    desInfoLay.setVisibility(View.VISIBLE);
                                }

                                // blurImage is the layout's blur_img view here; without it nothing
                                // is loaded for index 2 and up.
                                if (blurImage != null) {

                                    final ImageView bgImage = adImage;
                                    final int index = i;

                                    // The plain image is loaded into adImage right away; the
                                    // listener below loads it there again.
                                    ImageLoader.with(context)
                                            .load(bgArr[i])
                                            .fitCenter()
                                            .crossFade()
                                            .into(bgImage);


                                    // For bacon the dialog stays hidden until the image is ready;
                                    // onResourceReady shows it again.
                                    if (isBaconAd) {
                                        //베이컨인 경우 이미지 받고 다이얼로그 열기
                                        InterstitialDialog.super.hide();
                                    }

                                    // The rounded copy loaded into blurImage appears at half
                                    // opacity.
                                    blurImage.setAlpha(0.5f);

                                    ImageLoader.with(context)
                                            .load(bgArr[i])
                                            .transform(new RoundedCornersTransform(context, 5))
                                            .fitCenter()
                                            .crossFade()
                                            .listener(new ImageLoadCallback<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable ImageLoadException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                                                    // On failure, adImage is stretched to full width and
                                                    // loaded plainly, without rounding.
                                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
                                                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                                    bgImage.setLayoutParams(layoutParams);

                                                    ImageLoader.with(context)
                                                            .load(bgArr[index])
                                                            .fitCenter()
                                                            .dontAnimate()
                                                            .crossFade()
                                                            .into(bgImage);
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, ImageTarget<Drawable> target, ImageDataSource dataSource, boolean isFirstResource) {
                                                    try {

                                                        // For bacon, an image whose dominant color is white
                                                        // counts as missing. A drawable that is not a
                                                        // BitmapDrawable throws here and is caught below as
                                                        // No Image.
                                                        if (isBaconAd) {
                                                            if (bgImage.getDrawable() != null) {
                                                                Bitmap adBitmap = ((BitmapDrawable) bgImage.getDrawable()).getBitmap();

                                                                // 대표 색상이 흰색이면 이미지가 없는 것으로 처리
                                                                int mainColor = MobonAdManager.getDominantColor(adBitmap);
                                                                if (mainColor == 0xffffff) {

                                                                    if (adListener != null && !finished) {
                                                                        setFinished(true);
                                                                        adListener.onLoadedAdInfo(false, "No Image");
                                                                    }

                                                                    return false;
                                                                }
                                                            }

                                                            // The dialog reappears only while the activity is
                                                            // visible.
                                                            if (!MobonAdManager.isActivityVisible(context)) return false;

                                                            InterstitialDialog.super.show();
                                                        }

                                                        ImageLoader.with(context)
                                                                .load(bgArr[index])
                                                                .fitCenter()
                                                                .dontAnimate()
                                                                .crossFade()
                                                                .into(bgImage);

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        if (adListener != null && !finished) {
                                                            setFinished(true);
                                                            adListener.onLoadedAdInfo(false, "No Image");
                                                        }
                                                    }

                                                    return false;
                                                }
                                            }).into(blurImage);

                                }
                            }

                            // Only the first matching candidate is used.
                            break;
                        }
                    }
                } else {
                    // Type 1 inflates interstitial_mobon_ad_layout2, and type 2 inflates
                    // interstitial_mobon_ad_layout3.
                    View.inflate(context, type == 1 ? R.layout.interstitial_mobon_ad_layout2 : R.layout.interstitial_mobon_ad_layout3, containerLayout);

                    ImageView logo1Img = (ImageView) containerLayout.findViewById(R.id.logo1_img);
                    ImageView logo2Img = (ImageView) containerLayout.findViewById(R.id.logo2_img);
                    final ImageView adImage = (ImageView) containerLayout.findViewById(R.id.t_img);

                    ImageView clickImg = (ImageView) containerLayout.findViewById(R.id.t_btn);
                    TextView title = (TextView) containerLayout.findViewById(R.id.t_title);
                    TextView desc = (TextView) containerLayout.findViewById(R.id.t_desc);

                    String logo2 = ss.optString("logo2");
                    String schon_logo = ss.optString("schon_logo");

                    // This extension test uses contains, so a URL ending in ".jpg?w=1" still
                    // matches; the first match is loaded into adImage.
                    final String[] imgArr = new String[]{ss.optString("mimg_850_800"), ss.optString("mimg_250_250"), ss.optString("img")};

                    for (int i = 0; i < imgArr.length; i++) {
                        String lastStr = imgArr[i].substring(imgArr[i].lastIndexOf(".") + 1);
                        if (lastStr.contains("jpg") || lastStr.contains("png") || lastStr.contains("gif")) {

                            ImageLoader.with(context)
                                    .load(imgArr[i])
                                    .fitCenter()
                                    .dontAnimate()
                                    .crossFade()
                                    .into(adImage);
                            break;
                        }
                    }

                    // Each logo is loaded only when its URL is present.
                    if (!TextUtils.isEmpty(logo2)) {
                        ImageLoader.with(context)
                                .load(logo2)
                                .into(logo1Img);
                    }

                    if (!TextUtils.isEmpty(schon_logo)) {
                        ImageLoader.with(context)
                                .load(schon_logo)
                                .into(logo2Img);
                    }

                    // The click-button image matches the layout type.
                    ImageLoader.with(context)
                            .loadResource(type == 1 ? R.drawable.interstitial_click_2 : R.drawable.interstitial_click_3)
                            .fitCenter()
                            .into(clickImg);


                    // The title uses desc, else pnm; the body uses site_desc1, else site_desc2.
                    String site_name = ss.optString("desc");

                    if (TextUtils.isEmpty(site_name)) {
                        site_name = ss.optString("pnm");
                    }

                    String site_desc = ss.optString("site_desc1");

                    if (TextUtils.isEmpty(site_desc)) {
                        site_desc = ss.optString("site_desc2");
                    }

                    title.setText(site_name);

                    desc.setText(site_desc);
                }
            } else {
                //쇼핑 타입 셋팅
                RelativeLayout bacon = (RelativeLayout) findViewById(R.id.bacon_bg);
                // The product layout hides bacon_bg and shows mobon_light.
                if (bacon != null) {
                    bacon.setVisibility(View.GONE);
                }

                ImageView mobon_light = (ImageView) findViewById(R.id.mobon_light);
                if (mobon_light != null) {
                    mobon_light.setVisibility(View.VISIBLE);
                }

                View.inflate(context, R.layout.interstitial_sr_layout, containerLayout);

                // imageLayout is still the field (fullimg_layout) here; the local declared just
                // below shadows it for the rest of this branch and refers to image_layout inside
                // the content.
                imageLayout.setBackgroundColor(Color.parseColor("#eaeaea"));

                ImageView logoImg = (ImageView) containerLayout.findViewById(R.id.t_logo);
                final ImageView adImage = (ImageView) containerLayout.findViewById(R.id.t_img);
                TextView title = (TextView) containerLayout.findViewById(R.id.t_title);
                TextView priceTxt = (TextView) containerLayout.findViewById(R.id.t_price);

                TextView title1 = (TextView) containerLayout.findViewById(R.id.t_title1);
                TextView title2 = (TextView) containerLayout.findViewById(R.id.t_title2);

                ImageView blurImage = (ImageView) containerLayout.findViewById(R.id.blur_img);
                RelativeLayout imageLayout = (RelativeLayout) containerLayout.findViewById(R.id.image_layout);

                String logo2 = ss.optString("logo2");
                if (!TextUtils.isEmpty(logo2)) {
                    ImageLoader.with(context)
                            .load(logo2)
                            .into(logoImg);
                }

                String pNm = ss.optString("pnm");
                String price = ss.optString("price");

                // The product name falls back to site_desc1.
                if (TextUtils.isEmpty(pNm)) {
                    pNm = ss.optString("site_desc1");
                }

                title1.setText(ss.optString("site_name"));
                title2.setText(ss.optString("site_desc"));

                if (popupType.equals(AdSize2.FULL.toString())) {
                    title.setMaxLines(2);
                }

                title.setText(pNm);

                // Replace code "02" or "2" turns the price view into a call-to-action button
                // showing cta_text: wrap width, 42 dp height, at least 200 dp wide, white text on
                // round_banner_text.
                if (TextUtils.equals(replaceCode, "02") ||
                        TextUtils.equals(replaceCode, "2")) {
                    ViewGroup.LayoutParams lp = priceTxt.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.height = AdUtils.dpToPx(context, 42);
                    priceTxt.setLayoutParams(lp);
                    priceTxt.setGravity(Gravity.CENTER);
                    priceTxt.setMinWidth(AdUtils.dpToPx(context, 200));
                    priceTxt.setTextColor(Color.WHITE);
                    priceTxt.setText(ctaText);
                    priceTxt.setTextSize(AdUtils.dpToPx(context, 6));
                    priceTxt.setBackground(context.getResources().getDrawable(R.drawable.round_banner_text));
                } else {
                    // Otherwise a non-empty price is formatted, and the currency string from
                    // resources is appended.
                    if (!TextUtils.isEmpty(price) && priceTxt != null) {
                        priceTxt.setText(MobonAdManager.formatPrice(price) + context.getResources().getString(R.string.mobon_won));
                    }
                }

                String img = ss.optString("img");

                // With an empty img, nothing is loaded and no failure is reported.
                if (!TextUtils.isEmpty(img)) {
                    String lastStr = img.substring(img.lastIndexOf(".") + 1);
                    if (lastStr.contains("jpg") || lastStr.contains("png") || lastStr.contains("gif")) {

                        // 창 너비에 맞춘 정사각형 이미지 영역
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
                        // The image area becomes a square as wide as the window minus its side
                        // margins, relying on applyLayoutSize having stored a pixel width.
                        // Example: a 960 px window with 24 px margins on each side gives a 912 x
                        // 912 area.
                        params.width = getWindow().getAttributes().width - params.leftMargin - params.rightMargin;
                        params.height = params.width;

                        imageLayout.setLayoutParams(params);


                        final String imageUrl = img;
                        if (blurImage != null) {
                            // The rounded copy goes into blurImage, and adImage gets the plain
                            // image whether that load succeeds or fails.
                            ImageLoader.with(context)
                                    .load(imageUrl)
                                    .transform(new RoundedCornersTransform(context, 5))
                                    .crossFade()
                                    .listener(new ImageLoadCallback<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable ImageLoadException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                                            ImageLoader.with(context)
                                                    .load(imageUrl)
                                                    .fitCenter()
                                                    .dontAnimate()
                                                    .crossFade()
                                                    .into(adImage);

                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, ImageTarget<Drawable> target, ImageDataSource dataSource, boolean isFirstResource) {
                                            ImageLoader.with(context)
                                                    .load(imageUrl)
                                                    .fitCenter()
                                                    .dontAnimate()
                                                    .crossFade()
                                                    .into(adImage);
                                            return false;
                                        }
                                    })
                                    .into(blurImage);
                        } else {
                            ImageLoader.with(context)
                                    .load(imageUrl)
                                    .fitCenter()
                                    .dontAnimate()
                                    .crossFade()
                                    .into(adImage);
                        }

                    } else {
                        // A non-image extension ends the load as no fill and dismisses directly,
                        // without setting finished.
                        if (adListener != null) adListener.onLoadedAdInfo(false, "No fill");
                        this.dismiss();
                        return;
                    }
                }
            }

            // When the link contains adgubun=AT and a site code exists, that code is saved.
            if (link.contains("adgubun=AT") && !TextUtils.isEmpty(siteCode)) {
                MobonAdManager.saveSiteCode(context, siteCode);
            }

            // A view log is sent only when increaseViewKey is present; it goes to sNo with dspId
            // from client[0].target, which is empty for bacon.
            if (!TextUtils.isEmpty(increaseViewKey)) {
                String http = "www.mediacategory.com/servlet/API/ver3.0/JSON/sNo/" + sNo + "/VIEW";
                AdUtils.sendViewLog(context, http, increaseViewKey, dspId, 1);
            }

            final String siteNm = siteName;
            final String siteUrlCopy = siteUrl;

            // The mark is kept on top; without mobonInfo it has no click action.
            final ImageView mobonImage = (ImageView) findViewById(R.id.mobon_mark);
            if (mobonImage != null) {
                mobonImage.bringToFront();

                if (!TextUtils.isEmpty(mobonInfo)) {
                    mobonImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AdUtils.openLink(context, mobonInfo, false);
                        }
                    });
                }
            }

            // The whole image area reports ADCLICK and then opens finalLink. For bacon it first
            // shares the ad, with an icon chosen as site_icon if that contains ".png", else
            // mimg_250_250, else img, and it records the click with ClickTracker.
            this.imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adListener != null) {
                        adListener.onClickEvent(AdEvent.ADCLICK);
                    }
                    if (isBaconAd) {
                        try {
                            String imgUrl = finalSs.optString("site_icon");
                            if (!imgUrl.contains(".png")) {
                                imgUrl = finalSs.optString("mimg_250_250");

                                if (TextUtils.isEmpty(imgUrl)) {
                                    imgUrl = finalSs.optString("img");
                                }
                            }
                            AdUtils.shareAd(context, siteNm, imgUrl, drcLink);

                            new ClickTracker(context).track(siteNm, siteUrlCopy);

                            AdUtils.openLink(context, finalLink, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        AdUtils.openLink(context, finalLink, false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            if (adListener != null && !finished) {
                setFinished(true);
                adListener.onLoadedAdInfo(false, "No fill");
            }
            System.gc();
        }
    }

    /**
     * Switches to the web layout, resets finished so later web callbacks can report, and posts
     * AdWebViewLoader on the main looper with adData and dataType. A failure reports no fill
     * unless the adapter is ready.
     */
    private void showWebAd(final String adData, final String dataType) {

        try {
            setContentView(R.layout.mobon_interstitial_web);

            containerLayout = (LinearLayout) findViewById(R.id.t_layout);

            webView = (WebView) findViewById(R.id.webview);
            finished = false;

            RelativeLayout btnLayout = (RelativeLayout) findViewById(R.id.btn_layout);
            if (btnLayout != null) {
                btnLayout.setOnClickListener(this);

                if (popupType.equals(AdSize2.FULL.toString())) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnLayout.getLayoutParams();
                    int margin = AdUtils.dpToPx(context, 14);

                    params.setMargins(0, margin, margin, 0);
                    btnLayout.setLayoutParams(params);
                }
            }

            // Cookies are accepted, and an empty cookie for the ad domain is set only once per
            // dialog through cookieSet.
            final CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            if (!cookieSet) cookieManager.setCookie("https://" + "mediacategory.com", "");

            cookieSet = true;

            new Handler(Looper.getMainLooper()).post(new AdWebViewLoader(this, adData, dataType, cookieManager));

        } catch (Exception e) {
            e.printStackTrace();
            AdLog.logError("ERROR", "error => " + e.toString());

            if ((adapter == null || !adapter.isReady()) && adListener != null && !finished) {
                setFinished(true);
                adListener.onLoadedAdInfo(false, "No fill");
            }
        }
    }

    /**
     * The web view is paused and dropped before closing, so later web loads see null and report no
     * fill instead of drawing into a closed dialog.
     */
    @Override
    public void dismiss() {
        if (webView != null) {
            webView.onPause();
            webView = null;
        }
        super.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Back closes the dialog only when backPressClosable is true; super is never called, so
     * otherwise back does nothing. onClosed is sent even if the dialog was not showing.
     */
    @Override
    public void onBackPressed() {
        try {
            if (backPressClosable) {
                if (isShowing()) dismiss();
                if (adListener != null) {
                    adListener.onClosed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The close button sends CLOSE and onClosed, empties both content areas and dismisses.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_layout) {
            if (adListener != null) {
                adListener.onClickEvent(AdEvent.CLOSE);
                adListener.onClosed();
            }

            if (containerLayout != null) containerLayout.removeAllViews();
            if (imageLayout != null) imageLayout.removeAllViews();

            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Public entry point for showing a loaded ad; the render paths call super.show directly so
     * they do not re-enter here.
     */
    @Override
    public void show() {
        AdLog.log("Intersitial show");

        // With mediation content, onOpened is sent at once. After 10 ms the load is reported as no
        // fill if it is unfinished and mediationManager is empty.
        if (mediationManager != null && mediationManager.hasContent()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mediationManager.isEmpty() && adListener != null && !finished) {
                        setFinished(true);
                        AdLog.log("Intersitial onLoadedAdInfo no fill");
                        adListener.onLoadedAdInfo(false, "No fill");
                    }
                }
            }, 10);

            if (adListener != null) {
                adListener.onOpened();
            }

        } else {
            // Without mediation content, the cached JSON decides what appears.
            final String cashData = PreferenceStore.getString(context, "Key.INTERSTITIAL_CACHE_DATA");

            if (!TextUtils.isEmpty(cashData)) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The cache is cleared before rendering, so each cached ad is shown at
                            // most once, and a parse error loses it too.
                            PreferenceStore.putString(context, "Key.INTERSTITIAL_CACHE_DATA", "");

                            if (adapter != null) {
                                String type = adapter.getType();
                                // For the two web adapter types, the dialog is only shown (if not
                                // already showing) and the web view resumed; nothing is rendered
                                // here.
                                if (TextUtils.equals(type, "mbadapter") || TextUtils.equals(type, "mbmixadapter")) {
                                    // A load that has already ended stops here, after the cache
                                    // was cleared.
                                    if (finished) return;

                                    AdLog.log(type + " call");

                                    if (MobonAdManager.isActivityVisible(context)) {
                                        if (!isShowing()) {
                                            InterstitialDialog.super.show();
                                        }

                                        // Posted so the resume and focus run after the show call
                                        // has been handled on this looper.
                                        new Handler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (webView != null) {
                                                    webView.onResume();
                                                    webView.setFocusable(true);
                                                }
                                            }
                                        });
                                    }
                                } else if (TextUtils.equals(type, "appbacon")) {
                                    // appbacon data is rendered as a bacon item; other adapters
                                    // and a null adapter render it as server JSON.
                                    AdLog.log("appbacon call");
                                    renderAd(new JSONObject(cashData), true);
                                } else {
                                    AdLog.log("mediationManager not null call");
                                    renderAd(new JSONObject(cashData), false);
                                }

                            } else {
                                AdLog.log("mediationManager null call");
                                renderAd(new JSONObject(cashData), false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                // With no cached data, calling show() before a load reports an error and
                // dismisses.
                AdLog.log("Intersitial cashData Null");
                if (adListener != null && !finished) {
                    AdLog.log("Interstitial onLoadedAdInfo Empty Ad data.. please load() first");
                    setFinished(true);
                    adListener.onLoadedAdInfo(false, "Empty Ad data.. please load() first");
                }

            }
        }
    }

    // Accessors for the SDK's helper classes (its callbacks, runnables and web clients), which reach
    // the dialog's state through them.
    public static Context contextOf(InterstitialDialog d) { return d.context; }
    public static AdListener2 getAdListener(InterstitialDialog d) { return d.adListener; }
    public static boolean isLoaded(InterstitialDialog d) { return d.loaded; }
    public static void setLoaded(InterstitialDialog d, boolean loaded) { d.loaded = loaded; }
    public static boolean isFinished(InterstitialDialog d) { return d.finished; }
    /**
     * Goes through setFinished, so passing true also dismisses.
     */
    public static void setFinishedFromInner(InterstitialDialog d, boolean finished) { d.setFinished(finished); }
    public static AdResponse getMediationManager(InterstitialDialog d) { return d.mediationManager; }
    public static void setMediationManager(InterstitialDialog d, AdResponse response) { d.mediationManager = response; }
    public static InterstitialAd getAdapter(InterstitialDialog d) { return d.adapter; }
    public static void setAdapter(InterstitialDialog d, InterstitialAd adapter) { d.adapter = adapter; }
    public static String getPopupType(InterstitialDialog d) { return d.popupType; }
    public static String getAdSize(InterstitialDialog d) { return d.adSize; }
    public static WebView getWebView(InterstitialDialog d) { return d.webView; }
    public static LinearLayout getContainerLayout(InterstitialDialog d) { return d.containerLayout; }
    /**
     * Lets helpers render or load web content under the same rules as direct calls.
     */
    public static void renderAdFromInner(InterstitialDialog d, JSONObject json, boolean isBaconAd) { d.renderAd(json, isBaconAd); }
    public static void showWebAdFromInner(InterstitialDialog d, String adData, String dataType) { d.showWebAd(adData, dataType); }
    public static void loadWebContentFromInner(InterstitialDialog d, String adData) { d.loadWebContent(adData); }
    public static void loadSplitWebContentFromInner(InterstitialDialog d, String adData) { d.loadSplitWebContent(adData); }
    public static void setBaconUnitIdFromInner(InterstitialDialog d, String unitId) { d.baconUnitId = unitId; }
    public static void requestBaconAdFromInner(InterstitialDialog d, String category) { d.requestBaconAd(category); }
    /**
     * Shows the window without the cache and mediation logic of this class's show().
     */
    public static void callSuperShowFromInner(InterstitialDialog d) { d.superShow(); }

    /**
     * Needed because super.show cannot be reached from a static method.
     */
    private void superShow() {
        super.show();
    }
}
