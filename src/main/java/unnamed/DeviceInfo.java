/*
 * Takes a one-time snapshot of app, device, locale and carrier details when the shared instance is
 * first built, and answers later queries from those stored fields. getInstance creates that
 * instance lazily with double-checked locking. The constructor reads build constants, package
 * data, telephony values and a device id. Network type, screen density, orientation and the
 * ad-tracking flag are read fresh on each call instead of cached.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class DeviceInfo {
    /**
     * Volatile, so a thread that sees a non-null value outside the lock also sees the fully
     * constructed object.
     */
    public static volatile DeviceInfo instance;
    public String deviceId;
    public final Context appContext;
    public final String sdkUserAgent;
    public final String packageName;
    public final String appVersion;
    public final String manufacturer;
    public final String model;
    public final String product;
    public final String locale;
    public final ConnectivityManager connectivityManager;
    public String networkOperator;
    public String networkOperatorName;
    public String networkCountryIso;

    public static String readPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Returns the versionName of this app's own package, or logs and returns null when the lookup
     * throws.
     */
    public static String readAppVersion(Context context) {
        try {
            final String packageName = context.getPackageName();
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (final Exception e) {
            ErrorLogger.log("Failed to retrieve PackageInfo#versionName.");
        }

        return null;
    }

    /**
     * The unlocked first check skips synchronization once the instance exists, and the second
     * check inside the lock stops two racing threads from each building one. Only the first
     * caller's context is ever used.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        synchronized (DeviceInfo.class) {
            if (instance == null) {
                instance = new DeviceInfo(context);
            }
            return instance;
        }
    }

    public DeviceInfo(Context context) {
        // Holding the application context instead of the caller's keeps the singleton from
        // retaining an Activity.
        this.appContext = context.getApplicationContext();
        this.connectivityManager = (ConnectivityManager) this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.product = Build.PRODUCT;
        this.sdkUserAgent = "UCX_M_Android 2.0.21-ff";
        this.locale = Locale.getDefault().toString();
        this.packageName = readPackageName(this.appContext);
        this.appVersion = readAppVersion(this.appContext);
        // Carrier fields are captured once here and never refreshed. On a CDMA phone with a ready
        // SIM, the operator code comes from the SIM instead of the network.
        TelephonyManager telephonyManager = (TelephonyManager) this.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        this.networkOperator = telephonyManager.getNetworkOperator();
        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA &&
                telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            this.networkOperator = telephonyManager.getSimOperator();
        }
        this.networkCountryIso = telephonyManager.getNetworkCountryIso();
        // A SecurityException while reading the operator name leaves it null instead of failing
        // construction.
        try {
            this.networkOperatorName = telephonyManager.getNetworkOperatorName();
        } catch (SecurityException ignored) {
            this.networkOperatorName = null;
        }

        this.deviceId = readDeviceId(this.appContext);
    }

    /**
     * Prefers the advertising id under an "ifa:" prefix. Otherwise it hashes ANDROID_ID with
     * HashUtil under a "sha:" prefix, and a null ANDROID_ID yields just "sha:".
     */
    public static String readDeviceId(Context context) {
        final String adId = AdvertisingUtil.getAdvertisingId(context);
        if (adId != null) {
            return "ifa:" + adId;
        }

        String userId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        return "sha:" + (userId == null ? "" : HashUtil.hash(userId));
    }

    public NetworkType getNetworkType() {
        // -1 means no readable connection. Without ACCESS_NETWORK_STATE, or with no active
        // network, it stays -1 and maps to UNKNOWN.
        int type = -1;
        if (this.appContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            final NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                type = networkInfo.getType();
            }
        }
        return NetworkType.fromConnection(this.appContext, type);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public float getDensity() {
        return appContext.getResources().getDisplayMetrics().density;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getProduct() {
        return product;
    }

    public boolean isAdTrackingLimited() {
        return AdvertisingUtil.isAdTrackingLimited(appContext);
    }

    public String getNetworkCountryIso() {
        return networkCountryIso;
    }

    public String getLocale() {
        return locale;
    }

    public String getNetworkOperator() {
        return networkOperator;
    }

    public String getNetworkOperatorName() {
        return networkOperatorName;
    }

    /**
     * Maps the current configuration orientation to a single letter. Undefined and any unlisted
     * value both give "u".
     */
    public String getOrientationCode() {
        final Configuration configuration = appContext.getResources().getConfiguration();
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_SQUARE:
                return "s";
            case Configuration.ORIENTATION_PORTRAIT:
                return "p";
            case Configuration.ORIENTATION_LANDSCAPE:
                return "l";
            case Configuration.ORIENTATION_UNDEFINED:
            default:
                return "u";
        }
    }

    public String getSdkUserAgent() {
        return sdkUserAgent;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Each constant carries a numeric code, and toString yields that code as text, so WIFI prints
     * as "2".
     */
    public enum NetworkType {
        UNKNOWN(0), ETHERNET(1), WIFI(2),
        MOBILE_UNKNOWN(3), MOBILE_2G(4), MOBILE_3G(5), MOBILE_4G(6);
        public final int code;

        NetworkType(int code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return Integer.toString(code);
        }

        public static NetworkType fromConnection(Context context, int connectionType) {
            return fromNetworkType(context, connectionType);
        }

        /**
         * Only ConnectivityManager's ethernet and wifi types get their own constants, and every
         * other value, including -1, becomes UNKNOWN. The context argument is not read.
         */
        public static NetworkType fromNetworkType(Context context, int networkType) {
            switch (networkType) {
                case ConnectivityManager.TYPE_ETHERNET:
                    return ETHERNET;
                case ConnectivityManager.TYPE_WIFI:
                    return WIFI;
                default:
                    return UNKNOWN;
            }
        }
    }
}
