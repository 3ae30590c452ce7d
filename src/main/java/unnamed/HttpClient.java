package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Small HTTP helper: a form-encoded POST on a worker thread, its JSON answer handed to a
 * ResponseListener on the main thread. The host of every URL given is replaced by the server set
 * in the setting KEY_SERVER_URL (default: this machine's loopback), so no request leaves the
 * machine unless that setting says so; the path and query stay as given.
 */
public class HttpClient {

    public static final String KEY_SERVER_URL = "http_server_url";
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080";

    public static final int TIMEOUT_MILLIS = 10000;

    public static RequestBuilder newRequest(String url) {
        return new RequestBuilder(url);
    }

    /**
     * url with its scheme and host swapped for the server of the setting:
     * "https://api.reports.example/a/b.php" becomes "http://127.0.0.1:8080/a/b.php".
     */
    public static String resolveUrl(String url) {
        String server = Prefs.get(KEY_SERVER_URL, DEFAULT_SERVER_URL);
        Uri uri = Uri.parse(url);
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        String query = uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery();
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + path + query;
    }

    /** The body of a GET of url on the server of the setting, on the calling thread; null unless it answers 200. */
    public static String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(resolveUrl(url)).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            return readAll(connection.getInputStream());
        } catch (Exception e) {
            Logger2.log("HttpClient", url + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    public static class RequestBuilder {
        private final String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private RequestPriority priority = RequestPriority.MEDIUM;
        private volatile ResponseListener listener;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public RequestBuilder(String url) {
            this.url = url;
        }

        public RequestBuilder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestBuilder setPriority(RequestPriority priority) {
            this.priority = priority;
            return this;
        }

        /**
         * The answer is posted to the main thread, so a listener set right after execute() on the
         * main thread is in place when it comes.
         */
        public RequestBuilder setResponseListener(ResponseListener listener) {
            this.listener = listener;
            return this;
        }

        /** Starts the request on its own worker thread and returns at once. */
        public RequestBuilder execute() {
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    send();
                }
            }, "HttpClient");
            worker.setPriority(priority.threadPriority);
            worker.start();
            return this;
        }

        private String encodeParams() throws UnsupportedEncodingException {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            return body.toString();
        }

        private void send() {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(resolveUrl(url)).openConnection();
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(encodeParams().getBytes("UTF-8"));
                out.close();

                int status = connection.getResponseCode();
                if (status < 200 || status >= 300) {
                    deliverError(new AdError(status, connection.getResponseMessage()));
                    return;
                }
                String text = readAll(connection.getInputStream()).trim();
                deliverSuccess(text.isEmpty() ? new JSONObject() : new JSONObject(text));
            } catch (Exception e) {
                Logger2.log("HttpClient", url + ": " + e);
                deliverError(new AdError(-1, String.valueOf(e.getMessage())));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private void deliverSuccess(final JSONObject object) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSuccess(object);
                    }
                }
            });
        }

        private void deliverError(final AdError error) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }
            });
        }
    }
}
