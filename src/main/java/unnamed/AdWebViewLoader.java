/*
 * Prepares the dialog's WebView and starts loading the ad for a web-based adapter. It installs an
 * AdWebChromeClient and an AdWebViewClient that read the dialog, adapter name and content back
 * from this loader. It then checks the ad host's cookie for the stored AUID. When the AUID is
 * found, the content loads straight away; otherwise the container is hidden and the host's id page
 * is loaded first, after which AdWebViewClient.onPageFinished loads the content. If the dialog has
 * no WebView, it reports no fill unless an adapter ad is ready.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

/**
 * 전면 광고 WebView를 설정하고 웹 콘텐츠를 로드하는 Runnable 클래스.
 */
public class AdWebViewLoader implements Runnable {

    /** 부모 다이얼로그 참조 */
    public final InterstitialDialog dialog;
    /** 어댑터 이름 */
    public final String adapterName;
    /** 웹뷰에 로드할 콘텐츠 */
    public final String webContent;
    /** 쿠키 매니저 */
    public final CookieManager cookieManager;

    public AdWebViewLoader(InterstitialDialog dialog, String adapterName, String webContent, CookieManager cookieManager) {
        this.dialog = dialog;
        this.adapterName = adapterName;
        this.webContent = webContent;
        this.cookieManager = cookieManager;
    }

    @Override
    public void run() {
        // A missing WebView means nothing can be shown; if an adapter already has an ad, nothing
        // is cleared or reported.
        if (InterstitialDialog.getWebView(dialog) == null) {
            boolean hasAdapterAd = InterstitialDialog.getAdapter(dialog) != null ? InterstitialDialog.getAdapter(dialog).hasAd() : false;
            if (hasAdapterAd) {
                return;
            }
            InterstitialDialog.getContainerLayout(dialog).removeAllViews();
            if (InterstitialDialog.getAdListener(dialog) != null && !InterstitialDialog.isFinished(dialog)) {
                InterstitialDialog.setFinishedFromInner(dialog, true);
                InterstitialDialog.getAdListener(dialog).onLoadedAdInfo(false, "No fill");
            }
            return;
        }

        // WebView 설정
        android.webkit.WebSettings webSettings = InterstitialDialog.getWebView(dialog).getSettings();
        // JavaScript is needed because the page signals success and failure through console
        // messages read by AdWebChromeClient, and multiple-window support is what makes WebView
        // call onCreateWindow.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);

        // DOM storage and a database path in the app's private database directory are enabled so
        // ad scripts can keep local data.
        String databasePath = InterstitialDialog.contextOf(dialog).getDir("database", 0).getPath();
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(databasePath);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkLoads(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        InterstitialDialog.getWebView(dialog).setVerticalScrollBarEnabled(false);
        InterstitialDialog.getWebView(dialog).setHorizontalScrollBarEnabled(false);
        InterstitialDialog.getWebView(dialog).setBackgroundColor(-1);
        InterstitialDialog.getWebView(dialog).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Events with action code 2 are consumed by this listener; every other action
                // passes through to the page.
                if (motionEvent.getAction() == 2) {
                    return true;
                }
                return false;
            }
        });

        // Both clients are set before any load below, so page-finished, error and console
        // callbacks all reach this loader.
        InterstitialDialog.getWebView(dialog).setWebChromeClient(new AdWebChromeClient(this));
        InterstitialDialog.getWebView(dialog).setWebViewClient(new AdWebViewClient(this));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are allowed for this WebView so the ad host's cookie can be set
            // and read from the ad page.
            cookieManager.setAcceptThirdPartyCookies(InterstitialDialog.getWebView(dialog), true);
        }

        // 쿠키 확인 및 웹 콘텐츠 로드
        String cookies = cookieManager.getCookie("https://adhost.example");
        String auid = PreferenceStore.getString(InterstitialDialog.contextOf(dialog), "Key.AUID");

        // Content loads directly only when the cookie string and AUID are both non-empty and the
        // cookie contains the AUID; for example, a missing cookie, or one without the AUID, goes
        // to the id page branch.
        if (!TextUtils.isEmpty(cookies) && !TextUtils.isEmpty(auid) && (cookies == null || cookies.contains(auid))) {
            if (cookies.contains(auid)) {
                if (adapterName.equals("mbadapter")) {
                    InterstitialDialog.loadWebContentFromInner(dialog, webContent);
                } else {
                    InterstitialDialog.loadSplitWebContentFromInner(dialog, webContent);
                }
            }
        } else {
            // The container stays hidden while the id page and then the content load, and
            // AdWebViewClient shows it when the content page finishes.
            InterstitialDialog.getContainerLayout(dialog).setVisibility(4);
            // The id page request carries the stored ADID as its adid query parameter.
            String url = UrlConfig.PROTOCOL + "www.adhost.example/servlet/auid?adid=" + PreferenceStore.getString(InterstitialDialog.contextOf(dialog), "Key.ADID");
            if (InterstitialDialog.getWebView(dialog) != null) {
                InterstitialDialog.getWebView(dialog).onResume();
                InterstitialDialog.getWebView(dialog).loadUrl(url);
            }
        }
    }
}
