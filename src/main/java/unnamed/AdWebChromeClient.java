/*
 * Treats the ad page's JavaScript console as a signal channel. Script syntax or reference errors,
 * or a fail callback message, pause the WebView, clear the container and report no fill when no
 * adapter ad is available. A success callback message matching the dialog's ad size reports a
 * successful load once. It also supplies new WebViews for pages that open windows, handing their
 * links to PopupWebViewClient.
 */
package unnamed;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 전면 광고 WebView 크롬 클라이언트 (JS 콘솔 메시지 + 팝업 처리).
 *
 * 1) onConsoleMessage: JS 콘솔 메시지로 성공/실패 콜백 판별
 * 2) onCreateWindow: window.open() 팝업 처리
 */
public class AdWebChromeClient extends WebChromeClient {

    public final AdWebViewLoader loader;

    public AdWebChromeClient(AdWebViewLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        AdLog.debug("!!!!! onConsoleMessage " + message + " of " + sourceID);
        // The fail message is either plain AdapterFailCallback or that text followed by an
        // underscore and the dialog's ad size; any message containing wp_json is ignored even if
        // it looks like an error.
        if ((message.contains("Uncaught SyntaxError:") || message.contains("Uncaught ReferenceError:") || message.equals("AdapterFailCallback_" + InterstitialDialog.getAdSize(loader.dialog)) || message.equals("AdapterFailCallback")) && !message.contains("wp_json")) {
            if (InterstitialDialog.getWebView(loader.dialog) != null && !InterstitialDialog.isFinished(loader.dialog)) {
                InterstitialDialog.getWebView(loader.dialog).onPause();
                InterstitialDialog.getContainerLayout(loader.dialog).removeAllViews();
                // When the adapter already holds an ad, the web failure is not reported, so the
                // adapter's ad still decides the outcome.
                boolean hasAdapterAd = InterstitialDialog.getAdapter(loader.dialog) != null ? InterstitialDialog.getAdapter(loader.dialog).hasAd() : false;
                if (!hasAdapterAd) {
                    if (InterstitialDialog.getAdListener(loader.dialog) != null) {
                        InterstitialDialog.setFinishedFromInner(loader.dialog, true);
                        InterstitialDialog.getAdListener(loader.dialog).onLoadedAdInfo(false, "No fill");
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }

        // Success is only taken from the size-suffixed message; the loaded flag is set even on a
        // finished dialog, but the listener is told only when the dialog is not finished.
        if (message.equals("AdapterSuccessCallback_" + InterstitialDialog.getAdSize(loader.dialog)) && InterstitialDialog.getAdListener(loader.dialog) != null && !InterstitialDialog.isLoaded(loader.dialog)) {
            InterstitialDialog.setLoaded(loader.dialog, true);
            if (!InterstitialDialog.isFinished(loader.dialog)) {
                InterstitialDialog.getAdListener(loader.dialog).onLoadedAdInfo(true, "");
            }
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, final boolean z, boolean z2, Message resultMsg) {
        // The new WebView is added inside the calling view and handed back through the
        // WebViewTransport in resultMsg; sending the message lets WebView load the opened page
        // into it, and returning true says a window was created.
        WebView newWebView = new WebView(InterstitialDialog.contextOf(loader.dialog));
        view.addView(newWebView);
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        newWebView.setWebViewClient(new PopupWebViewClient(this));
        return true;
    }
}
