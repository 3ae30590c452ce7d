/*
 * Indexes VAST trackings by playback percentage and hands out those whose point has been passed
 * but not yet marked. createFromEvents converts the offsets of each offset-bearing event's
 * trackings into percentages of the video length and groups the trackings by percentage in a
 * SparseArray. During playback, collectDueTrackings turns the current position into a percentage
 * and gathers every unmarked tracking at or below it. markTracked adds a tracking to
 * sharedTrackings. A tracking keeps coming back from collectDueTrackings until the caller passes
 * it to markTracked.
 */
package unnamed;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.collections.Sets;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.utils.VastVideoPlayerTimeConverterUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TrackingOffsetIndex {
    @NonNull
    public final Set<Tracking> sharedTrackings = Collections.synchronizedSet(new HashSet());
    @NonNull
    public final SparseArray<Set<Tracking>> trackingsByOffset;

    public TrackingOffsetIndex(@NonNull SparseArray<Set<Tracking>> trackingsByOffset) {
        this.trackingsByOffset = trackingsByOffset;
    }

    /**
     * Adds to the set already at this percentage or starts a new one; SparseArray.append keeps the
     * keys sorted even when a smaller key arrives later.
     */
    public static void addTracking(@NonNull SparseArray<Set<Tracking>> trackingsByOffset, @NonNull Tracking tracking, int percentageOffset) {
        Set appropriateTrackings = (Set) trackingsByOffset.get(percentageOffset);
        if (appropriateTrackings != null) {
            appropriateTrackings.add(tracking);
            return;
        }
        Set<Tracking> set = new HashSet();
        set.add(tracking);
        trackingsByOffset.append(percentageOffset, set);
    }

    @NonNull
    public static TrackingOffsetIndex createFromEvents(@NonNull Map<com.smaato.sdk.video.vast.model.VastEvent, List<Tracking>> eventTrackings, final long durationInMillis, @NonNull final Logger logger) {
        final SparseArray<Set<Tracking>> trackingsByOffset = new SparseArray();
        for (com.smaato.sdk.video.vast.model.VastEvent vastEvent : VastEvent.EVENTS_WITH_OFFSET) {
            // Events absent from the map are skipped by Objects.onNotNull, and only
            // VastEvent.EVENTS_WITH_OFFSET are examined.
            Objects.onNotNull((List<Tracking>) eventTrackings.get(vastEvent), trackings -> {
                Iterator it = trackings.iterator();
                while (it.hasNext()) {
                    Tracking tracking = (Tracking) it.next();
                    int percentageOffset = VastVideoPlayerTimeConverterUtils.convertOffsetStringToPercentage(tracking.offset, durationInMillis, logger);
                    // Offsets that convert to a negative percentage are left out of the index.
                    if (percentageOffset >= 0) {
                        TrackingOffsetIndex.addTracking(trackingsByOffset, tracking, percentageOffset);
                    }
                }
            });
        }
        return new TrackingOffsetIndex(trackingsByOffset);
    }

    private boolean isNotTracked(Tracking tracking) {
        return !this.sharedTrackings.contains(tracking);
    }

    @NonNull
    public Set<Tracking> collectDueTrackings(@androidx.annotation.NonNull Logger logger, long currentPosition, long assetDuration) {
        Set<Tracking> dueTrackings = new HashSet();
        // Guards the division below: with a zero duration a warning is logged and an empty set
        // returned.
        if (assetDuration == 0) {
            logger.warning(LogDomain.VAST, "Video duration is 0", new Object[0]);
            return dueTrackings;
        }
        // Integer division in long: position 5000 of 20000 ms gives 25, while 4999 gives 24, so a
        // tracking at 25 waits until the full 25 percent is reached.
        long currentPositionInPercents = 100 * currentPosition / assetDuration;

        for (int i = 0; i < this.trackingsByOffset.size(); i++) {
            if (this.trackingsByOffset.keyAt(i) <= currentPositionInPercents) {
                // Every key at or below the current percentage contributes, so one call can return
                // trackings from several earlier offsets that were never marked.
                dueTrackings.addAll(Sets.retainToSet(this.trackingsByOffset.valueAt(i), tracking -> isNotTracked(tracking)));
            }
        }
        return dueTrackings;
    }

    /**
     * Once added, the tracking is filtered out of every later collectDueTrackings result for this
     * index.
     */
    public void markTracked(@NonNull Tracking tracking) {
        this.sharedTrackings.add(tracking);
    }
}
