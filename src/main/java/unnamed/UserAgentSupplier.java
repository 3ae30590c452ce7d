/*
 * Supplies the device's default user agent string. It reads WebSettings on API 17 and later, or a
 * WebView's settings on older releases. It then falls back to the http.agent property and finally
 * to an empty string, so get never returns null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.Supplier;

public class UserAgentSupplier implements Supplier<String> {

    @NonNull
    public final Context context;

    public UserAgentSupplier(@NonNull Context context) {
        this.context = Objects.requireNonNull(context);
    }

    @NonNull
    @Override
    public String get() {
        String userAgent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } else {
            // A WebView must be built on the UI thread, so this call blocks until the main thread
            // has created one and read its settings.
            userAgent = Threads.runOnUiBlocking(this::createUserAgentFromWebView);
        }

        if (userAgent == null) {
            userAgent = System.getProperty("http.agent");
        }
        return userAgent == null? "" : userAgent;
    }

    private String createUserAgentFromWebView() {
        WebView webView = new WebView(context);
        return webView.getSettings().getUserAgentString();
    }
}
