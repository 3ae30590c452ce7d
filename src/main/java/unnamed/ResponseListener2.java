/*
 * Callback pair for a JSON object result and a separate integer code.
 */
package unnamed;

import org.json.JSONObject;

public interface ResponseListener2 {
    void onResponse(JSONObject response);

    void onCode(int code);
}
