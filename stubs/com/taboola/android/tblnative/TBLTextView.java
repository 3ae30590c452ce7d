// Stand-in for the Taboola Android SDK (com.taboola:android-sdk 3.x/4.x, served only from Taboola's
// own repository, not reachable here): an item's text view; a click on it opens the item.
package com.taboola.android.tblnative;

import android.content.Context;
import android.widget.TextView;

public class TBLTextView extends TextView {
    public TBLTextView(Context context) {
        super(context);
    }

    /** Opens the item; no item is ever served here, so there is nothing to open. */
    public void handleClick() {}
}
