// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

public class VastAdOptions {
    private final String vastUrl;
    private final Object requestConfig;
    private final Long skipOffsetMs;
    private final Integer duration;
    private final boolean finished;
    private final boolean skippable;

    public VastAdOptions(String vastUrl, Object requestConfig, Long skipOffsetMs, Integer duration, boolean finished, boolean skippable) {
        this.vastUrl = vastUrl;
        this.requestConfig = requestConfig;
        this.skipOffsetMs = skipOffsetMs;
        this.duration = duration;
        this.finished = finished;
        this.skippable = skippable;
    }

    public String getVastUrl() {
        return vastUrl;
    }

    public Object getRequestConfig() {
        return requestConfig;
    }

    public Long getSkipOffsetMs() {
        return skipOffsetMs;
    }

    public Integer getDuration() {
        return duration;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isSkippable() {
        return skippable;
    }
}
