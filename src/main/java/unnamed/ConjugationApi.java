package unnamed;

import org.json.JSONObject;

/**
 * Loads the full conjugation table of a verb from the app's server (through HttpClient, so from
 * the server of its setting): the answer's "result" is the forms, one per line, in the order the
 * conjugation dialog groups them. A failed request, an empty verb or an empty result gives null.
 */
public class ConjugationApi {

    public static final int TYPE_REGULAR = 1;
    public static final int TYPE_IRREGULAR = 2;

    public static final String URL = "https://api.reports.example/lannovik/get_conjugation.php";

    public interface ConjugationCallback {
        void onResult(String result);
    }

    public static void load(String verb, int type, final ConjugationCallback callback) {
        if (verb == null || verb.trim().isEmpty()) {
            callback.onResult(null);
            return;
        }
        HttpClient.RequestBuilder request = HttpClient.newRequest(URL);
        request.addParam("verb", verb.trim());
        request.addParam("type", String.valueOf(type));
        request.addParam("lang", LanguageSettings.INSTANCE.getLearnedLanguage());
        request.setPriority(RequestPriority.HIGH);
        request.execute().setResponseListener(new ResponseListener() {
            @Override
            public void onSuccess(JSONObject object) {
                String result = object.optString("result", "");
                callback.onResult(result.trim().isEmpty() ? null : result);
            }

            @Override
            public void onError(AdError adError) {
                callback.onResult(null);
            }
        });
    }
}
