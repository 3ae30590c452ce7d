// Stand-in for part of MoPub's mediation SDK, the host that loads the AdPopcorn SSP adapters (not served by any registry here).
package com.mopub.nativeads;

import android.widget.TextView;

public class NativeRendererHelper {
    /** Puts the text in the view; a null view is skipped, a null text clears it. */
    public static void addTextView(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(null);
        if (text != null) {
            textView.setText(text);
        }
    }
}
