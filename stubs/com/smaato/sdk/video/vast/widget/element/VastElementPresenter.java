// Stand-in for the Smaato SDK's VAST element presenter (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.widget.element;

public class VastElementPresenter {}
