/*
 * A WebView for ad markup, set up with JavaScript on, a transparent background, no scrollbars or
 * zoom, and a generated view id. A touch listener reports a click to the optional
 * OnClickedListener when a finger lifts after a press, without consuming the touch. create builds
 * the view and passes it to a WebViewCallback before returning it.
 */
package com.tappx.ads;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tappx.ads.WebViewCallback;

public class AdWebView extends TappxWebView {

    public interface OnClickedListener {

        /**
         * Called when the WebView was clicked.
         */
        void onClick();
    }

    @Nullable
    public OnClickedListener listener;

    /**
     * Any exception from construction or from the callback is rethrown unchecked, so callers never
     * handle a checked exception here.
     */
    public static @NonNull AdWebView create(@NonNull Context context, @NonNull WebViewCallback callback) {
        try {
            AdWebView webView = new AdWebView(context);
            callback.onCreated(webView);
            return webView;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void loadHtml(String html) {
        // HTML is loaded against the base URL from WebBaseUrl so relative references resolve
        // against it; the history URL argument is null.
        loadDataWithBaseURL(WebBaseUrl.get(), html, "text/html", "utf-8", null);
    }

    public final void applySettings() {
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);
        setVerticalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);
        getSettings().setSupportZoom(false);
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
    }

    public void setListener(@NonNull OnClickedListener listener) {
        this.listener = listener;
    }

    /**
     * Creates a new AdWebView with the specified context.
     *
     * @param context The context
     */
    public AdWebView(Context context) {
        super(context);

        applySettings();

        getSettings().setJavaScriptEnabled(true);
        setTransparent(true);
        // Zero ARGB is fully transparent, so the host layout shows through the page background.
        setBackgroundColor(0x00000000);
        setOnTouchListener(new ClickTouchListener());
        // The generated id is narrowed to int, which keeps only its low 32 bits.
        setId((int) IdGenerator.generate());
    }

    /**
     * Listener for clicks
     */
    public class ClickTouchListener implements OnTouchListener {

        /**
         * Set on ACTION_DOWN and cleared when the matching ACTION_UP reports the click, so an UP
         * without a prior DOWN does not count as a click.
         */
        public boolean pressed;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    pressed = true;
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    if (!pressed) {
                        break;
                    }
                    pressed = false;
                    if (listener != null) {
                        listener.onClick();
                    }
                    break;
                }
            }

            // Returning false leaves the touch unconsumed, so the WebView still processes it for
            // the page.
            return false;
        }
    }
}
