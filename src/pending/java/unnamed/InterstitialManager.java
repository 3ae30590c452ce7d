/*
 * Runs interstitial loading and display for one id kept in b. m stores the settings JSON it is
 * given under "sch" and its "isetting" part under "isch", then calls retryPending; n and r parse
 * "sch" into s once until m clears the flag r, and loadSchedule copies "isch" into t.
 * loadNextInterstitial walks t with the cursor u, starting a task or a reflected platform loader
 * and relaying each result to the handler in g. startTimer keeps a cached ad in K fresh,
 * startLoadTimer calls loadAdTask at an interval, showInterstitial opens AdlibDialogActivity for
 * K, and resume, pause and destroy start and stop these.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mocoplex.adlib.AdlibDialogActivity;
import com.mocoplex.adlib.AdlibManagerCore;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialManager extends AdlibManagerCore {

	/**
	 * Keeps the id in b, which f passes to loadSettings and which m, n, r and loadSchedule pass
	 * when storing or reading settings strings.
	 */
	public InterstitialManager(String id) {
		b = id;
	}

	// mode 1: direct load
	public void loadDirect(int adIndex, int queueNum, Handler handler) {
		// Nothing loads until resume has put a context in a; loadAdTask repeats the check.
		if (a == null)
			return;
		loadAdTask(1, adIndex, queueNum, handler);
	}

	public final int randomBetween(int min, int max) {
		// Both bounds are inclusive: for 1 and 100, nextInt(100) yields 0 to 99, plus 1 gives 1 to
		// 100. A max below min throws IllegalArgumentException.
		return new Random().nextInt((max - min) + 1) + min;
	}

	public void loadNextInterstitial(final boolean logDisplay,
			final boolean logClick) {
		int nSize = t.size();
		if (nSize <= 0) {
			return;
		}

		// Past the last entry g receives 8526 once, because g is cleared right after; an empty t
		// returns without telling g at all.
		if (u >= nSize) {
			if (g != null) {
				g.sendEmptyMessage(8526);
				g = null;
			}
			return;
		}

		T = false;
		String sid = (String) t.get(u);
		Method method = null;
		if (sid.equals("7")) {
			// With a fallback rate of 30, rolls 31 to 100 skip entry "7", so about 70 in 100 calls
			// pass it by.
			if (randomBetween(1, 100) > (AdlibSettings.getInstance().getConfig().getFallbackRate())) {
				u++;
				loadNextInterstitial(logDisplay, logClick);
				return;
			}
		} else if (sid.equals("711")) {
			// loaded by the task below
		} else {
			// findLoadMethod already reports its failure to g, so null only advances to the next
			// entry.
			method = findLoadMethod(sid);
			if (method == null) {
				u++;
				loadNextInterstitial(logDisplay, logClick);
				return;
			}
		}

		// message codes: -1 error, 1 received, 8527 finished, 8526 all failed
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				final String did = (String) msg.obj;

				switch (msg.what) {
				// An error is forwarded to g and then triggers the next entry, so repeated
				// failures walk the whole schedule.
				case -1:
					AdlibLogger.getInstance().debug(getClass(),
							"DID_ERROR : " + did);

					if (g != null) {
						Message message = Message.obtain(g,
								-1, did);
						g.sendMessage(message);
					}

					if (u >= t.size()) {
						if (g != null) {
							g.sendEmptyMessage(8526);
							g = null;
						}
					}
					loadNextInterstitial(logDisplay, logClick);
					break;
				case 1:
					if (g != null) {
						Message message = Message.obtain(g,
								1, did);
						g.sendMessage(message);

					}
					break;
				case 8527:
					if (g != null) {
						g.sendMessage(Message.obtain(g, 8527,
								did));
						g = null;
					}
					break;
				default:
					break;
				}
			}
		};

		if (a == null) {
			return;
		}
		try {
			// Both "7" and "711" run the same task class, differing only in its third constructor
			// flag; other ids invoke the reflected loadInterstitial.
			if (sid.equals("7"))
				new AdlibNextInterstitialTask(a, this, false, false)
						.execute(handler, logDisplay, logClick);
			else if (sid.equals("711"))
				new AdlibNextInterstitialTask(a, this, true, false)
						.execute(handler, logDisplay, logClick);
			else
				method.invoke(this, a, handler, w());
		} catch (Exception e) {
			AdlibLogger.getInstance().debug(InterstitialManager.class,
					"[mIntersTask] nextInterstitial : " + e);
		}
		// u advances even when starting failed and was only logged, yet nothing here starts the
		// next entry, so it waits for another call.
		u++;
	}

	public final boolean isShownWithin(long threshold) {
		long tnow;
		long tclick;
		try {
			tnow = new Date().getTime();
			tclick = AdlibSettings.getInstance().getLong(a, "showInterstitial_date", w());
			long diff = tnow - tclick;
			// A stored time of zero or less means never shown. Example: threshold 30000 and a show
			// 10000 ms ago gives true; exceptions give false.
			if (tclick > 0 && diff < threshold)
				return true;

		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * Shows the first campaign dialog whose conditions match.
	 */
	public boolean showEligibleDialog(Context ctx, String did)
	{
		final AdlibCampaignManager cm = AdlibCampaignManager.getInstance();
		ArrayList<AdlibCampaign> list = cm.getCampaigns(did);
		if(list == null)
			return false;
		// Campaigns are tried in list order; each filter skips to the next, and the first to pass
		// all of them is shown.
		for(int i = 0;i < list.size(); i++) {
			AdlibCampaign campaign = list.get(i);
			String cid = campaign.getId();

			if(!matchesCondition(campaign.getCondition()))
				continue;

			if(cm.getShownCount(ctx, cid) >= campaign.getMaxCount())
				continue;

			// With a rate of 25, rolls 1 to 25 pass and 26 to 100 skip the campaign.
			if(randomBetween(1, 100) > campaign.getRate())
				continue;

			if(!AdlibState.getInstance().canShow(campaign.getId()))
				continue;

			showDialog(campaign.getId());
			return true;
		}

		return false;
	}

    /**
     * Shows the dialog for the given campaign id.
     */
	public void showDialog(String did) {
		Context context = a;
		if(context == null)
			return;

		AdlibCampaignManager.getInstance().markShown(context, did);

		Bundle bundle = new Bundle();
		bundle.putString("type", "dialog");
		bundle.putString("did", did);
		Intent intent = new Intent(context, AdlibDialogActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	// mode 2: fallback rate, mode 3: shown rate, otherwise the default rate
	public final void loadAdTask(int mode, int adidx, int queueNum, final Handler h) {
		if (a == null)
			return;

		int paramRandom = randomBetween(1, 100);
		// Example: mode 3 with a shown rate of 40 passes on rolls 1 to 40; 41 fails unless y()
		// returned true.
		int paramThreshold = (mode == 2) ? AdlibSettings.getInstance().getConfig().getFallbackRate()
				: (mode == 3) ? AdlibSettings.getInstance().getConfig().getShownRate() : AdlibSettings.getInstance()
				.getConfig().getDefaultRate();

		boolean bForce = y();

		if (!bForce && paramRandom > paramThreshold) {
			if (h != null)
				h.sendMessage(Message.obtain(h, -1,
						"ADLIBr"));

			return;
		}

		new AdlibInterstitialLoadTask(a, this, mode, adidx, queueNum, y())
				.execute(h);
	}

	public final boolean matchesCondition(String param) {
		// The first character is the operator and "x" accepts everything; an empty string throws
		// StringIndexOutOfBoundsException here.
		String op = param.substring(0, 1);
		if (!op.equals("x")) {
			if (op.equals("<")) {
				int l = -1;
				try {
					// For "<" and ">" the number starts at index 2, for "=" at index 1; an
					// unparsable number leaves -1. Example: "< 5" rejects 6 and accepts 5.
					l = Integer.parseInt(param.substring(2));
				} catch (Exception e) {
				}
				if (AdlibState.getInstance().conditionValue > l)
					return false;

			} else if (op.equals(">")) {
				int l = -1;
				try {
					l = Integer.parseInt(param.substring(2));
				} catch (Exception e) {
				}
				if (AdlibState.getInstance().conditionValue < l)
					return false;

			} else if (op.equals("=")) {
				int l = -1;
				try {
					l = Integer.parseInt(param.substring(1));
				} catch (Exception e) {
				}
				if (AdlibState.getInstance().conditionValue != l)
					return false;
			} else
				return false;

		}
		return true;
	}

	public final Method findLoadMethod(String sid) {
		// The class must expose a public loadInterstitial(Context, Handler, String), inherited
		// ones included; each failure path tells g when set and returns null.
		String bindPlatform = AdlibState.getInstance().getPlatformClassName(sid);
		if (bindPlatform.isEmpty()) {
			if (g != null) {
				g.sendMessage(Message.obtain(g, -1,
						"[SubAdlibAdView BindPlatform Error] "
								+ AdlibState.getInstance().getPlatformName(sid)));
				return null;
			}
		}
		try {
			Class<?> admanagerClass = Class.forName(bindPlatform);
			Class<?>[] argtypes = { Context.class,
					Handler.class, String.class };
			try {
				Method method;
				method = admanagerClass.getMethod("loadInterstitial", argtypes);
				return method;
			} catch (NoSuchMethodException e) {
				AdlibLogger.getInstance().error(getClass(), e);
			}
		} catch (ClassNotFoundException e) {
			AdlibLogger.getInstance().error(InterstitialManager.class, e);
		}
		if (g != null)
			g.sendMessage(Message.obtain(g, -1,
					"[SubAdlibAdView Empty] " + AdlibState.getInstance().getPlatformName(sid)));

		return null;
	}

	public void startLoadThread() {
		// S must be null and k set, so repeated resume calls start at most one thread.
		if (k != null && S == null) {
			try {

				if (!i.equals("-100")
						&& !i.equals("7")
						&& !i.equals("711"))
					n = 0;
			} catch (Exception e) {
				n = 0;
			}

			S = new e();
			S.start();
		}
	}

	public void stopTimer() {
		if (L != null) {
			L.cancel();
			L.purge();
			L = null;
		}
		M = null;
	}

	public boolean canShowToday() {
		// Only with the daily limit enabled: an 8-character stored date equal to today's yyyyMMdd
		// string blocks, while null or other lengths allow.
		if (AdlibSettings.getInstance().getConfig().isDailyLimitEnabled()) {
			String strDate = AdlibSettings.getInstance().getString(a, "inters_display_date", w());
			if (strDate != null && strDate.length() == 8) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
				String today = dateFormat.format(new Date());
				if (strDate.equals(today)) {
					return false;
				}
			}
		}
		return true;
	}

	public void reportDailyLimit() {
		if (g != null)
			g.sendMessage(Message.obtain(g, -1,
					"The first interstitial ad of today was already used."));
		AdlibLogger.getInstance().debug(InterstitialManager.class,
				"DID_ERROR : The first interstitial ad of today was already used.");
	}

	public boolean isCachedAdReady() {
		// Needs a context, caching enabled and an ad in K; with h false the ad's age is ignored.
		if (a == null)
			return false;

		if (!AdlibSettings.getInstance().isCacheEnabled(a))
			return false;

		if (K == null)
			return false;

		if (!h)
			return true;

		long adgenTime = 0;
		try {
			adgenTime = K.getLong("adDate");
		} catch (Exception e) {
		}
		long dateDiff = new Date().getTime() - adgenTime;
		// The limit is 1000 * 60 * 10 = 600000 ms; a missing "adDate" leaves 0, so the ad counts
		// as stale and is dropped.
		if (dateDiff > 1000 * 60 * 10) {
			K = null;
			return false;
		}
		return true;
	}

	public boolean showInterstitial(final String position) {
		// Stored before any check, so isShownWithin counts every call, even ones that show
		// nothing.
		AdlibSettings.getInstance().putLong(a, "showInterstitial_date", w(),
				new Date().getTime());

		boolean shown = false;
		if (position != null
				&& (position.equals("@start") || position.equals("@exit"))
				&& !canShowToday()) {
			return false;
		}

		if (!isCachedAdReady()) {
			// With nothing cached the refresh timer restarts unless the position is null or
			// "@exit", or h is false.
			if (K == null && position != null
					&& !position.equals("@exit") && h)
				startTimer();
			return false;
		}

		int adMode = 0;
		String adData;
		try {
			adMode = K.getInt("adMode");
			if (adMode == 21)
				adData = K.getJSONObject("adData").toString();
			else
				adData = null;
		} catch (Exception e) {
			adData = null;
		}

		try {
			if (h) {
				if (f != null)
					f.sendMessage(Message.obtain(f,
							1, "ADLIBr"));
			}

			if (a instanceof Activity) {
				final Context context = a;

				// Cleared before launch, so the same ad cannot be shown twice and the restarted
				// timer fetches another.
				K = null;
				if (position != null && !position.equals("@exit") && h)
					startTimer();
				Bundle cachedAdBundle = new Bundle();
				cachedAdBundle.putString("type", "interstitial");
				cachedAdBundle.putBoolean("isFull", true);
				cachedAdBundle.putString("position", position);
				cachedAdBundle.putString("amc", this.toString());
				cachedAdBundle.putBoolean("preload", true);
				cachedAdBundle.putString("mediaKey", w());
				cachedAdBundle.putInt("adMode", adMode);
				cachedAdBundle.putString("data", adData);
				Intent intent = new Intent(context,
						AdlibDialogActivity.class);
				intent.putExtras(cachedAdBundle);
				((Activity) context).startActivity(intent);

				shown = true;
			}
		} catch (Exception e) {
		}
		return shown;
	}

	@Override
	public void f(Context context)
	{
		AdlibSettings.getInstance().registerManager(this, context);
		AdlibSettings.getInstance().loadSettings(context, b, this);
		AdlibSettings.getInstance().attachManager(this, context);

		// Example: a show interval of 30 gives 30000 ms, so a show recorded 10 s ago starts the
		// refresh timer.
		long timeThreshold2 = AdlibSettings.getInstance().getConfig().getShowInterval() * 1000;
		if(isShownWithin(timeThreshold2)) {
			startTimer();
		}
	}

	@Override
	public void m(String j) {
		try {
			JSONObject jobj = new JSONObject(j);
			jobj.put("now", new Date().getTime());
			j = jobj.toString();

			// fails when "setting" is not a valid array
			new JSONArray(jobj.getString("setting"));
			// Stored only after "setting" parsed; a missing "dlg" later throws but leaves "sch"
			// and "isch" saved, and a missing "inters" clears campaigns.
			AdlibSettings.getInstance().putString(a, "sch", b, j);

			try {
				String isj = jobj.getString("isetting");
				AdlibSettings.getInstance().putString(a, "isch", b, isj);
			} catch (Exception e) {
			}

			try {
				String jsInters = jobj.getString("inters");
				AdlibCampaignManager.getInstance().setCampaigns(jsInters);
			} catch (Exception e) {
				AdlibCampaignManager.getInstance().setCampaigns("");
			}

			String j_dlg = jobj.getString("dlg");
			if (!j_dlg.equals("")) {
				AdlibState.getInstance().dialogUrl = jobj.getString("dlg_url");
				String login_campaignid = AdlibSettings.getInstance().getString(a, "campaign", b);

				boolean matchCampaign = false;
				if (!login_campaignid.equals(""))
					matchCampaign = (j_dlg.equals(login_campaignid));
				if (!matchCampaign)
					AdlibState.getInstance().loadCampaign(b, j_dlg);
				else {
					AdlibCampaignManager.getInstance().reloadCampaign(a, b, false);
				}

			}

		} catch (Exception e) {
		}
		// Runs whether parsing succeeded or not, so the next n or r parses again and retryPending
		// can use the new "isch".
		r = false;
		retryPending();
	}

	@Override
	public void n() {
		synchronized (this) {

			if (r)
				return;
			String rawSettings = AdlibSettings.getInstance().getString(a, "sch", b);
			if (rawSettings == null)
				return;
			try {
				JSONArray aw;
				JSONObject jobj = new JSONObject(rawSettings);
				// state 2 uses the house settings
				if( z() == 2)
					aw = jobj.getJSONArray("hsetting");
				else
					aw = jobj.getJSONArray("setting");
				if (aw != null) {
					m = 0;
					n = 0;
					X = 0;
					s.clear();

					if( z() == 2)
					{
						if (jobj.getString("hoptimization").equals("Y"))
							s.add(new d("7", (int) (2f * 10f)));
					}
					else
					{
						if (jobj.getString("optimization").equals("Y"))
							s.add(new d("7", (int) (2f * 10f)));
					}
					for (int i = 0; i < aw.length(); i++) {
						JSONObject item = aw.getJSONObject(i);
						// A non-integer "sec" throws, returning with r still false and s only
						// partly filled.
						s.add(new d(item.get("aid").toString(), Integer
								.parseInt(item.get("sec").toString())));
					}
				}
			} catch (Exception e) {
				return;
			}

			if (k != null)
				k.setAdsCount(s.size());

			r = true;
		}
	}

	@Override
	public void r() {
		synchronized (this) {
			if (r)
				return;

			String rawSettings = AdlibSettings.getInstance().getString(a, "sch", b);
			if (rawSettings == null)
				return;
			try {
				JSONArray aw;
				JSONObject jobj = new JSONObject(rawSettings);
				aw = jobj.getJSONArray("setting");
				if (aw != null) {
					m = 0;
					n = 0;
					X = 0;
					s.clear();
					for (int i = 0; i < aw.length(); i++) {
						JSONObject item = aw.getJSONObject(i);
						String aid = item.getString("aid");
						if (aid.equals("7") || aid.equals("711"))
							s.add(new d(aid, Integer.parseInt(item
									.get("sec").toString())));
					}
				}
			} catch (Exception e) {
				return;
			}

			if (k != null)
				k.setAdsCount(s.size());

			r = true;
		}
	}

	public void resume(Context context)
	{
		synchronized (this) {
			try {
				U = false;

				if (I) {
					startLoadTimer();
				}

				clearPause();

				C();

				a = context;

				startLoadThread();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				try {
					stopTimer();
					t();
				} catch (Exception e2) {
					AdlibLogger.getInstance().error(getClass(), e2);
				}
			} catch (Exception e) {
				AdlibLogger.getInstance().error(getClass(), e);
			}
		}
	}

	public void pause(Context context)
	{
		synchronized (this) {
			try {
				U = true;
				pauseTimers();
				B();

				if (context instanceof Activity) {
					if (((Activity) context).isFinishing()) {
						AdlibSettings.getInstance().detachManager(this, context);
						AdlibSettings.getInstance().releaseContext(this, context);
					}
				}

				A();
				stopLoadTimer();
			} catch (Exception e) {
				AdlibLogger.getInstance().error(getClass(), e);
			}
		}
	}

	public void destroy(Context context)
	{
		synchronized (this) {
			try {
				stopTimer();
				t();

				// Clearing a makes still-scheduled timer tasks return early; y and z at 0 stop
				// startLoadTimer until reset.
				a = null;
				stopLoadTimer();

				y = 0;
				z = 0;
				A = 0;
				B = null;

				AdlibSettings.getInstance().unregister(this);

			} catch (Exception e) {
				AdlibLogger.getInstance().error(getClass(), e);
			}
		}
	}

	public void retryPending() {
		// T is set by loadSchedule when no "isch" was stored; m calls this after storing new
		// settings.
		if (T) {
			T = false;
			loadSchedule();
			loadNextInterstitial(G, H);
		}
	}

	public static void loadAd(InterstitialManager m, int mode, int adidx,
			int queueNum, Handler h) {
		m.loadAdTask(mode, adidx, queueNum, h);
	}

	public static boolean shownWithin(InterstitialManager m, long threshold) {
		return m.isShownWithin(threshold);
	}

	public final void refreshCachedAd() {
		// An ad at most ten minutes old is kept without fetching; an older one is dropped, even
		// when no context follows.
		if (K != null) {
			long adgenTime = 0;
			try {
				adgenTime = K.getLong("adDate");
			} catch (Exception e) {
			}
			if (new Date().getTime() - adgenTime <= 1000 * 60 * 10) {
				return;
			}
			K = null;
		}

		Handler h = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					K = (JSONObject) msg.obj;
				}
			}
		};

		Context context = a;
		if (context == null) {
			return;
		}
		new AdlibInterstitialFetchTask(context, this, false, false, true)
				.execute(h);
	}

	public static void refreshAd(InterstitialManager m) {
		m.refreshCachedAd();
	}

	public final void clearPause() {
		I = false;
	}

	public final void startTimer()
	{
		stopTimer();
		if (L == null) {
			N = new Date().getTime();
			M = new TimerTask() {
				@Override
				public void run() {
					if (a == null) {
						return;
					}
					Handler handler = new Handler(Looper.getMainLooper());
					handler.post(new Runnable() {
						@Override
						public void run() {
							long newSec = AdlibSettings.getInstance()
									.getConfig().getContinueInterval() * 1000;
							long now = new Date().getTime();
							// Inside the continue interval every tick refreshes; after it, only if
							// a show was recorded within that interval. Example: continue 60 and
							// refresh 20 refresh at ticks near 0, 20 and 40 s.
							boolean fAdvance = (now < N + newSec);
							boolean fCondition = fAdvance ?
									true : shownWithin(InterstitialManager.this, newSec);

							AdlibLogger
									.getInstance()
									.debug(getClass(),
											"[mIntersTask] isPauseInterstitial : "
													+ I
													+ ", isContinued : "
													+ fCondition);

							if (!I && fCondition) {
								refreshAd(InterstitialManager.this);
							}
						}
					});
				}
			};
			L = new Timer();
			J = AdlibSettings.getInstance().getConfig().getRefreshInterval();
			// First tick immediately, then every J seconds; J of zero or less makes Timer.schedule
			// throw IllegalArgumentException.
			L.schedule(M, 0, J * 1000);
		}
	}

	public final void stopLoadTimer() {
		if (v != null) {
			v.cancel();
			v.purge();
			v = null;
		}
		w = null;
	}

	public final void startLoadTimer() {
		if (y <= 0 || z <= 0) {
			return;
		}

		// The period is at least 10 seconds: A of 5 becomes 10, ticking at 0, 10 and 20 s.
		if (A < 10)
			A = 10;

		stopLoadTimer();

		w = new TimerTask() {
			@Override
			public void run() {
				if (a == null) {
					return;
				}

				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
					@Override
					public void run() {
						loadAd(InterstitialManager.this, x, y, z, B);
					}
				});
			}
		};

		v = new Timer();
		v.schedule(w, 0, A * 1000);
	}

	public void loadSchedule()
	{
		final String settings = AdlibSettings.getInstance().getString(a, "isch", b);
		if(settings == null || settings.equals("")) {
			T = true;
			return;
		}

		// Cleared before parsing, so malformed JSON leaves t empty or partly filled; u is not
		// reset here.
		t.clear();
		try {
			JSONArray intersetting = new JSONArray(settings);
			for (int i = 0; i < intersetting.length(); i++) {
				String sid = intersetting.getString(i);
				t.add(sid);
			}
		} catch (JSONException e) {
		}
	}

	public void pauseTimers() {
		I = true;
	}

	public InterstitialManager() {
	}
}
