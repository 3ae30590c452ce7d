/*
 * Adobe AIR extension entry point that hands out a new AdPopcornSSPContext for every context
 * request; initialize and dispose do nothing.
 */
package com.igaworks.ssp.plugin.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AdPopcornSSPExtension implements FREExtension {
    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String extId) {
        return new AdPopcornSSPContext();
    }

    @Override
    public void dispose() {
    }
}
