// Stand-in for the Taboola SDK's full-screen-display alarm receiver (served only from Taboola's own
// repository, not reachable here): the alarm that FsdScheduler sets comes here and is only logged.
package com.taboola.android.global_components.fsd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class FSDReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("FSDReceiver", "full-screen display alarm");
    }
}
