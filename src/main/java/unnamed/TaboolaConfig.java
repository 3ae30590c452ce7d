package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents the configuration of the Taboola widget and any relevant extra params.
 */
public class TaboolaConfig {
	public static final String TAG = "ck2";
	public boolean enableLogs = false;
	public boolean checkOnly = false;
	public boolean dynamicWidget = false;
	public boolean prefetch = false;
	public boolean trackingDisabled = false;
	public boolean amp = false;
	/** The overriding host or null. */
	public String host;
	/** The page type or null. */
	public String pageType;
	/** The extra params or null. */
	public Map<String, String> extraParams;

	/**
	 * <p>
	 * This method will parse out a given {@link String} of parameters and return a
	 * {@link Map} object that will contain all proper parameters passed.
	 * </p>
	 * <p />
	 * <p>
	 * The following characters will be parsed out and a corresponding {@link Map} structure will be
	 * returned:
	 * </p>
	 * <p />
	 * <ul>
	 * <li>key=value</li>  - Parses the params 'key' and 'value' as a key/value pair in the Map
	 * <li>key</li> - Parses the param 'key' and places it in the Map with an empty value
	 * </ul>
	 * <p />
	 * <p>
	 * Key/value pairs are split by commas, and any other special characters used in the params
	 * are simply parsed out as a string. Finally to parse out a valid param, simply make sure to
	 * follow this convention: [key]=[value].
	 * </p>
	 *
	 * @param params - The {@link String} of parameters.
	 * @return The parameters formatted as a key/value {@link Map}
	 */
	public Map<String, String> parseApiParams(final String params) {
		// Null params throw inside the try and yield an empty map. For example, "a=1, b ,=x" gives
		// {a=1, b=} and skips "=x" for its missing key. Later duplicate keys overwrite earlier
		// ones.
		try {
			final Map<String, String> apiParams = new HashMap<>();
			final String[] pairs = params.split(",");
			for (final String pair : pairs) {

				final String[] splitPair = pair.split("=");

				// Length 0 occurs only for pairs made entirely of '=' signs. An empty pair such as
				// the middle of "a,,b" splits to one empty element and is stored under the empty
				// key.
				if (splitPair.length == 0) {
					// skip empty string
				} else if (splitPair.length == 1) {
					Log.w(TAG, "getApiParams: key: " + splitPair[0] + " has an empty value");
					// A pair like "a=" also arrives here, since split drops the trailing empty
					// value.
					final String key = splitPair[0].trim();
					apiParams.put(key, "");
				} else if (!TextUtils.isEmpty(splitPair[0])) {
					/* String has key=value format */
					final String key = splitPair[0].trim();
					// The value is not trimmed, and anything after a second '=' is dropped. For
					// example, "k= v=w" stores " v".
					final String value = splitPair[1];
					apiParams.put(key, value);
				} else {
					Log.w(TAG, "getApiParams: key is missing");
				}
			}
			return apiParams;
		} catch (Exception ex) {
			Log.e(TAG, "getApiParams() | invalid params");
			return new HashMap<>(0);
		}
	}

	public Map<String, String> getExtraParams() {
		return extraParams;
	}

	public boolean isCheckOnly() {
		return checkOnly;
	}

	public String getPageType() {
		return pageType;
	}

	public boolean isDynamicWidget() {
		return dynamicWidget;
	}

	public boolean isPrefetch() {
		return prefetch;
	}

	public String getHost() {
		return host;
	}

	public boolean isAmp() {
		return amp;
	}

	public boolean isTrackingDisabled() {
		return trackingDisabled;
	}

	public boolean isEnableLogs() {
		return enableLogs;
	}

	public void resetHost() {
		host = null;
	}

	public void setHost(final String host) {
		// Setting the same value is a no-op. A null host while one is set throws inside the try
		// and clears host.
		if (!TextUtils.equals(host, this.host)) {
			try {
				// "http" may appear anywhere in the string, and the scheme is not checked further.
				if (!host.contains("http")) {
					throw new Exception("Trying to override host name with extra property failed. An http:// or https:// prefix must be added.");
				}
				final URI overrideUri = new URI(host);
				final String overrideHost = overrideUri.getHost();
				if (overrideHost.equals("taboola.com") || overrideHost.endsWith(".taboola.com")
						|| overrideHost.equals("taboolasyndication.com") || overrideHost.endsWith(".taboolasyndication.com")) {
					// The full string is stored, not just its host part. Any rejection clears host
					// instead of keeping the previous value.
					this.host = host;
				} else {
					this.host = null;
				}
			} catch (Exception ex) {
				Log.e(TAG, ex.toString());
				this.host = null;
			}
		}
	}

	public void setExtraParams(final Map<String, String> extraParams) {
		this.extraParams = extraParams;
	}

	public void setCheckOnly(boolean checkOnly) {
		this.checkOnly = checkOnly;
	}

	public void setPageType(final String pageType) {
		this.pageType = pageType;
	}

	public void setDynamicWidget(final boolean dynamicWidget) {
		this.dynamicWidget = dynamicWidget;
	}

	public void setPrefetch(boolean prefetch) {
		this.prefetch = prefetch;
	}

	public void setAmp(final boolean amp) {
		this.amp = amp;
	}

	public void setTrackingDisabled(final boolean trackingDisabled) {
		this.trackingDisabled = trackingDisabled;
	}

	public void setEnableLogs(final boolean enableLogs) {
		this.enableLogs = enableLogs;
	}
}
