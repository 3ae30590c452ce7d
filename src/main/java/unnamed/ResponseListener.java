package unnamed;

import org.json.JSONObject;

/**
 * The answer of an HttpClient request, on the main thread: the parsed JSON body, or the error.
 */
public interface ResponseListener {
    void onSuccess(JSONObject object);

    void onError(AdError adError);
}
