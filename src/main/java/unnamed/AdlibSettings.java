/*
 * Holds process-wide state for an ad SDK in a lazily created singleton: device identifiers
 * (advertising ID, user agent, carrier name, locale language, package), the one bound
 * AdlibManagerCore and the parsed AdlibConfig. setCore binds the first core and runs initialize,
 * which starts the ID lookup, records the user agent and sets up the image loader. loadConfig
 * restores a cached config from SharedPreferences and, when it is missing or older than its
 * interval, requestConfig POSTs device query parameters and hands the JSON reply to parseConfig,
 * which swaps in a new config and caches it. The start and exit dialog and interstitial helpers
 * act only for the bound core, and release drops the singleton so the next getInstance builds a
 * fresh one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.mocoplex.adlib.AdlibManagerCore;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdlibSettings {

    /**
     * getInstance fills this on first use and release() sets it back to null, so the next
     * getInstance call starts from a new object with default fields.
     */
    public static AdlibSettings instance = null;

    /**
     * Sent as udid. setCore first fills it from the cached "gaid" preference, then the background
     * task in fetchAdvertisingId overwrites it with the Google ID or, when that is empty, the
     * device ID.
     */
    public String advertisingId = null;
    public String userAgent = null;
    /**
     * Carrier operator name read from TelephonyManager in initialize and sent as the tm parameter.
     */
    public String networkName = null;
    /**
     * Despite the name, holds the locale language code (for example "en"); buildQueryParams
     * refreshes it on every call.
     */
    public String countryCode = null;
    /**
     * Set once by buildQueryParams and reused after that.
     */
    public String packageName = null;

    /**
     * Read only through getHandler in this class, which returns null for an absent key.
     */
    public HashMap<String, Handler> handlerMap;
    /**
     * Set true at the start of fetchAdvertisingId; initialize checks it so the ID fetch, cache
     * cleanup and manifest check run once per instance.
     */
    public boolean started;
    /**
     * The single core this instance serves; setCore assigns it only while it is null and
     * removeCore clears it only for the same object.
     */
    public AdlibManagerCore adCore;
    /**
     * Gate for showStartInterstitial. setCore sets it true when binding a core and the delayed
     * start-interstitial runnable clears it, so the start ad shows at most once per binding once
     * that runnable has run.
     */
    public boolean startAdEnabled;
    /**
     * Replaced wholesale by parseConfig. A null commonConfig means no xcommon section has been
     * applied yet, which buildUrl and openLandingUrl treat as the signal to reload from the cache.
     */
    public AdlibConfig config;

    public String serverUrl;


    public AdlibSettings() {

        started = false;
        handlerMap = new HashMap<String, Handler>();
        adCore = null;
        startAdEnabled = true;

        this.config = new AdlibConfig();

        serverUrl = null;
    }

    /**
     * Creates the object on the first call and again on the first call after each release().
     */
    public static AdlibSettings getInstance() {
        if (instance == null) {
            instance = new AdlibSettings();
        }
        return instance;
    }

    public static String setAdvertisingId(AdlibSettings settings, String id) {
        settings.advertisingId = id;
        return id;
    }

    /**
     * Used by the delayed runnable in showStartInterstitial to switch start interstitials off for
     * this instance.
     */
    public static boolean setStartAdEnabled(AdlibSettings settings, boolean enabled) {
        settings.startAdEnabled = enabled;
        return enabled;
    }

    /**
     * @param context
     * @return full file path
     */
    public String getStoragePath(Context context) {
        // Subfolder of the app's private files directory; initialize keeps the image disk cache
        // under its "image" child.
        return context.getFilesDir().getAbsolutePath() + "/com.adlibr";
    }

    /**
     * Reads an unprefixed key from the shared "com.adlibr" preferences. Returns "" for a null
     * context or name, a missing key or any exception, so callers can test equals("") without a
     * null check.
     */
    public String getPrefString(Context ctx, String name) {
        synchronized (this) {
            try {
                if (ctx == null || name == null)
                    return "";
                final SharedPreferences prefs = ctx.getSharedPreferences("com.adlibr", 0);

                return prefs.getString(name, "");
            } catch (Exception e) {
                AdlibLogger.getInstance().logException(getClass(), e);
            }

            return "";
        }
    }

    /**
     * Same lookup, but under the composite key name + "|" + key that savePrefString writes; name
     * "config_data" with key "abc" reads "config_data|abc".
     */
    public String getKeyedPrefString(Context ctx, String name, String key) {
        synchronized (this) {
            try {
                if (ctx == null || name == null || key == null)
                    return "";
                final SharedPreferences prefs = ctx.getSharedPreferences("com.adlibr", 0);

                return prefs.getString(name + "|" + key, "");
            } catch (Exception e) {
                AdlibLogger.getInstance().logException(getClass(), e);
            }
        }
        return "";
    }

    /**
     * Wraps a landing URL in the click-tracking URL from config. If no config is loaded, it first
     * re-parses the cached one for this key. Without a click_url, or with a null key, the landing
     * URL comes back unchanged. A null key throws at the key.equals check and lands in the catch,
     * which also returns otherUrl.
     */
    public String buildUrl(Context context, String otherUrl, String key, int ty, int ix, int adType) {
        try {
            // refresh config
            if (this.config.commonConfig == null) {
                String config = "";
                // Only the cached config for this key is used; an empty key skips the reload and
                // leaves config as it is.
                if (!key.equals("")) {
                    config = getKeyedPrefString(context, "config_data", key);
                }
                if (!config.equals("")) {
                    try {
                        JSONObject data = new JSONObject(config);
                        getInstance().parseConfig(context, data, key, null);
                    } catch (JSONException e) {
                    }
                }
            }

            String clickUrl = this.config.clickUrl;
            if (clickUrl == null || clickUrl.equals("") || key == null) {
                return otherUrl;
            }

            String parsingUrl = clickUrl + "?";
            parsingUrl += "key=" + key;
            parsingUrl += "&udid=" + this.advertisingId;
            parsingUrl += "&ver=" + SdkInfo.getInstance().getSdkVersion();
            if (this.userAgent != null)
                parsingUrl += "&agent=" + URLEncoder.encode(this.userAgent, "utf-8");
            // cc carries the locale language code, matching what buildQueryParams sends.
            parsingUrl += "&cc=" + context.getResources().getConfiguration().locale.getLanguage();
            parsingUrl += "&ty=A";
            parsingUrl += "&mo=" + Build.MODEL;
            parsingUrl += "&os=" + Build.VERSION.RELEASE;
            parsingUrl += "&bn=" + context.getPackageName();
            if (this.networkName != null)
                parsingUrl += "&tm=" + URLEncoder.encode(this.networkName, "utf-8");
            parsingUrl += "&type=" + ty;
            parsingUrl += "&prod=" + ix;
            parsingUrl += "&svc=" + adType;
            // The original URL rides along encoded as landing, so the click server receives the
            // destination with it.
            parsingUrl += "&landing=" + URLEncoder.encode(otherUrl, "utf-8");

            AdlibLogger.getInstance().info(getClass(), "paringUrl : " + parsingUrl);
            return parsingUrl;
        } catch (Exception e) {
        }

        return otherUrl;
    }

    public void showStartDialog(final AdlibManagerCore core, final Context context) {
        if (!isCurrentCore(core)) {
            return;
        }
        final String key = "@start";

        final Handler dialogHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 10:
                        // The cast to AdCore happens only when the message arrives, so the core
                        // passed in must be an AdCore.
                        boolean show = ((AdCore) core).showEligibleDialog(context, key);
                        AdlibLogger.getInstance().info(getClass(), "showStartDialog : " + show);
                        break;
                }

            }

        };

        DialogManager.getInstance().registerHandler(dialogHandler);

    }

    public void showEndDialog(AdlibManagerCore core, Context context) {

        try {
            if (!isCurrentCore(core)) {
                return;
            }
            final String key = "@exit";
            final AdCore adCore = (AdCore) core;

            if (!((Activity) context).isFinishing()) {
                return;
            }

            boolean show = adCore.showEligibleDialog(context, key);
            AdlibLogger.getInstance().info(AdlibSettings.class, "showEndDialog : " + show);
        } catch (Exception e) {
            return;
        }

    }

    public void showStartInterstitial(final AdlibManagerCore core, final Context context) {
        try {
            if (!isCurrentCore(core)) {
                return;
            }
            if (!startAdEnabled) {
                return;
            }

            final String key = "@start";
            final AdCore adCore = (AdCore) core;

            if (!adCore.canShowToday()) {
                adCore.reportDailyLimit();
                return;
            }

            if (!DialogManager.getInstance().isEnabled(key)) {
                return;
            }

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    // Cleared inside the runnable, just before showing, so later calls stop at the
                    // startAdEnabled gate.
                    setStartAdEnabled(AdlibSettings.this, false);
                    AdlibNextInterstitialTask task = new AdlibNextInterstitialTask(context, core, false, true);
                    task.show(key);

                    AdlibLogger.getInstance().info(getClass(), "showStartIntersitialAd");
                }

            }, 500);
        } catch (Exception e) {
            return;
        }

    }

    public void showEndInterstitial(AdlibManagerCore core, Context context) {

        try {
            if (!isCurrentCore(core)) {
                return;
            }
            String key = "@exit";
            AdCore adCore = (AdCore) core;

            if (!((Activity) context).isFinishing()) {
                return;
            }

            boolean show = false;
            if (DialogManager.getInstance().isEnabled(key)) {
                show = adCore.showInterstitial(key);
                AdlibLogger.getInstance().info(getClass(), "showEndInterstitialAd : " + show);
            }

            if (!show) {
                release();
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Re-enables SdkInfo, releases the dialog and session managers, then drops the singleton.
     * Holders of this object keep their reference, but getInstance will return a new, unbound
     * instance.
     */
    public void release() {
        SdkInfo.getInstance().enable();
        DialogManager.getInstance().release();
        SessionManager.getInstance().release();

        instance = null;
    }

    public AdlibConfig getConfig() {
        return this.config;
    }

    /**
     * True only for an active network that is already connected; a null context, a missing service
     * or any exception gives false after logging.
     */
    public boolean isNetworkConnected(Context context) {
        try {
            final ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if ((networkInfo != null) && (networkInfo.isConnected())) {
                return true;
            }
        } catch (Exception e) {
            AdlibLogger.getInstance().logException(AdlibSettings.class, e);
        }

        return false;
    }

    /**
     * Looser than isNetworkConnected: true whenever an active network exists, even one that is not
     * connected yet.
     */
    public boolean hasActiveNetworkInfo(Context context) {
        try {
            final ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null) {
                return true;
            }
        } catch (Exception e) {
            AdlibLogger.getInstance().logException(AdlibSettings.class, e);
        }

        return false;
    }

    /**
     * Called from setCore when a core is first bound. DialogManager.prepare runs on every call,
     * while the ID fetch, cache cleanup and manifest check run only while started is false.
     */
    public void initialize(Context context) {

        DialogManager.getInstance().prepare();

        if (!getInstance().isStarted()) {
            getInstance().fetchAdvertisingId(context);

            SdkInfo.getInstance().cleanupCacheAsync(context);

            SdkInfo.getInstance().checkManifest(context);
        }

        try {
            // The user agent is read once. From API 17 the static WebSettings call avoids creating
            // a view; older releases build a throwaway WebView and destroy it right after reading
            // its user agent.
            if (context != null && userAgent == null) {
                if (Build.VERSION.SDK_INT >= 17) {
                    userAgent = WebSettings.getDefaultUserAgent(context);
                } else {
                    WebView webView = new WebView(context);
                    userAgent = webView.getSettings().getUserAgentString();
                    webView.destroy();
                }
            }
        } catch (Exception e) {
            AdlibLogger.getInstance().logException(AdlibSettings.class, e);
        }

        try {
            // Image loader setup happens once. The disk cache goes under the SDK storage path,
            // falling back to ImageCacheDirProvider's directory when the folder cannot be made or
            // its creation throws.
            if (context != null && !AdImageLoader.getInstance().isInitialized()) {
                File cacheDir;
                try {
                    String imgPath = getStoragePath(context) + "/image";
                    cacheDir = new File(imgPath);
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    // Second exists() check catches a mkdirs() that returned without creating the
                    // folder.
                    if (!cacheDir.exists()) {
                        cacheDir = ImageCacheDirProvider.getCacheDirectory(context);
                    }
                } catch (Exception e) {
                    cacheDir = ImageCacheDirProvider.getCacheDirectory(context);
                }

                ImageLoaderOptions.ImageLoaderOptionsBuilder builder = new ImageLoaderOptions.ImageLoaderOptionsBuilder();
                builder.cacheInMemory(true);
                builder.cacheOnDisk(true);
                ImageLoaderOptions options = builder.build();

                ImageLoaderConfig.ImageLoaderConfigBuilder configBuilder = new ImageLoaderConfig.ImageLoaderConfigBuilder(context);
                configBuilder.defaultOptions(options);
                configBuilder.diskCache(new ImageDiskCache(cacheDir));
                ImageLoaderConfig loaderConfig = configBuilder.build();
                AdImageLoader.getInstance().init(loaderConfig);
            }
        } catch (Exception e) {
            AdlibLogger.getInstance().logException(AdlibSettings.class, e);
        }

        try {
            // A null context or missing service throws here, and the catch leaves networkName
            // unchanged; the two country ISO values are only logged.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            networkName = manager.getNetworkOperatorName();
            AdlibLogger.getInstance().info(getClass(), "getNETWORKCountryIso:" + manager.getNetworkCountryIso());
            AdlibLogger.getInstance().info(getClass(), "getSimCountryIso:" + manager.getSimCountryIso());
        } catch (Exception e) {
        }
    }

    /**
     * The cached "gaid" is applied on every call, even when a core is already bound. Binding and
     * initialize happen only while no core is set, so a second core is ignored and fails
     * isCurrentCore.
     */
    public void setCore(AdlibManagerCore core, Context context) {
        String gaid = getPrefString(context, "gaid");
        if (gaid != null && !gaid.equals("")) {
            advertisingId = gaid;
        }
        if (this.adCore == null) {
            this.adCore = core;
            this.startAdEnabled = true;

            this.initialize(context);
        }
    }

    /**
     * Compares by identity, so only the exact object passed to setCore matches.
     */
    public boolean isCurrentCore(AdlibManagerCore core) {
        if (this.adCore != null && this.adCore == core) {
            return true;
        }
        return false;
    }

    public void removeCore(AdlibManagerCore core) {
        if (this.adCore != null && this.adCore == core) {
            this.adCore = null;
        }
    }

    public boolean isStarted() {
        return this.started;
    }

    /**
     * Expects an Activity; any other context, or a null one, makes the cast fail and returns 0.
     */
    public int getScreenWidth(Context context) {
        try {
            Activity activity = (Activity) context;
            return activity.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            return 0;
        }
    }

    public int getScreenHeight(Context context) {
        try {
            Activity activity = (Activity) context;
            return activity.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sets started first so initialize will not start a second fetch. The device ID is loaded
     * synchronously, but the Google ID lookup runs in an AsyncTask, so advertisingId keeps its
     * earlier value (the cached gaid or null) until the background step finishes.
     */
    public void fetchAdvertisingId(final Context context) {
        this.started = true;

        final Context ctx = context;

        DeviceInfoProvider.getInstance().load(context);
        String defaultAdvertisingId = DeviceInfoProvider.getInstance().getDeviceId();
        AdlibLogger.getInstance().info(AdlibSettings.class, defaultAdvertisingId);

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String googleId = AdvertisingIdProvider.getInstance().getAdvertisingId(ctx);
                AdlibLogger.getInstance().info(getClass(), googleId);
                if (googleId != null && !googleId.equals("")) {
                    advertisingId = googleId;
                } else {
                    advertisingId = DeviceInfoProvider.getInstance().getDeviceId();
                }
                // Only a non-empty Google ID is cached as "gaid", which setCore reads back on
                // later launches; the device-ID fallback is never stored.
                if (googleId != null && !googleId.equals("")) {
                    saveStringPref(ctx, "gaid", googleId);
                }

                return googleId;
            }
        }.execute();
    }

    /**
     * Reloads config the same way buildUrl does, but opens otherUrl as given with ACTION_VIEW.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. Returns false when any step
     * throws, including no app handling the URL or a null key.
     */
    public boolean openLandingUrl(Context context, String otherUrl, String key, int ty, int ix, int adType) {
        boolean isHandled = false;

        try {
            // refresh config
            if (this.config.commonConfig == null) {
                String config = "";
                if (!key.equals("")) {
                    config = getKeyedPrefString(context, "config_data", key);
                }
                if (!config.equals("")) {
                    try {
                        JSONObject data = new JSONObject(config);
                        getInstance().parseConfig(context, data, key, null);
                    } catch (JSONException e) {
                    }
                }
            }

            Uri uri = Uri.parse(otherUrl);

            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);

            context.startActivity(intent);

            isHandled = true;
        } catch (Exception e) {
        }

        return isHandled;
    }

    /**
     * Children are collected first and destroyed afterwards, because removing during the index
     * loop would shift later children down and skip some. With children A, view, B, both A and B
     * are destroyed, view is made visible and true is returned; if view is not a child, all
     * children go and the result is false.
     */
    public boolean removeOtherViews(View view, ViewGroup rootView) {
        int count = rootView.getChildCount();
        View temp;
        boolean isExist = false;
        ArrayList<View> removables = new ArrayList<View>();
        for (int i = 0; i < count; i++) {
            temp = rootView.getChildAt(i);
            if (temp != null) {
                if (temp != view) {
                    removables.add(temp);
                } else {
                    isExist = true;
                }
            }
        }

        for (int j = 0; j < removables.size(); j++) {
            destroyView(removables.get(j));
        }

        removables.clear();

        if (isExist) {
            view.setVisibility(View.VISIBLE);
        }

        return isExist;
    }

    /**
     * Hides and detaches the view, then calls a public no-argument destroy() by reflection when
     * the class has one (WebView does). For views without it, the lookup throws, which is
     * swallowed after the view has already been detached.
     */
    public void destroyView(View view) {

        AdlibLogger.getInstance().debug(AdlibSettings.class, "destroyView:" + String.valueOf(view));

        if (view != null) {
            try {
                view.setVisibility(View.GONE);

                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }

                Method method = view.getClass().getMethod("destroy");
                method.invoke(view);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Truncates toward zero: at density 2.0, 301 px becomes 150.
     */
    public int pxToDp(final Context context, final int px) {
        return (int) (px / Float.valueOf(context.getResources().getDisplayMetrics().density));
    }

    /**
     * Adds 0.5 before truncating, which rounds to nearest: 11 dp at density 1.5 is 16.5 + 0.5 = 17
     * px.
     */
    public int dpToPx(final Context context, final int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void displayImage(String url, ImageView imageView) {
        try {
            AdImageLoader.getInstance().displayImage(url, imageView);
        } catch (Exception e) {
            AdlibLogger.getInstance().logException(AdlibSettings.class, e);
        }
    }

    /**
     * Unlike displayImage, failures here are swallowed without logging.
     */
    public void displayImageWithListener(String url, ImageView imageView, ImageLoadListener listener) {
        try {
            AdImageLoader.getInstance().displayImage(url, imageView, listener);
        } catch (Exception e) {
        }
    }

    public void cancelImageLoad(ImageView imageView) {
        try {
            AdImageLoader.getInstance().cancelDisplay(imageView);
        } catch (Exception e) {
            AdlibLogger.getInstance().logException(AdlibSettings.class, e);
        }
    }

    /**
     * Applies the cached config for key (parsing it and passing xschedule to core.m), then decides
     * whether a network refresh is needed. A cache younger than its stored interval stops here;
     * otherwise requestConfig is called with a handler that retries once when it receives message
     * -1.
     */
    public void loadConfig(final Context context, final String key, final AdlibManagerCore core) {
        try {
            if (key == null || key.equals("")) {
                return;
            }

            String config = "";
            if (!key.equals("")) {
                config = getKeyedPrefString(context, "config_data", key);
            }

            AdlibLogger.getInstance().info(getClass(), key + " - saved config data : " + config);

            if (!config.equals("")) {
                try {
                    JSONObject data = new JSONObject(config);
                    getInstance().parseConfig(context, data, key, core);
                } catch (JSONException e) {
                }

                try {
                    JSONObject data = new JSONObject(config);
                    // The cached data is parsed a second time just to pull xschedule; a null core
                    // throws here and the inner catch ignores it.
                    if (!data.isNull("xschedule")) {
                        String xschedule = data.getString("xschedule");
                        core.m(xschedule);
                    }
                } catch (Exception e) {
                }

            }

            // Both values default to 0: lastTime 0 means never fetched, and interval is stored in
            // seconds.
            long lastTime = getInstance().getPrefLong(context, "config_data_utime", key);
            long interval = getInstance().getPrefLong(context, "config_data_interval", key);
            // Out-of-range intervals fall back to 600 s; a stored 7200 is treated as 600.
            if (interval <= 0 || interval > 3600) {
                interval = 600;
            }

            if (!config.equals("")) {
                if (lastTime > 0) {
                    // lastTime is in milliseconds, so interval is scaled by 1000. With interval
                    // 300 and lastTime 200 s ago, the config is fresh and the method returns
                    // without a request.
                    if (lastTime > (new Date().getTime()) - interval * 1000) {
                        AdlibLogger.getInstance().info(getClass(), "Already you got config information.");
                        return;
                    } else {
                        AdlibLogger.getInstance().info(getClass(), "You need to get config information.");
                    }
                }
            }

            // Only message -1 leads to a retry, made with isRetry true and no callback; the 1, 2
            // and 3 messages requestConfig sends here are ignored.
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg){

                    switch(msg.what){
                        case -1:
                            getInstance().requestConfig(context, key, core, null ,true);
                            break;
                    }
                }
            };

            getInstance().requestConfig(context, key, core, handler, false);

        } catch (Exception e) {
        }
    }

    /**
     * Posts device parameters plus key, and date when known, to the config endpoint. configHandler
     * runs on the main Looper and reports to callback with 1 on error (text in obj), 2 with the
     * data JSON on success, and 3 when data is empty or unparsable on a first attempt.
     */
    public void requestConfig(final Context context, final String key, final AdlibManagerCore core, Handler callback, final boolean isRetry) {
        AdlibLogger.getInstance().info(AdlibSettings.class, "===========requestConfig : " + key + ", udid : " + advertisingId + ", isRetry : " + isRetry + "=============");

        if (key == null || key.equals("")) {
            return;
        }

        try {
            final Context ctx = context;
            if (ctx == null) {
                return;
            }
            final Handler handler = callback;
            final AdlibManagerCore adCore = core;
            String configUrl = null;

            Uri.Builder builder = getInstance().buildQueryParams(context);
            // buildQueryParams omits udid while no advertising ID is known, so a fixed udid value
            // is added here instead.
            if (advertisingId == null) {
                builder.appendQueryParameter("udid", "xxxxxxxxxx");
            }

            builder.appendQueryParameter("key", key);

            if (config != null) {
                // adDate comes from the xad_date of the last parsed config and is sent back as
                // date.
                if (config.adDate != null) {
                    builder.appendQueryParameter("date", config.adDate);
                }
            }

            // Builds the query twice to test it; an empty query reports message 1 to the caller
            // and sends nothing.
            if (builder.build().getEncodedQuery() == null || builder.build().getEncodedQuery().equals("")) {
                AdlibLogger.getInstance().error(getClass(), "The config parameter is empty.");
                if (handler != null) {
                    handler.sendMessage(Message.obtain(handler, 1, "The config parameter is empty."));
                }
                return;
            }

            Handler configHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            AdlibLogger.getInstance().info(getClass(), "HTTP Connection : Error - " + (msg.obj != null ? msg.obj.toString() : ""));
                            if (handler != null)
                                handler.sendMessage(Message.obtain(handler, 1, "HTTP Connection : Error - " + (msg.obj != null ? msg.obj.toString() : "")));
                            break;
                        case 2:
                            AdlibLogger.getInstance().info(getClass(), "HTTP Connection : Success");

                            String response = (String) msg.obj;
                            try {
                                JSONObject jsonObj = new JSONObject(response);
                                String result = jsonObj.getString("result");
                                // Only result "0" counts as success; any other value reports
                                // "[Receive Data Error]" as message 1.
                                if (result.equals("0")) {
                                    if (!jsonObj.isNull("data")) {
                                        JSONObject data = jsonObj.getJSONObject("data");
                                        // parseConfig replaces config and notifies adCore before
                                        // anything is cached, so the stored values below follow a
                                        // parse that has already run.
                                        AdlibSettings.this.parseConfig(context, data, key, adCore);
                                        // Defaults to 600 s when data has no usable interval;
                                        // loadConfig clamps the stored value later.
                                        int interval = 600;
                                        try {
                                            interval = data.getInt("interval");
                                        } catch (Exception e) {
                                        }

                                        AdlibLogger.getInstance().info(getClass(), "adConfig.updateDate : " + getConfigFrom(AdlibSettings.this).updateDate);
                                        // The raw data string is what loadConfig, buildUrl and
                                        // openLandingUrl re-parse on later runs.
                                        AdlibSettings.this.savePrefString(context, "config_data", key, jsonObj.getString("data"));
                                        AdlibSettings.this.savePrefLong(context, "config_data_utime", key, getConfigFrom(AdlibSettings.this).updateDate);
                                        AdlibSettings.this.savePrefLong(context, "config_data_interval", key, interval);

                                        // optional - do next advertising content
                                        if (adCore != null && handler != null) {
                                            if (!data.isNull("xschedule")) {
                                                String xschedule = data.getString("xschedule");
                                                adCore.m(xschedule);
                                            }
                                            handler.sendMessage(Message.obtain(handler, 2, jsonObj.getString("data")));
                                        }
                                    } else {
                                        // A missing data object gives message 3 on a first attempt
                                        // and message 1 on a retry.
                                        if (handler != null && !isRetry) {
                                            handler.sendEmptyMessage(3);
                                        } else if (handler != null && isRetry) {
                                            handler.sendMessage(Message.obtain(handler, 1, "[Receive Data Null]"));
                                        }
                                    }
                                }else{
                                    if (handler != null) {
                                        handler.sendMessage(Message.obtain(handler, 1, "[Receive Data Error]"));
                                    }
                                }
                            } catch (Exception e) {
                                String errString = e.toString();
                                String errMessage = e.getMessage();
                                AdlibLogger.getInstance().error(getClass(), "[Receive Data Parsing Error] e:" + errString + ", msg:" + errMessage);
                                // Parsing failures follow the same split: 3 on a first attempt, 1
                                // with the exception text on a retry.
                                if (handler != null && !isRetry) {
                                    handler.sendEmptyMessage(3);
                                } else if (handler != null && isRetry) {
                                    handler.sendMessage(Message.obtain(handler, 1, "[Receive Data Parsing Error] e:" + e.toString() + ", msg:" + e.getMessage()));
                                }
                            }
                            break;
                    }
                }
            };

            // The endpoint is config_url from the last parsed config; a retry discards it and
            // falls back to serverUrl when it is http or https, otherwise to
            // DefaultUrls.CONFIG_URL.
            if (this.config != null) {
                configUrl = this.config.buildRequestUrl();
            }

            if(isRetry){
                configUrl=null;
            }

            if (configUrl == null || configUrl.equals("")) {
                if (this.serverUrl != null && (this.serverUrl.startsWith("http://") || this.serverUrl.startsWith("https://"))) {
                    new HttpRequest(configHandler).execute(this.serverUrl, builder, HttpRequest.Method.POST);
                } else {
                    new HttpRequest(configHandler).execute(DefaultUrls.CONFIG_URL, builder, HttpRequest.Method.POST);
                }
            } else {
                new HttpRequest(configHandler).execute(configUrl, builder, HttpRequest.Method.POST);
            }
        } catch (Exception e) {
            // Setup failures report message 1 with no text to the caller's handler.
            if (callback != null)
                callback.sendEmptyMessage(1);

            String errString = e.toString();
            String errMessage = e.getMessage();

            AdlibLogger.getInstance().error(AdlibSettings.class, "[AdlibAdPlatform] e:" + errString + ", msg:" + errMessage);
        }
    }

    /**
     * Builds a fresh AdlibConfig and swaps it in only after every section parses. If any getter
     * throws, the previous config stays in place and core is not notified.
     */
    public void parseConfig(Context context, JSONObject config, String key, AdlibManagerCore core) {
        AdlibConfig adConfig = new AdlibConfig();

        try {

            // Milliseconds since the epoch; requestConfig stores it as config_data_utime, which
            // loadConfig compares with the interval.
            adConfig.updateDate = new Date().getTime();

            // Each section is optional; a missing section or key leaves the fresh AdlibConfig's
            // default for those fields.
            if (!config.isNull("xcommon")) {
                adConfig.commonConfig = config.getJSONObject("xcommon");
                if (!adConfig.commonConfig.isNull("config_url")) {
                    adConfig.configUrl = adConfig.commonConfig.getString("config_url");
                }

                if (!adConfig.commonConfig.isNull("click_url")) {
                    adConfig.clickUrl = adConfig.commonConfig.getString("click_url");
                }

                if (!adConfig.commonConfig.isNull("pkg_url")) {
                    adConfig.commonConfig.getString("pkg_url");
                }

                if (!adConfig.commonConfig.isNull("xad_date")) {
                    adConfig.adDate = adConfig.commonConfig.getString("xad_date");
                }
            }

            if (!config.isNull("xsmart")) {
                adConfig.smartConfig = config.getJSONObject("xsmart");
                if (!adConfig.smartConfig.isNull("request_url")) {
                    adConfig.requestUrl = adConfig.smartConfig.getString("request_url");
                }

                if (!adConfig.smartConfig.isNull("demo_url")) {
                    adConfig.demoUrl = adConfig.smartConfig.getString("demo_url");
                }

                if (!adConfig.smartConfig.isNull("banner_time")) {
                    adConfig.bannerTime = adConfig.smartConfig.getInt("banner_time");
                }

                if (!adConfig.smartConfig.isNull("half_time")) {
                    adConfig.halfTime = adConfig.smartConfig.getInt("half_time");
                }
            }

            if (!config.isNull("xpreload")) {
                JSONObject preload = config.getJSONObject("xpreload");
                if (!preload.isNull("interval")) {
                    adConfig.preloadInterval = preload.getInt("interval");
                }

                if (!preload.isNull("check")) {
                    adConfig.preloadCheck = preload.getInt("check");
                }

                if (!preload.isNull("display")) {
                    adConfig.preloadDisplay = preload.getInt("display");
                }
            }

            if (!config.isNull("xschedule")) {
                adConfig.scheduleConfig = config.getJSONObject("xschedule");

                if (!adConfig.scheduleConfig.isNull("inters_use")) {
                    adConfig.interstitialUse = adConfig.scheduleConfig.getInt("inters_use");
                }

                if (!adConfig.scheduleConfig.isNull("banner_use")) {
                    adConfig.bannerUse = adConfig.scheduleConfig.getInt("banner_use");
                }

                if (!adConfig.scheduleConfig.isNull("half_use")) {
                    adConfig.halfUse = adConfig.scheduleConfig.getInt("half_use");
                }

                if (!adConfig.scheduleConfig.isNull("inters_daily_freq")) {
                    // Only the exact string "Y" enables interstitialDailyFreq; any other value
                    // stores false.
                    adConfig.interstitialDailyFreq = adConfig.scheduleConfig.getString("inters_daily_freq").equals("Y");
                }
            }

            this.config = adConfig;
            if (core != null) {
                core.i(adConfig);
            }

        } catch (Exception e) {
            AdlibLogger.getInstance().logException(AdlibSettings.class, e);
        }

        // Runs after the try, so the key is marked initialized even when parsing threw and the old
        // config was kept.
        savePrefBoolean(context, "config_initialized", key, true);
    }

    /**
     * Reads the flag parseConfig sets; false when parseConfig has never run for this key or on bad
     * input.
     */
    public boolean isConfigInitialized(Context context, String key) {
        return getPrefBoolean(context, "config_initialized", key);
    }

    /**
     * Writes an unprefixed key, the form getPrefString reads; apply() commits asynchronously, so
     * an immediate read in the same process sees the new value, while the disk write may lag.
     */
    public void saveStringPref(Context ctx, String name, String value) {
        if (ctx == null || name == null)
            return;

        try {
            final SharedPreferences prefs = ctx.getSharedPreferences("com.adlibr", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putString(name, value);
            editor.apply();
        } catch (Exception e) {
            AdlibLogger.getInstance().logException(AdlibSettings.class, e);
        }
    }

    /**
     * Uses the category + "|" + name key that getPrefBoolean reads; null arguments return without
     * writing.
     */
    public void savePrefBoolean(Context ctx, String category, String name, boolean value) {
        if (ctx == null || category == null || name == null) {
            return;
        }
        try {
            final SharedPreferences prefs = ctx.getSharedPreferences("com.adlibr", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = prefs.edit();

            editor.putBoolean(category + "|" + name, value);
            editor.apply();
        } catch (Exception e) {
            AdlibLogger.getInstance().logException(AdlibSettings.class, e);
        }
    }

    public boolean getPrefBoolean(Context ctx, String category, String name) {
        synchronized (this) {
            try {
                if (ctx == null || category == null || name == null)
                    return false;
                final SharedPreferences prefs = ctx.getSharedPreferences("com.adlibr", 0);

                return prefs.getBoolean(category + "|" + name, false);
            } catch (Exception e) {
                AdlibLogger.getInstance().logException(getClass(), e);
            }

            return false;
        }
    }

    public void savePrefLong(Context ctx, String category, String name, long value) {
        if (ctx == null || category == null || name == null) {
            return;
        }
        try {
            final SharedPreferences prefs = ctx.getSharedPreferences("com.adlibr", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = prefs.edit();

            editor.putLong(category + "|" + name, value);
            editor.apply();
        } catch (Exception e) {
            AdlibLogger.getInstance().logException(AdlibSettings.class, e);
        }
    }

    /**
     * Returns 0 for a missing key, bad arguments or any error, values loadConfig treats as never
     * fetched and invalid interval.
     */
    public long getPrefLong(Context ctx, String category, String name) {
        synchronized (this) {
            try {
                if (ctx == null || category == null || name == null)
                    return 0;
                final SharedPreferences prefs = ctx.getSharedPreferences("com.adlibr", 0);

                return prefs.getLong(category + "|" + name, 0);
            } catch (Exception e) {
                AdlibLogger.getInstance().logException(getClass(), e);
            }

            return 0;
        }
    }

    /**
     * Writes the same composite key that getKeyedPrefString reads, such as "config_data|abc".
     */
    public void savePrefString(Context ctx, String category, String name, String value) {

        if (ctx == null || category == null || name == null) {
            return;
        }

        try {
            final SharedPreferences prefs = ctx.getSharedPreferences("com.adlibr", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = prefs.edit();

            editor.putString(category + "|" + name, value);
            editor.apply();
        } catch (Exception e) {
            AdlibLogger.getInstance().logException(AdlibSettings.class, e);
        }

    }

    /**
     * Returns null when the key is absent or the lookup throws.
     */
    public Handler getHandler(String key) {
        Handler handler = null;
        try {
            if (handlerMap.containsKey(key)) {
                handler = handlerMap.get(key);
            }
        } catch (Exception e) {
        }
        return handler;
    }

    /**
     * Returns the lowercase hex MD5 of the string's default-charset bytes, or null if MD5 is
     * unavailable.
     */
    public String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toString((messageDigest[i] & 0xFF) + 0x100, 16).substring(1));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Static accessor used from the anonymous handler in requestConfig to read the config
     * parseConfig just installed.
     */
    public static AdlibConfig getConfigFrom(AdlibSettings settings) {
        return settings.config;
    }

    /**
     * Returns a fresh builder that requestConfig extends with key and date. udid, agent, cc, bn
     * and tm are added only when known; ty is always "A". Unlike buildUrl, it also sends the
     * device brand and leaves encoding to Uri.Builder.
     */
    public Uri.Builder buildQueryParams(Context context) {

        Uri.Builder uriBuilder = new Uri.Builder();

        if (advertisingId != null) {
            uriBuilder.appendQueryParameter("udid", advertisingId);
        }
        uriBuilder.appendQueryParameter("ver", SdkInfo.getInstance().getSdkVersion());

        if (userAgent != null) {
            uriBuilder.appendQueryParameter("agent", userAgent);
        }

        if (context != null) {
            try {
                // The language is refreshed on every call, while packageName is read only the
                // first time.
                countryCode = context.getResources().getConfiguration().locale.getLanguage();
                if (packageName == null)
                    packageName = context.getPackageName();
            } catch (Exception e) {
            }
        }

        if (countryCode != null) {
            uriBuilder.appendQueryParameter("cc", countryCode);
        }
        uriBuilder.appendQueryParameter("ty", "A");
        uriBuilder.appendQueryParameter("mo", android.os.Build.MODEL);
        uriBuilder.appendQueryParameter("br", android.os.Build.BRAND);
        uriBuilder.appendQueryParameter("os", android.os.Build.VERSION.RELEASE);
        if (packageName != null)
            uriBuilder.appendQueryParameter("bn", packageName);

        if (networkName != null)
            uriBuilder.appendQueryParameter("tm", networkName);

        return uriBuilder;
    }

    public String getAdvertisingIdValue() {
        return advertisingId;
    }

}
