/*
 * Picks a renderer for each ad and tracks two render generations: the in-flight one (renderer plus
 * currentHolder) started by tryRender, and the displayed one (pendingRenderer plus pendingHolder)
 * whose view has been delivered. Each RenderHolder is the callback for one renderer. When it
 * reports a loaded view, it moves from in-flight to displayed, and whatever was displayed before
 * is released and detached. Callbacks from holders that no longer match the relevant field are
 * dropped, so late events from replaced renderers do not reach the listener. setListener is
 * expected before a load completes, since the load and event callbacks call the listener directly.
 */
package com.tappx.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;

import com.tappx.ads.BaseAdDisplay;

public class AdDisplayManager extends BaseAdDisplay implements AdDisplay {

    /**
     * Filters are checked in list order by tryRender, and the first one that accepts the data
     * supplies the renderer.
     */
    private final List<AdRenderer.RendererFilter> renderers;
    @Nullable
    private AdDisplay.Listener listener;
    private @Nullable AdRenderer renderer;
    private @Nullable RenderHolder currentHolder;
    private @Nullable RenderHolder pendingHolder;
    private @Nullable AdRenderer pendingRenderer;

    public final class RenderHolder implements AdRenderer.RenderCallback {

        public final AdRenderer renderer;
        public @Nullable WeakReference<View> viewRef;

        public RenderHolder(AdRenderer renderer) {
            this.renderer = renderer;
        }

        public AdData getAdData() {
            return renderer.getAdData();
        }

        public AdRenderer getRenderer() {
            return renderer;
        }

        public View getView() {
            return viewRef != null ? viewRef.get() : null;
        }

        /**
         * True when this holder is not the displayed one, for example an older holder whose view a
         * newer load replaced; the impression, click, close and destroy callbacks use it to ignore
         * such holders.
         */
        public final boolean isStale() {
            return this != pendingHolder;
        }

        /**
         * True when this holder is not the in-flight one. Load and error callbacks return early in
         * that case, so a renderer superseded by a later tryRender or cleared by release cannot
         * take over the display.
         */
        public final boolean isCurrent() {
            return this != currentHolder;
        }

        @Override
        public void onLoaded(View view) {
            if (isCurrent()) {
                return;
            }

            // Ownership of this renderer moves from the in-flight fields to the pending fields, so
            // the in-flight slot is cleared first; after this, release() no longer touches this
            // renderer.
            prepareRender();
            AdDisplayManager.this.renderer = null;
            currentHolder = null;

            // The previously displayed ad is detached and released before this holder replaces it;
            // doing it after the assignments below would release this renderer instead.
            releasePending();
            // The view is held weakly, so if it has been collected getView returns null and
            // releasePending skips detaching it.
            viewRef = new WeakReference<>(view);
            pendingHolder = this;
            pendingRenderer = getRenderer();
            listener.onRendered(getAdData(), view);
        }

        @Override
        public void onImpression() {
            if (isStale()) {
                return;
            }

            listener.onImpression(getAdData());
        }

        @Override
        public void onClick() {
            if (isStale()) {
                return;
            }

            listener.onClick(getAdData());
        }

        @Override
        public void onClosed() {
            if (isStale()) {
                return;
            }

            listener.onClosed(getAdData());
        }

        @Override
        public void onError(AdError error) {
            if (isCurrent()) {
                return;
            }

            // Only the in-flight holder can trigger a reset; errors from superseded renderers are
            // ignored.
            reset();
        }

        @Override
        public void onDestroyed() {
            if (isStale()) {
                return;
            }

            // noop
        }
    }

    public AdDisplayManager(List<AdRenderer.RendererFilter> renderers) {
        this.renderers = renderers;
    }

    @Override
    public void setListener(AdDisplay.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void releasePending() {
        // pendingRenderer and pendingHolder are set and cleared together, so a non-null renderer
        // implies a holder.
        if (pendingRenderer == null) {
            return;
        }
        View pendingView = pendingHolder.getView();
        if (pendingView != null) {
            detachView(pendingView);
        }

        pendingRenderer.release();
        pendingRenderer = null;
        pendingHolder = null;
    }

    @Override
    public boolean tryRender(Context context, AdData data) {
        // Returns false when the list is empty or no filter accepts the data, and the renderer
        // fields are left unchanged. The holder is stored before render is called, so callbacks
        // fired synchronously from render already see it as in-flight.
        for (AdRenderer.RendererFilter filter : renderers) {
            if (!filter.accepts(data)) {
                continue;
            }

            renderer = filter.createRenderer();
            currentHolder = createHolder(renderer);
            renderer.render(context, currentHolder, data);
            return true;
        }

        return false;
    }

    @Override
    public void onRenderError(AdError error) {
        if (listener == null) {
            return;
        }
        listener.onError(error);
    }

    @Override
    public void release() {
        // Releases only the in-flight renderer; a displayed ad stays until releasePending.
        if (renderer == null) {
            return;
        }

        renderer.release();
        renderer = null;
        currentHolder = null;
    }

    private void detachView(View pendingView) {
        ViewParent parent = pendingView.getParent();
        // A view with no parent, or whose parent is not a ViewGroup, is left where it is.
        if (!(parent instanceof ViewGroup)) {
            return;
        }

        ((ViewGroup) parent).removeView(pendingView);
    }

    private RenderHolder createHolder(AdRenderer renderer) {
        return new RenderHolder(renderer);
    }

    @Override
    public void onRenderInfo(View view, RenderInfo info) {
        // Render info applies only to the displayed ad; with nothing displayed it is dropped.
        if (pendingRenderer == null) {
            return;
        }

        pendingRenderer.applyRenderInfo(view, info);
    }
}
