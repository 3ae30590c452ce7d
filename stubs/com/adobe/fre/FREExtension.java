// Stand-in for Adobe AIR's native extension API (FlashRuntimeExtensions; the AIR runtime and its jar are not served by any registry here).
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String extId);

    void dispose();
}
