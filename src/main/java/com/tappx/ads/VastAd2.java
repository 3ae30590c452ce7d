/*
 * Holds one parsed VAST ad: tracker lists for each playback event, companion creatives, click and
 * video URLs, duration and skip offset. Each track method passes one tracker list, together with
 * the ad id, to VastTracking.fireTrackers. getTrackersAt picks the time and progress trackers that
 * are due at a playback position and not yet tracked. That walk depends on the add methods that
 * keep those two lists sorted. computeSkipOffset turns the skipoffset text into milliseconds,
 * capped at the video length.
 */
package com.tappx.ads;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdVerification;
import unnamed.Logger2;

public class VastAd2 implements Serializable {
    @Nullable
    private String adId;
    @NonNull
    private final ArrayList<VastTracker> impressions = new ArrayList<>();
    @NonNull
    private final ArrayList<VastFractionalTracker> progressTrackers = new ArrayList<>();
    @NonNull
    private final ArrayList<VastAbsoluteTracker> timeTrackers = new ArrayList<>();
    @NonNull
    private final ArrayList<VastTracker> startTrackers = new ArrayList<>();
    @NonNull
    private final ArrayList<VastTracker> firstQuartileTrackers = new ArrayList<>();
    @NonNull
    private final ArrayList<VastTracker> midpointTrackers = new ArrayList<>();
    @NonNull
    private final ArrayList<VastTracker> thirdQuartileTrackers = new ArrayList<>();
    @NonNull
    private final ArrayList<VastTracker> completeTrackers = new ArrayList<>();
    @NonNull
    private final ArrayList<VastTracker> clickTrackers = new ArrayList<>();
    @NonNull
    private final ArrayList<VastTracker> errorTrackers = new ArrayList<>();
    /**
     * Stays 0 until setDuration gets a value that is not negative.
     */
    private int duration;
    @NonNull
    private final ArrayList<VastCustomEvent> customEvents = new ArrayList<>();
    @Nullable
    private VastCompanion landscapeCreative;
    @Nullable
    private VastCompanion portraitCreative;
    /**
     * The setter replaces the whole map and the getter returns this same map object, so callers
     * share it.
     */
    @NonNull
    private Map<String, VastCompanion> companionCreatives = new HashMap<>();
    @Nullable
    private String clickUrl;
    @Nullable
    private String videoUrl;
    @Nullable
    private String skipOffset;
    private boolean skippable;
    private boolean finished;
    /**
     * Stays -1 until setIndex is called.
     */
    private @NonNull int index = -1;
    @Nullable
    private AdVerification verification;

    /**
     * Sorting after each append keeps the list in its natural order. getTrackersAt relies on this
     * order to stop at the first tracker past the event time.
     */
    public void addTimeTrackers(@NonNull List<VastAbsoluteTracker> trafficTrackers) {
        this.timeTrackers.addAll(trafficTrackers);
        Collections.sort(this.timeTrackers);
    }

    public void addClickTrackers(@NonNull List<VastTracker> pdfTrackers) {
        this.clickTrackers.addAll(pdfTrackers);
    }

    public void addThirdQuartileTrackers(@NonNull List<VastTracker> firstQuartile) {
        this.thirdQuartileTrackers.addAll(firstQuartile);
    }

    public void addMidpointTrackers(@NonNull List<VastTracker> firstQuartile) {
        this.midpointTrackers.addAll(firstQuartile);
    }

    public void addErrorTrackers(@NonNull List<VastTracker> firstQuartile) {
        this.errorTrackers.addAll(firstQuartile);
    }

    /**
     * Kept sorted for the same reason as the time trackers, here by fraction of the duration.
     */
    public void addProgressTrackers(@NonNull List<VastFractionalTracker> trackers) {
        this.progressTrackers.addAll(trackers);
        Collections.sort(this.progressTrackers);
    }

    public void addImpressions(@NonNull List<VastTracker> impressions) {
        this.impressions.addAll(impressions);
    }

    public void addCustomEvents(List<VastCustomEvent> customEvent) {
        this.customEvents.addAll(customEvent);
    }

