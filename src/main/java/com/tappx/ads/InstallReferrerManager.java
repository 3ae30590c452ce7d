/*
 * Obtains an install referrer by loading an ad, decoding the referrer string fetched for it and
 * validating it. Progress is kept in SharedPreferences: the retry count, the last outcome code and
 * a cached decoded referrer. startRequest runs a normal request, while broadcasts and
 * onInstallIntent run debug requests that are ephemeral and may be forced by intent extras. Normal
 * requests stop once the stored outcome is SUCCESS or ERROR_FAILED, and they wait out an
 * exponential backoff after each failure. Forced requests skip those gates and leave stored
 * outcomes alone. The busy flag spans a load or cached replay until processing ends, and the
 * request field holds the flags that the asynchronous callbacks read.
 */
package com.tappx.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.tappx.ads.InstallReferrerRequest;
import unnamed.Logger2;

public class InstallReferrerManager implements IntentListener {

    /**
     * Backoff is base × retryCount × 2^retryCount, capped at one hour. Retry 1 waits 60 s, retry 2
     * waits 4 min, retry 3 waits 12 min and retry 4 waits 32 min; from retry 5 the value would
     * exceed an hour, so the wait is exactly one hour.
     */
    private static final long RETRY_BASE_DELAY_MS = TimeUnit.SECONDS.toMillis(30);
    private static final long MAX_RETRY_DELAY_MS  = TimeUnit.HOURS.toMillis(1);

    /**
     * Once the count passes this value (on the eleventh retry), the outcome is stored as
     * ERROR_FAILED and normal requests stop.
     */
    private static final int MAX_RETRY_COUNT = 10;

    /**
     * These are persisted outcome codes, and -1 stands for no stored outcome. Only -1 and
     * REFERRER_RECEIVED let a normal request proceed.
     */
    private static final int SUCCESS = 1;
    private static final int ERROR_FAILED = 2;
    private static final int REFERRER_RECEIVED = 3;

    @NonNull private final Context              context;
    @NonNull private final NetworkChecker       networkChecker;
    @NonNull private final AdLoader             loader;
    @NonNull private final SharedPreferences    prefs;
    @NonNull private final ReferrerSource       referrerSource;
    @NonNull private final ReferrerValidator    referrerValidator;
    @NonNull private final Clock                clock;
    @NonNull private final ReferrerDecoder      referrerDecoder;

