// Stand-in for part of the velsavia UCX SDK (its internals, renamed into this package; the SDK is not served by any registry here).
// The stand-in reads no VAST document: every preparation answers null (nothing to play), on the
// main thread, which the SDK's views take as a failed ad.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class VastManager {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Listener {
        void onVastVideoConfigurationPrepared(VastVideoConfiguration configuration);
    }

    public void prepareVastVideoConfiguration(String vastXml, final Listener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVastVideoConfigurationPrepared(null);
            }
        });
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
