package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the app's JSON data files from its assets. fetchOrigins gives the word-origin entries
 * (objects with "uid", "origin", "root", "explain") of assets/origins.json whose uid is asked for,
 * in the file's order, on the main thread; a missing or unreadable file gives an empty array.
 */
public class JsonLoader {

    public static final String ORIGINS_FILE = "origins.json";

    public interface JsonCallback {
        void onResult(JSONArray jsonArray);
    }

    public static void fetchOrigins(final List<String> uids, final JsonCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONArray found = new JSONArray();
                try {
                    JSONArray all = new JSONArray(readAsset(ORIGINS_FILE));
                    for (int i = 0; i < all.length(); i++) {
                        JSONObject origin = all.getJSONObject(i);
                        if (uids.contains(String.valueOf(origin.optInt("uid", -1)))) {
                            found.put(origin);
                        }
                    }
                } catch (Exception e) {
                    Logger2.log("JsonLoader", ORIGINS_FILE + ": " + e);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(found);
                    }
                });
            }
        }, "JsonLoader").start();
    }

    public static String readAsset(String name) throws java.io.IOException {
        InputStream in = AppContext.getContext().getAssets().open(name);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
