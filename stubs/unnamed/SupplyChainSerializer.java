// Stand-in for part of the velsavia UCX SDK (its internals, renamed into this package; the SDK is not served by any registry here).
// Writes a supply chain object ({ver, complete, nodes: [{asi, sid, hp, rid, name, domain}]}) in
// the string form of a request parameter: "ver,complete!asi,sid,hp,rid,name,domain!...", each
// node value URL-encoded.
package unnamed;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

public class SupplyChainSerializer {
    private static final String[] NODE_FIELDS = {"asi", "sid", "hp", "rid", "name", "domain"};

    public static String serialize(JSONObject chain) {
        if (chain == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        out.append(chain.optString("ver", "1.0")).append(',').append(chain.optInt("complete", 0));
        JSONArray nodes = chain.optJSONArray("nodes");
        for (int i = 0; nodes != null && i < nodes.length(); i++) {
            JSONObject node = nodes.optJSONObject(i);
            out.append('!');
            for (int f = 0; f < NODE_FIELDS.length; f++) {
                if (f > 0) out.append(',');
                String value = node == null ? "" : node.optString(NODE_FIELDS[f], "");
                out.append(Uri.encode(value));
            }
        }
        return out.toString();
    }
}
