// Stand-in for the Smaato SDK's VAST scenario (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.model;

public final class VastScenario {
    public final VastMediaFileScenario vastMediaFileScenario;

    public VastScenario(VastMediaFileScenario vastMediaFileScenario) {
        this.vastMediaFileScenario = vastMediaFileScenario;
    }
}
