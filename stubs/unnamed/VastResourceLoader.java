// Stand-in for part of the tappx SDK (its internals, renamed into this package; the SDK is not served by any registry here).
// Loads a VAST document from the server of the app's setting (HttpClient.resolveUrl: this machine
// by default); null when nothing comes back.
package unnamed;

import android.content.Context;

import com.tappx.ads.VideoConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VastResourceLoader {
    public VastResourceLoader(Context context, VideoConfig config) {
    }

    public String load(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(HttpClient.resolveUrl(url)).openConnection();
            connection.setConnectTimeout(HttpClient.TIMEOUT_MILLIS);
            connection.setReadTimeout(HttpClient.TIMEOUT_MILLIS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
