// Stand-in for the Smaato SDK's VAST player presenter: what it presents with (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.StateMachine;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

import unnamed.VastPlayerEvent;
import unnamed.VastPlayerSession;
import unnamed.VastPlayerState;

public class VastVideoPlayerPresenter {
    public final VastPlayerSession session;
    public final StateMachine<VastPlayerState, VastPlayerEvent> stateMachine;

    public VastVideoPlayerPresenter(Logger logger, VastVideoPlayerModel model, VastElementPresenter companionPresenter,
                                    VastElementPresenter iconPresenter, VastPlayerSession session,
                                    StateMachine<VastPlayerState, VastPlayerEvent> stateMachine) {
        this.session = session;
        this.stateMachine = stateMachine;
    }
}
