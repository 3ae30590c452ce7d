// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

import org.w3c.dom.Node;

public class VastAd {
    public final Node node;

    public VastAd(Node node) {
        this.node = node;
    }
}
