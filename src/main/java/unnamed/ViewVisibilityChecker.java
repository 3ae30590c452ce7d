/*
 * Polls once a second on a Handler to decide whether a view counts as on screen. Each checkTask
 * tick calls evaluateInView, which requires the view to be attached and VISIBLE through its View
 * ancestors. updateViewSizeStatus then compares the visible area with entry and exit percent
 * thresholds, which act as a hysteresis. The result goes to the listener on the first tick and on
 * each change. The constructor sets both thresholds and starts polling; stopInViewCheckTimer ends
 * it and reports a final false if the view was in view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewParent;

public class ViewVisibilityChecker {

    public Context context;
    public View targetView;

    public String tag = "GNSInViewCheck";
    public InViewLogger logger;
    public Handler handler;
    /**
     * Last state reported to the listener, so later ticks report only changes.
     */
    public Boolean isInView = false;
    /**
     * True while the next tick must report regardless of change; set on start and cleared after
     * the first report.
     */
    public Boolean timerActive = true;
    /**
     * Hysteresis state; it keeps its value while the visible area lies between the exit and entry
     * thresholds.
     */
    public Boolean viewSizeValid = false;
    public float viewableRatio = 0f;
    public int inViewMinPercent;
    public int outViewMinPercent;

    /**
     * Fixed at false, so logDebug writes nothing and logWarning depends only on its other
     * conditions.
     */
    public final Boolean verbose = false;
    public ViewCheckListener listener = null;
    /**
     * Must run on a thread with a Looper, because startInViewCheckTimer creates a Handler with the
     * no-argument constructor. The entry value is a whole percent divided by 100 (50 becomes 0.5),
     * while the exit value is already a ratio.
     */
    public ViewVisibilityChecker(
            final Context context,
            final View targetView,
            final InViewLogger logger,
            final int inViewMinSizeProportion,
            final float outViewDisplayRatio,
            final Boolean verboseLog) {

        this.context = context;
        this.targetView = targetView;
        this.logger = logger;

        logger.debug("GNSInViewCheck", "GNSInViewCheck inViewMinSizeProportion(Ratio)=" + inViewMinSizeProportion);
        final float inViewDisplayRatio = (float) inViewMinSizeProportion / 100;
        setInViewDisplayRatio(inViewDisplayRatio);
        // The exit ratio is applied after the entry ratio, so it is capped at the entry threshold.
        setOutViewDisplayRatio(outViewDisplayRatio);
        startInViewCheckTimer();
    }

    public final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            final Boolean flg = evaluateInView();

            // The listener is called on the first tick after the timer starts and whenever the
            // state changes.
            if (!flg.equals(isInView) || timerActive) {
                if (getListener() != null) {
                    getListener().onInViewChanged(flg);
                } else {
                    logger.error(tag, "GNSInViewCheckListener is null");
                }
                isInView = flg;
                timerActive = false;
            }
            // Reposting on every tick keeps polling at 1000 ms until stopInViewCheckTimer removes
            // the callback; state updates even when no listener is set, so that change is not
            // reported later.
            handler.postDelayed(checkTask, 1000);
        }
    };

    /**
     * A view is visible only if it and every View ancestor are VISIBLE; the walk stops at the
     * first parent that is not a View.
     */
    public final Boolean isViewVisible(final View view) {
        Boolean flg = true;

        if (view.getVisibility() == View.VISIBLE) {
            final ViewParent vp = view.getParent();

            if (vp != null && vp instanceof View) {
                flg = !flg ? false : isViewVisible((View) vp);
            }

        } else {
            flg = false;
        }
        return flg;
    }

    public ViewCheckListener getListener() {
        return listener;
    }

    /**
     * The ratio becomes a truncated whole percent, so 0.75 gives 75; values above 100 or below 0
     * fall back to 50.
     */
    public void setInViewDisplayRatio(final float inViewDisplayRatio) {

        logger.debug(tag, "setInViewDisplayRatio inViewDisplayRatio=" + inViewDisplayRatio);
        inViewMinPercent = (int) (inViewDisplayRatio * 100);
        logger.debug(tag, "setInViewDisplayRatio before mInViewMinSizeProportion(Ratio)=" + inViewMinPercent);
        if (inViewMinPercent > 100) {
            logger.warn(tag, "setInViewDisplayRatio (Out of range) 100 < mInViewMinSizeProportion(Ratio):" + inViewMinPercent + " to default:50");
            inViewMinPercent = 50;
        } else if (inViewMinPercent < 0) {
            logger.warn(tag, "setInViewDisplayRatio (Out of range) 0 > mInViewMinSizeProportion(Ratio):" + inViewMinPercent + " to default:50");
            inViewMinPercent = 50;
        }
        logger.debug(tag, "setInViewDisplayRatio mInViewMinSizeProportion(Ratio)=" + inViewMinPercent);

        if (outViewMinPercent > inViewMinPercent) {
            logger.warn(tag, "setInViewDisplayRatio (Conflict resolution) mOutViewMinSizeProportion(Ratio):" + outViewMinPercent + " > mInViewMinSizeProportion(Ratio):" + inViewMinPercent);
            setOutViewDisplayRatio(inViewMinPercent);
        }
    }

    public final void logDebug(final String msg) {
        if (verbose) {
            logger.info(tag, msg);
        }
    }

    /**
     * Logs when forceVisible matches the reported state or the first report is pending, so a call
     * passing true logs while the view is reported in view.
     */
    public final void logWarning(final String msg, final Boolean forceVisible) {
        if (verbose || forceVisible == isInView || timerActive) {
            logger.info(tag, msg);
        }
    }

    public void setListener(final ViewCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the same conversion and fallback as the entry ratio, so 1.5 gives 150 and then 50; a
     * result above inViewMinPercent is replaced by it.
     */
    public void setOutViewDisplayRatio(final float outViewDisplayRatio) {

        logger.debug(tag, "setOutViewDisplayRatio outViewDisplayRatio=" + outViewDisplayRatio);
        int listInMinSize = 0;
        listInMinSize = (int) (outViewDisplayRatio * 100);
        logger.debug(tag, "setOutViewDisplayRatio before outViewMinSizeProportion(Ratio)=" + listInMinSize);
        if (listInMinSize > 100) {
            logger.warn(tag, "setOutViewDisplayRatio (Out of range) 100 < outViewMinSizeProportion(Ratio):" + listInMinSize + " to default:50");
            listInMinSize = 50;
        } else if (listInMinSize < 0) {
            logger.warn(tag, "setOutViewDisplayRatio (Out of range) 0 > outViewMinSizeProportion(Ratio):" + listInMinSize + " to default:50");
            listInMinSize = 50;
        }
        if (listInMinSize > inViewMinPercent) {
            logger.warn(tag, "setOutViewDisplayRatio (Conflict resolution) outViewMinSizeProportion(Ratio):" + listInMinSize + " > InViewMinSizeProportion(Ratio):" + inViewMinPercent);
            outViewMinPercent = inViewMinPercent;
        } else {
            outViewMinPercent = listInMinSize;
        }
        logger.debug(tag, "setOutViewDisplayRatio mOutViewMinSizeProportion(Ratio)=" + outViewMinPercent);
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Does nothing while a handler exists; otherwise it marks the next tick as a forced report and
     * queues the first check.
     */
    public void startInViewCheckTimer() {

        if (handler == null) {
            logger.info(tag, "startInViewCheckTimer");
            timerActive = true;
            handler = new Handler();
            handler.post(checkTask);
        }

    }

    /**
     * Clearing the handler lets a later start begin again; a reported in-view state is reset to
     * false, and the listener is told only when one is set.
     */
    public void stopInViewCheckTimer() {

        if (handler != null) {
            handler.removeCallbacks(checkTask);
            handler = null;
            if (isInView) {
                if (listener != null) {
                    logger.info(tag, "stopInViewCheckTimer: isInView = false");
                    listener.onInViewChanged(false);
                    isInView = false;
                } else {
                    logger.error(tag, "stopInViewCheckTimer: GNSInViewCheckListener is null");
                    isInView = false;
                }
            } else {
                logger.info(tag, "stopInViewCheckTimer");
            }
        }

    }
    /**
     * Returns false without touching viewSizeValid when the view has no parent, no root or a
     * hidden ancestor; otherwise it returns the updated hysteresis state.
     */
    public final Boolean evaluateInView() {

                Boolean IsViewableFlg = false;
                logDebug("===================inViewCheck===================");
                if (targetView.getParent() != null) {
                    if (targetView.getRootView() != null) {

                        if (isViewVisible(targetView)) {
                            updateViewSizeStatus();
                            IsViewableFlg = viewSizeValid;
                        }
                    }
                }
                logDebug("IsViewableFlg = " + IsViewableFlg);
                return IsViewableFlg;
    }
    /**
     * Sizes and the global visible rect are converted to dp; a zero-size view or one with no
     * visible rect becomes invalid at once.
     */
    public final void updateViewSizeStatus() {
        final int viewWidth = DpConverter.pxToDp(targetView.getWidth(), context);
        final int viewHeight = DpConverter.pxToDp(targetView.getHeight(), context);

        logDebug("viewWidth: " + viewWidth);
        logDebug("viewHeight: " + viewHeight);
        int globalVisibleRectTop = 0;
        int globalVisibleRectBottom = 0;
        int globalVisibleRectLeft = 0;
        int globalVisibleRectRight = 0;
        if (viewWidth > 0 && viewHeight > 0) {
            final Rect globalVisibleRect = new Rect();
            if (!targetView.getGlobalVisibleRect(globalVisibleRect)) {
                logWarning("isViewSizeStatus = false: getGlobalVisibleRect is false", true);
                viewSizeValid = false;
                return;
            }
            globalVisibleRectTop = DpConverter.pxToDp(globalVisibleRect.top, context);
            globalVisibleRectBottom = DpConverter.pxToDp(globalVisibleRect.bottom, context);
            globalVisibleRectLeft = DpConverter.pxToDp(globalVisibleRect.left, context);
            globalVisibleRectRight = DpConverter.pxToDp(globalVisibleRect.right, context);
            logDebug("globalVisibleRectTop: " + globalVisibleRectTop);
            logDebug("globalVisibleRectBottom: " + globalVisibleRectBottom);
            logDebug("globalVisibleRectLeft: " + globalVisibleRectLeft);
            logDebug("globalVisibleRectRight: " + globalVisibleRectRight);

        } else {
            logWarning("isViewSizeStatus = false: AdSize is 0dp", true);
            viewSizeValid = false;
            return;
        }

        logDebug("viewAbleWidth Check is true");
        // The visible area is the visible rect's dp height times its width, compared against the
        // whole area scaled by each percent.
        final int viewAbleSize = (globalVisibleRectBottom - globalVisibleRectTop) * (globalVisibleRectRight - globalVisibleRectLeft);
        final int viewSize = viewWidth * viewHeight;
        final int viewAbleMinSize = (int) (viewSize * inViewMinPercent * 0.01);
        final int viewUnAbleMinSize = (int) (viewSize * outViewMinPercent * 0.01);
        // viewableRatio is only stored, capped at 1, and plays no part in the decision.
        viewableRatio = (float) viewAbleSize / (viewWidth * viewHeight);
        if (viewableRatio > 1) {
            viewableRatio = 1;
        }
        logDebug("viewAbleSize: " + viewAbleSize);
        logDebug("viewAbleMinSize: " + viewAbleMinSize);
        logDebug("viewUnAbleMinSize: " + viewUnAbleMinSize);
        logDebug("viewAbleRatio: " + viewableRatio);
        // For example, 300 by 250 dp gives 75000; with entry 50 and exit 30 the thresholds are
        // 37500 and 22500, so a visible 300 by 100 (30000) keeps an invalid view invalid and a
        // valid view valid.
        if (!viewSizeValid && viewAbleSize >= viewAbleMinSize) {
            logWarning("isViewSizeStatus = true", false);
            viewSizeValid = true;
        } else if (viewSizeValid) {
            if (viewAbleSize < viewUnAbleMinSize) {
                viewSizeValid = false;
            }
        }


    }
}