    private final BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleIntent(intent);
        }
    };

    private int retryCount;
    /**
     * Kept only in memory, so it starts at 0 after each construction and backoff never holds back
     * the first normal request. The retry count, by contrast, is restored from preferences.
     */
    private long nextAttemptTime;
    private boolean busy;
    private int lastErrorCode;
    @NonNull
    private InstallReferrerRequest request = new InstallReferrerRequest();

    public InstallReferrerManager(
        @NonNull Context context,
        @NonNull NetworkChecker networkChecker,
        @NonNull AdLoader loader,
        @NonNull SharedPreferences prefs,
        @NonNull ReferrerSource referrerSource,
        @NonNull ReferrerValidator referrerValidator,
        @NonNull Clock clock,
        @NonNull ReferrerDecoder referrerDecoder
    ) {
        this.context =              context.getApplicationContext();
        this.networkChecker =       networkChecker;
        this.loader =               loader;
        this.prefs =                prefs;
        this.referrerSource =       referrerSource;
        this.referrerValidator =    referrerValidator;
        this.clock =                clock;
        this.referrerDecoder =      referrerDecoder;

        // Persisted state is restored before the receiver is registered, so an intent handled
        // right away sees the saved count and outcome.
        loadRetryCount();
        loadErrorCode();
        registerReceiver(context);
    }

    private void registerReceiver(@NonNull Context context) {
        // From API 33, a dynamically registered receiver must declare its export state;
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.getApplicationContext().registerReceiver(installReceiver,
                    new IntentFilter("com.tappx.INSTALL_REFERRER"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(installReceiver,
                    new IntentFilter("com.tappx.INSTALL_REFERRER"));
        }
    }

    @Override
    public void startRequest() {
        requestReferrer(new InstallReferrerRequest());
    }

    private void requestReferrer(@NonNull InstallReferrerRequest request) {
        if (!networkChecker.isConnected()) {
            if (request.debug) {
                log(StringDecoder.decode("osxZBo0+72mDtxL8Km08Kczn14GlT5MjY4EpN798huNF1x3z3PB4kcXYzS3AGG59"));
            }
            return;
        }

        // A forced request ignores the stored outcome. Otherwise a request gets through only with
        // no outcome (-1) or with REFERRER_RECEIVED, where a cached referrer may still need
        // validating.
        if (!request.forced && (lastErrorCode != -1 && lastErrorCode != REFERRER_RECEIVED)) {
            if (request.debug) {
                log(StringDecoder.decode("7jL2tEMvXww3RysMqk/MgmEgnZBtn/UbD6GJoKr3R22JpAGF1Cyr5zyQQSCDM8BE"), describeError(lastErrorCode));
            }
            return;
        }

        handleRequest(request);
    }

    private void handleRequest(@NonNull InstallReferrerRequest request) {
        // Prevent requesting concurrent ad loads
        if (busy) {
            if (request.debug) {
                log(StringDecoder.decode("YZZwHqPzK+iXOZdPmstFuKdACjUycywvmZgbZoLTMKXSBOsvwTWkbsOEsgNWJ/CHmxWca6QOdHjjxLzZf0FrBA"));
            }
            return;
        }

        // When the request is unforced and the backoff has passed, a cached referrer is replayed
        // instead of starting a new load. That path does not assign the request field, so
        // processing uses the flags of the last request stored.
        if (!request.forced && nextAttemptTime <= clock.now() && tryCachedReferrer()) { return; }

        // If the time had not passed then we don't try
        if (nextAttemptTime > clock.now() && !request.forced) {
            return;
        }

        if (request.debug) {
            log(StringDecoder.decode("pbvRRAWIkE2ZQhgyx14rGevod4pc6oj936XUTnVUJiZOGWOWonnwEJo6ZHkVx/gj"));
        }

        // Stored before load, so the listener callbacks read this request's flags.
        this.request = request;

        setBusy(true);
        loader.load(loaderListener);
    }

    private boolean tryCachedReferrer() {
        final String savedReferrer = loadSavedReferrer();
        if (savedReferrer != null) {
            setBusy(true);

            // Processing is deferred to the main thread. Busy is already set, so overlapping
            // requests are turned away in the meantime.
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    processReferrer(savedReferrer);
                }
            });
            return true;
        }

        return false;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void saveRetryCount(int retryCount) {
        this.retryCount = retryCount;
        // apply writes asynchronously; later calls read the in-memory field.
        prefs.edit().putInt("tappx_ircrs_R0fodKLq5fc9QRuoRQ2A", retryCount).apply();

        if (retryCount > MAX_RETRY_COUNT) {
            saveErrorCode(ERROR_FAILED);
        }
    }

    public void saveErrorCode(int errorCode) {
        // Forced requests never change the stored outcome, so manual triggering cannot block or
        // unblock normal requests.
        if (request.forced) {
            return;
        }

        this.lastErrorCode = errorCode;
        prefs.edit().putInt("tappx_ircrs_6JWOwImDjcHdgisDZRu6", errorCode).apply();
    }

    private long computeBackoff() {
        // A retryCount of 0 would give 0, but scheduleRetry increments the count before computing,
        // so the smallest delay is 60 s.
        long delay = RETRY_BASE_DELAY_MS * ((long) retryCount * (long) Math.pow(2d, retryCount));
        return Math.min(delay, MAX_RETRY_DELAY_MS);
    }

    private AdLoader.LoadListener loaderListener = new AdLoader.LoadListener() {
        @Override
        public void onLoaded(@NonNull LoadedAd ad) {
            postLoaded(ad);
        }

        @Override
        public void onFailed(Failure failure) {
            // Failures of forced loads leave the retry count and backoff untouched.
            if (!request.forced) {
                scheduleRetry();
            }

            setBusy(false);
        }
    };

    private void postLoaded(@NonNull final LoadedAd ad) {
        // Loader results are moved to the main thread before processing.
        MainThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                onLoaded(ad);
            }
        });
    }

    private void onLoaded(@NonNull LoadedAd ad) {
        // A referrer supplied in the intent extras is handed to the ad before fetching.
        if (request.referrer != null) {
            if (request.debug) {
                log(StringDecoder.decode("EZLZ4UKD0TMpdf9tP/FRCSQ/ECepU+fmbXImxyJWCVk"), ad.getAdId());
            }
            ad.setReferrer(request.referrer);
        }

        if (request.debug) {
            log(StringDecoder.decode("EZLZ4UKD0TMpdf9tP/FRCSQ/ECepU+fmbXImxyJWCVk"), ad.getAdId());
        }

        // The second argument is false for ephemeral requests; only non-ephemeral results are
        // persisted below.
        String referrer = referrerSource.fetch(ad, !request.ephemeral);
        if (referrer != null) {
            String token = referrerDecoder.decode(referrer);

            if (request.debug) {
                log("TI= " + referrer);
            }
            if (request.debug) {
                log(StringDecoder.decode("66Ojf8vZhSe32KOIGBnpPg"), token);
            }

            // A normal result is cached and marked REFERRER_RECEIVED before processing, so if
            // validation fails it is replayed from the cache after backoff. Ephemeral results are
            // only described in the log, and nothing is stored.
            if (!request.ephemeral) {
                saveReferrer(token);
                saveErrorCode(REFERRER_RECEIVED);
                processReferrer(token);
            } else {
                log(referrerValidator.describe(token));
                setBusy(false);
            }
        } else {
            if (request.debug) {
                log(StringDecoder.decode("IovS9pnQQHZKiKjE1j/4djsofx8XTeWYuY1gzVfwMkftuIcfvRX4w9vVlmxVJ4fe"));
            }

            // For normal requests, getting no referrer from the ad is final: the stored
            // ERROR_FAILED blocks later unforced attempts.
            saveErrorCode(ERROR_FAILED);
            setBusy(false);
        }
    }

    private void processReferrer(String str) {
        try {
            if (request.debug) {
                log(StringDecoder.decode("gWEH5FIh2K7Pn+qOKOAQ4a4ga69QD2nWtgNQRMIT2ak"), str);
            }

            // On success, the cached referrer is removed (putString with null removes the key) and
            // SUCCESS is stored, which ends normal requests. A failed or throwing validation keeps
            // the cache and, unless the request is forced, schedules a retry.
            if (referrerValidator.validate(str)) {
                saveReferrer(null);

                if (request.debug) {
                    log(StringDecoder.decode("kIALIU87H8md0wl4Dysn24+/SRsbia9On1o8rKr/ZIo"));
                }

                saveErrorCode(SUCCESS);
            } else {
                if (request.debug) {
                    log(StringDecoder.decode("kIALIU87H8md0wl4Dysn22Qe8t0bfiR0AtU8PIYh/F8"));
                }

                if (!request.forced) {
                    scheduleRetry();
                }
            }
        } catch (Exception e) {
            if (request.debug) {
                log(StringDecoder.decode("PNnwozv4VgkEwm4o29CzKHjyGCuvz/B4DIeKPU38ay84WQChU/DuBxq3SMtCtD5i"));
            }
            if (request.debug) {
                e.printStackTrace();
            }

            if (!request.forced) {
                scheduleRetry();
            }
        } finally {
            // Clears busy on every exit, including the cached-replay path where tryCachedReferrer
            // set it.
            setBusy(false);
        }
    }

    private void saveReferrer(@Nullable String value) {
        prefs.edit().putString("tappx_ircrs_M9WaBS95oJeIBEPuVXGo", value).apply();
    }

    private void scheduleRetry() {
        // The count is incremented and persisted first, so the delay uses the new value; for
        // example, going from 2 to 3 puts the next attempt 12 minutes ahead.
        saveRetryCount(retryCount + 1);
        nextAttemptTime = clock.now() + computeBackoff();
    }

    @Nullable
    private String loadSavedReferrer() {
        return prefs.getString("tappx_ircrs_M9WaBS95oJeIBEPuVXGo", null);
    }

    private void loadRetryCount() {
        retryCount = prefs.getInt("tappx_ircrs_R0fodKLq5fc9QRuoRQ2A", 0);
    }

    private void loadErrorCode() {
        // -1 when nothing has been stored yet.
        lastErrorCode = prefs.getInt("tappx_ircrs_6JWOwImDjcHdgisDZRu6", -1);
    }

    // Logs with the package name as prefix
    private void log(String message, Object... args) {
        try {
            // Formatting uses Locale.US. If a message's placeholders do not match its arguments,
            // format throws, and the exception is caught and printed instead of escaping.
            Logger2.log("[" + context.getPackageName() + "] TI: " + String.format(Locale.US, message, args));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onInstallIntent(Intent intent) {
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Any "ilp" extra is logged as given, without the package prefix or formatting.
        if (intent.hasExtra("ilp")) {
            Logger2.log(intent.getStringExtra("ilp"));
        }
        log(StringDecoder.decode("ZHwm/p55eKyr6hgCQiqByA"), intent.getAction());
        Bundle extras = intent.getExtras();
        handleExtras(extras);
    }

    private void handleExtras(Bundle extras) {
        log(StringDecoder.decode("KfpAMXqgMZQvjBkO+O35Y/pOL13yT9Hg1IHmnRX7hBXG8TEU97ObwLOTdV2qxr8R"), describeError(lastErrorCode), String.valueOf(retryCount));

        // Every intent-driven request is debug and ephemeral, so its result is logged rather than
        // stored. The mere presence of an "f" extra makes it forced, and a "referrer" extra is
        // passed on to the loaded ad.
        InstallReferrerRequest request = new InstallReferrerRequest();
        request.ephemeral = true;
        request.debug = true;

        if (extras != null) {
            request.forced = extras.containsKey("f");
            if (extras.containsKey("referrer")) {
                request.referrer = extras.getString("referrer");
            }
        }

        requestReferrer(request);
    }

    private String describeError(int errorCode) {
        switch (errorCode) {
            case SUCCESS:
                return StringDecoder.decode("x/13GtLnR2rGdcPLSIvzdQ");

            case ERROR_FAILED:
                return StringDecoder.decode("PaOr5fIJY6GfJTZPpOTvPA");

            case REFERRER_RECEIVED:
                return StringDecoder.decode("mbbKOpkCuwnL+WWOhMxYZQ");

            // Covers -1 and any other unknown code.
            default:
                return StringDecoder.decode("h09caT7xP+c0jPEpDLxb3Q");
        }
    }

}
