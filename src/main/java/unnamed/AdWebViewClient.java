/*
 * Handles page events for the ad WebView set up by AdWebViewLoader. When the ad host's id page
 * finishes, it loads the actual ad content; any other finished page makes the container visible.
 * Main-frame load errors and every SSL error pause the WebView, clear the container and report no
 * fill unless an adapter already holds an ad. Link clicks are sent out as VIEW intents and
 * reported as ad clicks.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 전면 광고 WebView 클라이언트 (URL 처리 + 에러 핸들링).
 */
public class AdWebViewClient extends WebViewClient {

    public final AdWebViewLoader loader;

    public AdWebViewClient(AdWebViewLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // AdWebViewLoader loads this id page instead of the ad when its cookie check fails; once
        // it finishes, the ad content is loaded, using the plain loader for mbadapter and the
        // split loader for any other adapter.
        if (url.contains("/servlet/auid")) {
            if (loader.adapterName.equals("mbadapter")) {
                InterstitialDialog.loadWebContentFromInner(loader.dialog, loader.webContent);
            } else {
                InterstitialDialog.loadSplitWebContentFromInner(loader.dialog, loader.webContent);
            }
        } else {
            // This undoes the visibility change AdWebViewLoader made before loading the id page,
            // so the container reappears once the content page finishes.
            InterstitialDialog.getContainerLayout(loader.dialog).setVisibility(0);
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        AdLog.debug("!!!!!!!!!!!!!!!!!!!!!!! onReceivedError : " + webResourceError.getDescription());
        AdLog.debug("!!!!!!!!!!!!!!!!!!!!!!! onReceivedError url : " + webResourceRequest.getUrl());
        AdLog.debug("!!!!!!!!!!!!!!!!!!!!!!! onReceivedError getErrorCode : " + webResourceError.getErrorCode());
        // Only main-frame errors count; subresource failures, error codes -1 and -10, and any
        // error after the dialog is finished are just logged.
        if (webResourceRequest.isForMainFrame() && webResourceError.getErrorCode() != -1 && webResourceError.getErrorCode() != -10 && !InterstitialDialog.isFinished(loader.dialog)) {
            if (InterstitialDialog.getWebView(loader.dialog) != null) {
                // A blank page replaces the failed content before the WebView is paused.
                InterstitialDialog.getWebView(loader.dialog).loadUrl("about:blank");
                InterstitialDialog.getWebView(loader.dialog).onPause();
            }
            if (InterstitialDialog.getContainerLayout(loader.dialog) != null) {
                InterstitialDialog.getContainerLayout(loader.dialog).removeAllViews();
            }
            // If the adapter already has an ad, the web failure is swallowed and no listener call
            // is made.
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
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The SSL error is always cancelled, so the page never loads; the code below only decides
        // what to report.
        sslErrorHandler.cancel();
        AdLog.debug("!!!!!!!!!!!!!!!!!!!!!!! onReceivedSslError : ");
        if (InterstitialDialog.getWebView(loader.dialog) != null && !InterstitialDialog.isFinished(loader.dialog)) {
            InterstitialDialog.getWebView(loader.dialog).onPause();
            InterstitialDialog.getContainerLayout(loader.dialog).removeAllViews();
            boolean hasAdapterAd = false;
            if (InterstitialDialog.getAdapter(loader.dialog) != null) {
                InterstitialDialog.setFinishedFromInner(loader.dialog, true);
                hasAdapterAd = InterstitialDialog.getAdapter(loader.dialog).hasAd();
            }
            // No fill is reported only when no adapter ad exists and a listener is set.
            if (!hasAdapterAd && InterstitialDialog.getAdListener(loader.dialog) != null) {
                InterstitialDialog.setFinishedFromInner(loader.dialog, true);
                InterstitialDialog.getAdListener(loader.dialog).onLoadedAdInfo(false, "No fill");
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // Links to the ad host get the stored AUID appended as an au_id parameter with &, which
        // assumes the URL already has a query string.
        if (url.contains("adhost.example")) {
            url = url + "&au_id=" + PreferenceStore.getString(InterstitialDialog.contextOf(loader.dialog), "Key.AUID");
        }
        intent.setData(Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(268435456);
        // After the intent starts, the click is reported, the page's mixerClickFn script is run,
        // and true stops the WebView from navigating itself.
        try {
            InterstitialDialog.contextOf(loader.dialog).startActivity(intent);
            if (InterstitialDialog.getAdListener(loader.dialog) != null) {
                InterstitialDialog.getAdListener(loader.dialog).onClickEvent(AdTypes.AdEvent.ADCLICK);
            }
            if (InterstitialDialog.getWebView(loader.dialog) != null) {
                InterstitialDialog.getWebView(loader.dialog).onResume();
                InterstitialDialog.getWebView(loader.dialog).loadUrl("javascript:mixerClickFn();");
            }
            return true;
        } catch (ActivityNotFoundException e) {
            // When no activity handles the intent, a chooser is started and the default
            // WebViewClient handling decides the return value.
            InterstitialDialog.contextOf(loader.dialog).startActivity(Intent.createChooser(intent, "title"));
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
