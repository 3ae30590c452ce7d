// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
// The AIR extension's context; it offers the AIR program no functions.
package com.igaworks.ssp.plugin.ane;

import com.adobe.fre.FREContext;

public class AdPopcornSSPContext extends FREContext {
}
