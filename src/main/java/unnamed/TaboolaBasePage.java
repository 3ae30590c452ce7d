/*
 * Base for a page that holds shared network, config, advertising-ID and monitoring helpers and a
 * page view ID. It also keeps soft references to the widgets it created. clearAllWidgets clears
 * every widget that has not been collected and then starts a fresh list.
 */
package unnamed;

import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.taboola.android.global_components.network.TBLNetworkManager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public abstract class TaboolaBasePage {

    public TBLNetworkManager mTBLNetworkManager;
    public InternalConfigManager mTBLConfigManager;
    public TBLAdvertisingIdInfo mTBLAdvertisingIdInfo;
    public MonitorHelper mTBLMonitorHelper;
    public String mPageViewId;
    public List<SoftReference<Clearable>> mCreatedWidgets = new ArrayList<>();

    public TaboolaBasePage(TBLNetworkManager networkManager, InternalConfigManager internalConfigManager,
                    TBLAdvertisingIdInfo advertisingIdInfo, MonitorHelper monitorHelper) {
        this.mTBLNetworkManager = networkManager;
        this.mTBLConfigManager = internalConfigManager;
        this.mTBLAdvertisingIdInfo = advertisingIdInfo;
        this.mTBLMonitorHelper = monitorHelper;

        assignNewViewId();
    }

    /**
     * The ID is the current epoch time in milliseconds as a decimal string, so two calls in the
     * same millisecond produce the same ID.
     */
    public void assignNewViewId() {
        mPageViewId = Long.toString(System.currentTimeMillis());
    }

    /**
     * Null entries and references whose widget was already collected are skipped.
     */
    public void clearAllWidgets() {
        for (SoftReference<Clearable> softCreatedWidget : mCreatedWidgets) {
            if (softCreatedWidget != null) {
                Clearable widget = softCreatedWidget.get();
                if (widget != null) {
                    widget.clear();
                }
            }
        }

        // The field is replaced with a new list instead of being cleared, so a list obtained
        // earlier from getCreatedWidgets still holds the old references.
        mCreatedWidgets = new ArrayList<>();
    }

    /**
     * Returns the live list itself, so callers that add to it register widgets for
     * clearAllWidgets.
     */
    public List<SoftReference<Clearable>> getCreatedWidgets() {
        return mCreatedWidgets;
    }
}
