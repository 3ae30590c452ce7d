/*
 * Keeps the monitoring state: an enabled flag decided on start, a tracker connection, a
 * main-thread Handler and Messenger, and a SparseArray of monitors keyed by integer type. start
 * must run first, because it creates the tracker, handler and messenger that the send methods use.
 * stop drops pending posts and, if enabled, disconnects and resets the flag so the next start
 * decides again. isEnabled combines the flag with the suspend monitor (type 2). postUrl also
 * requires the network monitor (type 4) to allow monitoring. URLs posted through a handler are
 * decoded and timestamped when they run.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.taboola.android.global_components.monitor.TBLNetworkMonitoring;
import com.taboola.android.global_components.monitor.TBLSimCodeChange;
import com.taboola.android.global_components.monitor.TBLSuspendMonitor;
import com.taboola.android.global_components.monitor.TBLWidgetLayoutParamsChange;
import com.taboola.android.tblweb.TBLWebViewManager;
import com.taboola.android.utils.TBLSdkDetailsHelper;

import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;

public class MonitorManager {
    public static final String TAG;
    /**
     * Tri-state flag: null means not yet decided by start, or reset by stop.
     */
    public Boolean enabled;
    public Messenger messenger;
    public SparseArray<MonitorBase> monitors;
    public MonitorTracker tracker;
    public Handler handler;

    static {
        TAG = "mj2";
    }

    public MonitorManager() {
        this.tracker = null;
    }

    public static void postDecodedUrl(MonitorManager manager, String url) {
        manager.trackDecodedUrl(url);
    }

    public static MonitorTracker trackerOf(MonitorManager manager) {
        return manager.tracker;
    }

    @Nullable
    public <T extends MonitorBase> T getMonitor(Integer monitorType) {
        // Returns null when no monitors are set or the type is absent. The cast is unchecked, so a
        // wrong type only fails where the caller uses the result.
        if (hasNoMonitors()) {
            return null;
        }
        return (T) this.monitors.get(monitorType);
    }

    public MonitorTracker getTrackerInstance() {
        return this.tracker;
    }

    public Point getWidgetLayoutParams() {
        // Type 7 holds the widget size; null means no such monitor is configured.
        TBLWidgetLayoutParamsChange tblWidgetLayoutParamsChange = (TBLWidgetLayoutParamsChange) getMonitor(7);
        if (tblWidgetLayoutParamsChange != null) {
            return new Point(tblWidgetLayoutParamsChange.getWidth(), tblWidgetLayoutParamsChange.getHeight());
        }
        return null;
    }

    public final boolean hasNoMonitors() {
        return this.monitors == null || this.monitors.size() == 0;
    }

    public Boolean isEnabled() {
        // A null flag, whether before start or after stop, counts as disabled, as does an active
        // suspend monitor.
        return this.enabled != null && this.enabled.booleanValue() && !isSuspended();
    }

    public boolean isSuspended() {
        TBLSuspendMonitor tblSuspendMonitor = (TBLSuspendMonitor) getMonitor(2);
        return tblSuspendMonitor != null && tblSuspendMonitor.isShouldSuspend();
    }

    public boolean isNetworkMonitoring() {
        TBLNetworkMonitoring tblNetworkMonitoring = (TBLNetworkMonitoring) getMonitor(4);
        // A missing network monitor means monitoring is allowed, while a missing suspend monitor
        // means not suspended; both absences default to sending.
        return tblNetworkMonitoring == null || tblNetworkMonitoring.isShouldMonitor();
    }

    public void sendUrl(String url) {
        if (isEnabled()) {
            // Within this class the flag becomes true only in start, right after the tracker is
            // created, so the tracker is set here.
            this.tracker.sendUrl(this.messenger, url);
        }
    }

    public void sendParamsToMonitor(TBLWebViewManager tblWebViewManager, String webviewUrl, HashMap<String, String> paramsMap) {
        if (isEnabled() && tblWebViewManager != null) {
            tblWebViewManager.prepareAndSendParamsToMonitor(webviewUrl, paramsMap);
        }
    }

    public void sendUrlWithTimestamp(final long timeUrlSent, final String url) {
        // Unlike the other send methods, this does not check isEnabled. It relies only on the
        // handler, which exists from an enabled start until stop.
        if (this.handler != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    MonitorManager.trackerOf(MonitorManager.this).sendUrlWithTimestamp(timeUrlSent, url);
                }
            });
        } else {
            LogUtil.debug(TAG, "Can't send url and timestamp to monitor, handler is null");
        }
    }

    /**
     * The handler comes from the caller, not the handler field, so this works on any looper the
     * caller chooses.
     */
    public void postUrl(Handler handler, final String url) {
        if (!isEnabled() || !isNetworkMonitoring()) {
            return;
        }
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MonitorManager.postDecodedUrl(MonitorManager.this, url);
                }
            });
        } else {
            LogUtil.debug(TAG, "Can't send url to monitor, provided handler is null");
        }
    }

    /**
     * Runs when the posted task executes, so the timestamp is the run time, not the post time. For
     * example, "a%20b" is sent as "a b". A bad escape is logged, and that URL is dropped.
     */
    public final void trackDecodedUrl(String url) {
        try {
            this.tracker.sendUrlWithTimestamp(new Date().getTime(), URLDecoder.decode(url, "UTF-8"));
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
        }
    }

    public void sendWebPlacement(final String eventAction, final String placementName, final String clickedItem, final HashMap<String, String> configParams) {
        if (isEnabled()) {
            if (this.handler != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MonitorManager.trackerOf(MonitorManager.this).sendWebPlacement(eventAction, placementName, clickedItem, configParams);
                    }
                });
            } else {
                LogUtil.debug(TAG, "Can't send web placement to monitor, handler is null");
            }
        }
    }

    public void setMonitors(SparseArray<MonitorBase> monitors) {
        this.monitors = monitors;
        // Type 5 is passed to the SDK helper even when absent, in which case the argument is null.
        TBLSdkDetailsHelper.verifyIfNeededToChangeSimCode((TBLSimCodeChange) getMonitor(5));
        // isEnabled now reads the suspend monitor from the new array, so the enabled log reflects
        // the new set.
        if (isEnabled().booleanValue()) {
            LogUtil.onMonitorEnabled();
        }
    }

    public void start(Context context, String url) {
        // The flag is decided only on the first start after construction or after an enabled stop.
        // Later starts reuse it.
        if (this.enabled == null) {
            this.enabled = Boolean.valueOf(NetworkChecker.isEnabled(context));
            if (this.enabled.booleanValue()) {
                this.tracker = MonitorTracker.create(TBLSdkDetailsHelper.getApplicationName(context));
                this.tracker.connect(context);
                LogUtil.setTracker(this.tracker);
                // Existing handler and messenger are kept. The messenger's MonitorHandler receives
                // this manager and runs on the main looper.
                if (this.handler == null) {
                    this.handler = new Handler(Looper.getMainLooper());
                }
                if (this.messenger == null) {
                    this.messenger = new Messenger(new MonitorHandler(Looper.getMainLooper(), this));
                }
            }
        }
        // The flag is non-null here because the block above set it if it was missing; when it is
        // false, start does nothing more.
        if (this.enabled.booleanValue()) {
            this.tracker.sendUrl(this.messenger, url);
        }
    }

    public void stop(Context context) {
        if (context == null) {
            LogUtil.error(TAG, "Monitor cannot work with null contexet.");
            return;
        }
        if (this.handler != null) {
            // Clears every pending posted send before the handler is released.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        // Teardown runs only when the flag is true. A false flag survives stop, so the next start
        // skips the NetworkChecker check and stays disabled.
        if (this.enabled != null && this.enabled.booleanValue() && this.tracker != null) {
            this.enabled = null;
            this.tracker.disconnect(context);
            LogUtil.setTracker(null);
            this.tracker = null;
            this.messenger = null;
            if (this.monitors != null) {
                this.monitors.clear();
            }
        }
    }
}