    public void addStartTrackers(@NonNull List<VastTracker> firstQuartile) {
        this.startTrackers.addAll(firstQuartile);
    }

    public void addFirstQuartileTrackers(@NonNull List<VastTracker> firstQuartile) {
        this.firstQuartileTrackers.addAll(firstQuartile);
    }

    public void addCompleteTrackers(@NonNull List<VastTracker> firstQuartile) {
        this.completeTrackers.addAll(firstQuartile);
    }

    /**
     * True only when both orientations are set. One creative alone is not enough.
     */
    public boolean hasCreatives() {
        return this.landscapeCreative != null && this.portraitCreative != null;
    }

    public boolean isSkippable() {
        return this.skippable;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void setVideoUrl(@Nullable String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setAdId(@Nullable String id) {
        this.adId = id;
    }

    /**
     * A null argument is ignored, so any earlier offset is kept.
     */
    public void setSkipOffset(@Nullable String skipOffset) {
        if (skipOffset != null) {
            this.skipOffset = skipOffset;
        }
    }

    @Nullable
    public String getAdId() {
        return this.adId;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * Asks getTrackersAt for the trackers due at position Integer.MAX_VALUE of a duration of the
     * same value. In float that is a progress of 1.0, and the result is counted.
     */
    public int getTrackerCount() {
        return this.getTrackersAt(Integer.MAX_VALUE, Integer.MAX_VALUE).size();
    }

    @Nullable
    public String getSkipOffset() {
        return this.skipOffset;
    }

    @NonNull
    public Map<String, VastCompanion> getCompanionCreatives() {
        return this.companionCreatives;
    }

    @Nullable
    public AdVerification getVerification() {
        return this.verification;
    }

    public void setClickUrl(@Nullable String s) {
        this.clickUrl = s;
    }

    @Nullable
    public String getVideoUrl() {
        return this.videoUrl;
    }

    @NonNull
    public List<VastTracker> getImpressions() {
        return this.impressions;
    }

    public void setIndex(int adIndex) {
        this.index = adIndex;
    }

    public void trackStart(@NonNull Context context, int i) {
        VastTracking.fireTrackers(this.startTrackers, null, i, this.adId, context);
    }

    public void trackFirstQuartile(@NonNull Context context, int thirdQuartile) {
        VastTracking.fireTrackers(this.firstQuartileTrackers, null, thirdQuartile, this.adId, context);
    }

    public void trackComplete(@NonNull Context context, int i) {
        VastTracking.fireTrackers(this.completeTrackers, null, i, this.adId, context);
    }

    public void setCreatives(@Nullable VastCompanion landscape, @Nullable VastCompanion portrait) {
        this.landscapeCreative = landscape;
        this.portraitCreative = portrait;
    }

    /**
     * The value 1 selects the portrait creative. Every other value, 2 included, falls back to
     * landscape.
     */
    @Nullable
    public VastCompanion getCreative(int orientation) {
        switch(orientation) {
            case 1:
                return this.portraitCreative;
            case 2:
                return this.landscapeCreative;
            default:
                return this.landscapeCreative;
        }
    }

    public void trackMidpoint(@NonNull Context context, int thirdQuartile) {
        VastTracking.fireTrackers(this.midpointTrackers, null, thirdQuartile, this.adId, context);
    }

    public void trackImpression(@NonNull Context context, int i) {
        VastTracking.fireTrackers(this.impressions, null, i, this.adId, context);
    }

    public void setCompanionCreatives(@NonNull Map<String, VastCompanion> companionCreatives) {
        this.companionCreatives = companionCreatives;
    }

    @NonNull
    public ArrayList<VastCustomEvent> getCustomEvents() {
        return this.customEvents;
    }

    public void setVerification(@Nullable AdVerification verification) {
        this.verification = verification;
    }

    public void trackThirdQuartile(@NonNull Context context, int i) {
        VastTracking.fireTrackers(this.thirdQuartileTrackers, null, i, this.adId, context);
    }

    /**
     * Negative values are dropped and the previous duration is kept.
     */
    public void setDuration(int duration) {
        if (duration < 0) {
            return;
        }
        this.duration = duration;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Nullable
    public String getClickUrl() {
        return this.clickUrl;
    }

    /**
     * Click trackers fire first. The click URL is opened only when it is neither null nor empty.
     */
    public void trackClick(@NonNull Context context, int i) {
        VastTracking.fireTrackers(this.clickTrackers, null, i, this.adId, context);
        if (TextUtils.isEmpty(this.clickUrl)) {
            return;
        }
        UrlOpener urlOpener = new UrlOpener();
        urlOpener.open(context, this.clickUrl);
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    /**
     * Only error tracking passes an error code to fireTrackers. The other track methods pass null.
     */
    public void trackError(@NonNull Context context, @Nullable VastErrorCode errorCode, int i) {
        VastTracking.fireTrackers(this.errorTrackers, errorCode, i, this.adId, context);
    }

    /**
     * Returns an empty list when the duration is not positive or the time is negative.
     */
    @NonNull
    public List<VastTracker> getTrackersAt(int eventTimeMs, int duration) {
        if (duration > 0 && eventTimeMs >= 0) {
            // The fraction played, e.g. 2500 ms of 10000 ms gives 0.25, is what the progress
            // trackers are compared against.
            float percent = (float)eventTimeMs / (float)duration;
            List<VastTracker> eventTrackers = new ArrayList();
            // A probe built only for compareTo. Its URL is never used.
            VastAbsoluteTracker eventTime = new VastAbsoluteTracker("", eventTimeMs);
            int index = 0;

            int size;
            VastAbsoluteTracker tracker;
            for(size = this.timeTrackers.size(); index < size; ++index) {
                tracker = (VastAbsoluteTracker)this.timeTrackers.get(index);
                // Because the list is sorted, the first tracker that compares greater than the
                // probe ends the scan.
                if (tracker.compareTo(eventTime) > 0) {
                    break;
                }

                // Trackers already marked tracked are left out, but the scan still goes past them.
                if (!tracker.isTracked()) {
                    eventTrackers.add(tracker);
                }
            }

            // Probe for the fractional trackers. With the numbers above it holds 0.25, so trackers
            // at or below that fraction qualify.
            VastFractionalTracker progress = new VastFractionalTracker("", percent);
            index = 0;

            for(size = this.progressTrackers.size(); index < size; ++index) {
                VastFractionalTracker progressTracker = this.progressTrackers.get(index);
                if (progressTracker.compareTo(progress) > 0) {
                    break;
                }

                if (!progressTracker.isTracked()) {
                    eventTrackers.add(progressTracker);
                }
            }

            return eventTrackers;
        } else {
            return Collections.emptyList();
        }
    }

    @Nullable
    public Integer computeSkipOffset(int videoDurationMs) {
        if (this.skipOffset != null) {
            try {
                Integer parsedSkipOffset;
                if (VastTimeUtils.isTimeFormat(this.skipOffset)) {
                    parsedSkipOffset = VastTimeUtils.parseTime(this.skipOffset);
                } else {
                    if (!VastTimeUtils.isPercentFormat(this.skipOffset)) {
                        Logger2.log(String.format("Invalid VAST skipoffset format: %s", this.skipOffset));
                        return null;
                    }

                    // For a percentage the "%" sign is stripped and applied to the duration, e.g.
                    // "25%" of 20000 ms rounds to 5000 ms.
                    float skipOffsetPercent = Float.parseFloat(this.skipOffset.replace("%", ""));
                    parsedSkipOffset = Math.round((float)videoDurationMs * (skipOffsetPercent / 100.0F));
                }

                // parseTime may give null, and that case ends in the final return null.
                if (parsedSkipOffset != null) {
                    // Capped at the video length: a parsed 30000 against a 20000 ms video yields
                    // 20000.
                    return parsedSkipOffset < videoDurationMs ? parsedSkipOffset : videoDurationMs;
                }
            } catch (NumberFormatException e) {
                Logger2.log(String.format("Failed to parse skipoffset %s", this.skipOffset));
            }
        }

        return null;
    }


}
