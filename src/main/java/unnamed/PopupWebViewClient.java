/*
 * Handles navigation in popup WebViews created by AdWebChromeClient.onCreateWindow, sending every
 * URL to an external VIEW intent instead of loading it. Like AdWebViewClient, it appends the
 * stored AUID to ad host links, reports an ad click and runs the main page's click script. Unlike
 * AdWebViewClient, it always returns true.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 전면 광고 팝업 WebView 클라이언트.
 * AdWebChromeClient.onCreateWindow()에서 생성되는 팝업 전용.
 *
 * 외부 URL을 ACTION_VIEW Intent로 처리하고 광고 클릭 이벤트를 발생시킨다.
 */
public class PopupWebViewClient extends WebViewClient {

    public final AdWebChromeClient chromeClient;

    public PopupWebViewClient(AdWebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        String url2 = url;

        if (url2.contains("adhost.example")) {
            url2 = url2 + "&au_id=" + PreferenceStore.getString(InterstitialDialog.contextOf(chromeClient.loader.dialog), "Key.AUID");
        }
        intent.setData(Uri.parse(url2));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(268435456);
        try {
            InterstitialDialog.contextOf(chromeClient.loader.dialog).startActivity(intent);
            if (InterstitialDialog.getAdListener(chromeClient.loader.dialog) != null) {
                InterstitialDialog.getAdListener(chromeClient.loader.dialog).onClickEvent(AdTypes.AdEvent.ADCLICK);
            }
            if (InterstitialDialog.getWebView(chromeClient.loader.dialog) != null) {
                InterstitialDialog.getWebView(chromeClient.loader.dialog).onResume();
                InterstitialDialog.getWebView(chromeClient.loader.dialog).loadUrl("javascript:mixerClickFn();");
            }
        } catch (ActivityNotFoundException e) {
            // If no activity handles the intent, a chooser is started and no click is reported.
            InterstitialDialog.contextOf(chromeClient.loader.dialog).startActivity(Intent.createChooser(intent, "Title"));
        }
        // For the ad image host's info page link, the main WebView is sent back one page in its
        // history after the intent is fired.
        if (InterstitialDialog.getWebView(chromeClient.loader.dialog) != null && url2.contains("//img.adimage.example/ad/linfo.php")) {
            InterstitialDialog.getWebView(chromeClient.loader.dialog).goBack();
        }
        return true;
    }
}
