// Stand-in for part of the tappx SDK (its internals, renamed into this package; the SDK is not served by any registry here).
// Loads a VAST document from the server of the app's setting (HttpClient.resolveUrl: this machine
// by default); null when nothing comes back.
package unnamed;

import android.content.Context;

import com.tappx.ads.VideoConfig;


public class VastResourceLoader {
    public VastResourceLoader(Context context, VideoConfig config) {
    }

    public String load(String url) {
        return HttpClient.get(url);
    }
}
