/*
 * Adds the general message to the base event report's JSON under "generalMessage" and names the
 * event "GeneralEvent".
 */
package unnamed;

import org.json.JSONObject;

// Event report that carries a general message.
public class GeneralEventReport extends BaseEventReport {
    public static final String TAG = "tj2";
    public final String generalMessage;

    public GeneralEventReport(String generalMessage) {
        this.generalMessage = generalMessage;
    }

    @Override
    public JSONObject getJsonBody() {
        try {
            JSONObject jsonObject = super.getJsonBody();
            jsonObject.put("generalMessage", JsonUtils.toJson(generalMessage));
            return jsonObject;
        } catch (Exception e) {
            LogUtil.log(TAG, "GlobalMessageReport | getJsonBody | Failed to extract Json from object.");
            return new JSONObject();
        }
    }

    @Override
    public String getEventName() {
        return "GeneralEvent";
    }
}
