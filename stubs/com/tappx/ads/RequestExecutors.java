// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

import android.content.Context;

public class RequestExecutors {
    public static RequestExecutor create(Context context) {
        return new RequestExecutor();
    }
}
