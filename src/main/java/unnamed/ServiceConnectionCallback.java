/*
 * Receives connect events carrying a CustomTabsClient and disconnect events, each with the
 * component name.
 */
package unnamed;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {
    void onServiceConnected(ComponentName name, CustomTabsClient client);
    void onServiceDisconnected(ComponentName name);
}
