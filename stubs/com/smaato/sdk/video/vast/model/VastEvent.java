// Stand-in for the Smaato SDK's VAST events (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.model;

import java.util.EnumSet;
import java.util.Set;

public enum VastEvent {
    START, FIRST_QUARTILE, MID_POINT, THIRD_QUARTILE, COMPLETE, PROGRESS;

    /** The events that fire at an offset into the video. */
    public static final Set<VastEvent> EVENTS_WITH_OFFSET = EnumSet.of(PROGRESS);
}
