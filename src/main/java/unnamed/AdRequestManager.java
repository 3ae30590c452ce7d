/*
 * Sends ad requests as POST calls and keeps a per-request status cache that can answer repeat
 * requests without the network. requestAd reads its parameters and ResponseListener2 from a
 * JSONObject, hashes the full URL into a cache key, then either replays a cached result code
 * through onCode or hands the request to HttpRequest with a Handler. That Handler turns the reply
 * into onResponse or onCode calls and stores failure statuses in the shared records table through
 * recordStatus.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.Date;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestManager {

	public static AdRequestManager instance;
	public Context context = null;
	/**
	 * Maps the MD5 of a full request URL to the last status stored for it; requestAd reads and
	 * prunes entries, putRecord writes them.
	 */
	public Hashtable<String, RequestRecord> records = new Hashtable<String, RequestRecord>();

	public static AdRequestManager getInstance() {
		if (instance == null) {
			instance = new AdRequestManager();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	
	public final void recordStatus(String key, int result) {
		putRecord(key, result, -1);
	}
	
	/**
	 * Replaces any earlier entry for key with a record stamped now; validDuration is in seconds,
	 * since requestAd multiplies lifetime by 1000, and values of zero or below keep the record's
	 * starting lifetime. Exceptions are swallowed, so a failed write leaves the table unchanged.
	 */
	public final void putRecord(String key, int result, int validDuration) {
		try {
			if (records == null) {
				records = new Hashtable<String, RequestRecord>();
			}
			
			RequestRecord record = new RequestRecord();
			record.hasData = false;
			record.result = result;
			record.time = new Date();
			if (validDuration > 0) {
				record.lifetime = validDuration;
			}		
			if (result == 300) {
				// after a network error, the blocking interval steps through DefaultUrls.intervals
				RequestRecord prevRecord = records.get(key);
				if (prevRecord != null) {
					int nextIndex = prevRecord.intervalIndex;
					// Example: with three intervals and a previous index of 1 the new index is 2;
					// from 2 it wraps to 0. With no earlier record, intervalIndex keeps its
					// starting value.
					if (nextIndex < DefaultUrls.intervals.length-1) {
						nextIndex = nextIndex + 1;
						record.intervalIndex = nextIndex;
					} else {
						record.intervalIndex = 0;
					}
				}
			}
			records.put(key, record);
		} catch (Exception ignore) {
		}
	}
	
	public void requestAd(final JSONObject json) {
		try {
			// A missing key makes these getters throw JSONException, which ends in the outer catch
			// and onCode(100).
			ResponseListener2 listener = (ResponseListener2) json.get("adListener");
			
			String url = json.getString("url");
			final String mediaKey = json.getString("mediaKey");
			
			int type = json.getInt("type");
			int prod = json.getInt("prod");
			int width = json.getInt("width");
			int height = json.getInt("height");

			if (url == null) {
				return;
			}
			if (mediaKey == null) {
				return;
			}
			if (listener == null) {
				return;
			}

			Uri.Builder postParams;
			postParams = AdlibSettings.getInstance().buildQueryParams(context);
			postParams.appendQueryParameter("key", mediaKey);
			postParams.appendQueryParameter("type", type + "");
			postParams.appendQueryParameter("prod", prod + "");
			postParams.appendQueryParameter("width", width + "");
			postParams.appendQueryParameter("height", height + "");
			if (!json.isNull("isHouseAd") && json.getBoolean("isHouseAd")) {
				postParams.appendQueryParameter("house", "Y");
			}
			postParams.appendQueryParameter("e_client", json.getString("eClient"));
			postParams.appendQueryParameter("e_load", json.getString("eLoad"));
			postParams.appendQueryParameter("e_auto", json.getString("eAuto"));
			// fullUrl only feeds the cache key; the request itself sends url and postParams
			// separately.
			String fullUrl = url + "?" + postParams.build().getEncodedQuery();
			AdlibLogger.getInstance().debug(getClass(), "send() url >> " + url);
			
			final String key = AdlibSettings.getInstance().md5(fullUrl);
			// The no-argument Handler binds to the calling thread's Looper, so requestAd must run
			// on a thread that has one; otherwise the constructor throws and the outer catch
			// reports 100.
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					ResponseListener2 listener = null;
					try {
						listener = (ResponseListener2) json.get("adListener");
					} catch (JSONException e) {
					}
					
					switch (msg.what) {
					// A what of 1 is treated as a failed connection: storing 300 starts the
					// blocking interval.
					case 1:
						AdlibLogger.getInstance().debug(getClass(),
								"HTTP Connection : Error" + " - " + (msg.obj != null ? msg.obj.toString() : ""));
						recordStatus(key, 300);
						if (listener != null) listener.onCode(300);
						break;
					case 2:
						AdlibLogger.getInstance().debug(getClass(), "HTTP Connection : Success");
						
						String value = (String) msg.obj;
						boolean isGoNext = true;
						
						try {
							// Only result "0" with a data count of exactly 1 reaches onResponse;
							// any other reply, or an exception from onResponse, falls through to
							// onCode(200).
							JSONObject resultJson = new JSONObject(value);
							if (resultJson.getString("result").equals("0")) {

								JSONObject dataJson = resultJson.getJSONObject("data");
								int interval = dataJson.getInt("interval");

								if (!dataJson.isNull("count") && dataJson.getInt("count") == 1) {
									if (listener != null) {
										try {
											listener.onResponse(dataJson);
											isGoNext = false;
										} catch (Exception e) {
										}
									} else {
										isGoNext = false;
									}
								}
							}
							
							if (isGoNext && listener != null) {
								listener.onCode(200);
							}
						} catch (Exception e) {
							// Parse failures, such as a missing data or interval field, are stored
							// as 400, so repeat requests replay 400 until the record's lifetime
							// runs out.
							AdlibLogger.getInstance().error(getClass(), "[Receive Data Parsing Error] e:" + e.toString() + ", msg:" + e.getMessage());
							recordStatus(key, 400);
							if (listener != null) listener.onCode(400);
						}
						break;
					}
				}
			};
			
			boolean isRecorded = false;
			if (records.containsKey(key)) {
				RequestRecord record = records.get(key);
				Date date = new Date();
				if (record.hasData) {
					// a record with data is dropped either way
					if (record.time.getTime() < (date.getTime() - (record.dataLifetime*1000))) {
						records.remove(key);
					} else {
						records.remove(key);
					}
				} else {
					if (record.result == 300) {
						// Say a 30 second interval and a record stored at time t: a call before
						// t+30s gets onCode(300) with no network call, while a later one sends the
						// request and leaves the record in place.
						if (record.time.getTime() >= (date.getTime() - (DefaultUrls.intervals[record.intervalIndex]*1000))) {
							if (listener != null) listener.onCode(record.result);
							isRecorded = true;
						}
					} else {
						// Other statuses are replayed until lifetime seconds have passed; then the
						// entry is removed and a fresh request goes out.
						if (record.time.getTime() < (date.getTime() - (record.lifetime*1000))) {
							records.remove(key);
						} else {
							if (listener != null) listener.onCode(record.result);
							isRecorded = true;
						}
					}
				}
			}
			
			if (!isRecorded) {
				HttpRequest.Method httpMethod = HttpRequest.Method.POST;
				
				HttpRequest request = new HttpRequest(handler);
				request.execute(url, postParams, httpMethod);
			}
		} catch (Exception e) {
			// Any failure above reports 100 to the listener if one can still be read from json.
			try {
				ResponseListener2 listener = (ResponseListener2) json.get("adListener");
				if (listener != null) {
					listener.onCode(100);
				}
			} catch (Exception e1) {
			}
			
			AdlibLogger.getInstance().error(AdRequestManager.class, "[send] e:" + e.toString() + ", msg:" + e.getMessage());
		}
	}
}
