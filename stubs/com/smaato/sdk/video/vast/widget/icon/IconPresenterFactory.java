// Stand-in for the Smaato SDK's icon presenter factory (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.widget.icon;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.video.vast.model.VastMediaFileScenario;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public class IconPresenterFactory {
    public VastElementPresenter create(Logger logger, VastMediaFileScenario scenario) {
        return new VastElementPresenter();
    }
}
