// Stand-in for the Smaato SDK's VAST player state machine factory (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.core.util.StateMachine;
import com.smaato.sdk.video.vast.model.VastScenario;

import unnamed.VastPlayerEvent;
import unnamed.VastPlayerState;

public class VastVideoPlayerStateMachineFactory {
    public StateMachine<VastPlayerState, VastPlayerEvent> create(VastScenario scenario) {
        return new StateMachine<>(null);
    }
}
