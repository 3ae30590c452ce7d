// Stand-in for part of the tappx SDK (not served by any registry here).
// It shows a loaded ad's markup in the SDK's AdWebView; a touch on it counts as the ad's click.
package com.tappx.ads;

import android.content.Context;
import android.view.View;

public class HtmlAdRenderer implements AdRenderer {
    private AdData adData;
    private AdWebView webView;

    public static class Filter implements AdRenderer.RendererFilter {
        @Override
        public boolean accepts(AdData adData) {
            return adData != null && adData.getContent() != null;
        }

        @Override
        public AdRenderer createRenderer() {
            return new HtmlAdRenderer();
        }
    }

    @Override
    public void render(Context context, final RenderCallback callback, AdData adData) {
        this.adData = adData;
        webView = AdWebView.create(context, new WebViewCallback() {
            @Override
            public void onCreated(AdWebView view) {
                view.setListener(new AdWebView.OnClickedListener() {
                    @Override
                    public void onClick() {
                        callback.onClick();
                    }
                });
            }
        });
        webView.loadHtml(adData.getContent());
        callback.onLoaded(webView);
        callback.onImpression();
    }

    @Override
    public void release() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void applyRenderInfo(View view, RenderInfo info) {
    }

    @Override
    public AdData getAdData() {
        return adData;
    }
}
