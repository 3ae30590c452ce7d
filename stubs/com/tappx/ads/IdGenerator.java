// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

import android.view.View;

public class IdGenerator {
    public static long generate() {
        return View.generateViewId();
    }
}
