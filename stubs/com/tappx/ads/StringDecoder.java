// Stand-in for part of the tappx SDK (not served by any registry here).
// The SDK's hidden strings stay hidden: nothing here decodes them, each is given back as it is.
package com.tappx.ads;

public class StringDecoder {
    public static String decode(String encoded) {
        return encoded;
    }
}
