package com.tappx.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

import com.tappx.ads.BaseAdDisplay;

/**
 * AdChain loads the ad data with the handler created by the first factory that accepts it,
 * and keeps track of the handler being loaded and of the last loaded handler.
 */
public class AdChain extends BaseAdDisplay implements AdLoader {

    private AdLoader.Listener listener;
    private final List<AdHandler.Factory> handlerFactories;
    private AdHandler pendingHandler;
    private AdHandler currentHandler;

    private Step pendingStep;
    private Step currentStep;

    public AdChain(List<AdHandler.Factory> handlerFactories) {
        // The list is kept as passed, not copied, so later changes to it affect which factory
        // start() picks.
        this.handlerFactories = handlerFactories;
    }

    @Override
    public void cancelCurrent(){
        if(currentHandler != null){
            // Clearing currentStep as well makes any callback still arriving from this handler
            // stale.
            currentHandler.destroy();
            currentHandler = null;
            currentStep = null;
        }
    }

    /**
     *
     * Sets the listener where the results of ads being loaded or failing will be delivered.
     *
     * @param listener The listener
     */
    @Override
    public void setListener(final AdLoader.Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean start(final Context context, final AdData adData) {
        for(AdHandler.Factory handlerFactory : handlerFactories) {
            if(handlerFactory.canHandle(adData)) {
                // Factories are tried in list order and the first that accepts the data wins. Any
                // earlier current step becomes stale here.
                currentHandler = handlerFactory.create();
                currentStep = createStep(currentHandler);
                currentHandler.load(context,currentStep,adData);
                return true;
            }
        }
        // No factory accepts the data: nothing is created and the current handler and step are
        // left unchanged.
        return false;
    }

    private Step createStep(AdHandler handler) {
        return new Step(handler);
    }

    @Override
    public void onFailure(final AdError error) {
        if(listener != null) {
            listener.onLoadFailed(error);
        }
    }

    @Override
    public void cancelPending(){
        if(pendingHandler != null){
            pendingHandler.destroy();
            pendingHandler = null;
        }
    }

    /**
     * Does nothing.
     */
    @Override
    public void onBindView(final View view, final RenderInfo renderInfo) {

    }

    // Callback bound to one handler; results are ignored once it is no longer the current step
    public final class Step implements AdHandler.Callback {

        public final AdHandler handler;

        public Step(AdHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onHandlerFinished(AdHandler ambHandler) {

            // A superseded or cancelled step must not report, or the listener would get results
            // for a handler that is no longer current.
            if (isStale()) {
                return;
            }

            notifyLoaded();

            currentHandler = null;
            currentStep = null;

            // Runs before pendingHandler is reassigned, so it destroys the previously loaded
            // handler, never the one that just finished.
            cancelPending();

            pendingStep = this;
            // This handler now belongs to the pending slot until the next successful load or
            // cancelPending() destroys it.
            pendingHandler = getHandler();

            listener.onLoaded(getRequest(), getHandler());
        }

        public AdHandler getHandler(){
            return handler;
        }

        @Override
        public void onHandlerError(AdHandler ambHandler, AdError adError) {
            if(isStale()) {
                return;
            }

            notifyFailed();
        }

        /**
         * Compares by identity, so a step goes stale as soon as start() installs a newer step or
         * cancelCurrent() clears it; late callbacks from its handler are then dropped.
         */
        public final boolean isStale() {
            return this != currentStep;
        }

        public AdData getRequest(){
            return handler.getAdData();
        }
    }
}
