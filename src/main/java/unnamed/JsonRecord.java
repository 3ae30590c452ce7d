/*
 * Abstract record holding a JSONObject, a timestamp and a key set; the constructor copies keySet,
 * so later changes to the caller's set are not seen.
 */
package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class JsonRecord extends BaseRecord {  
	public final HashSet<String> keys;
	public final JSONObject json;
	public final long timestamp;
	
	public JsonRecord(BaseRecord.Node node, HashSet<String> keySet, JSONObject json, long timestamp) {
		super(node);
		this.keys = new HashSet<String>(keySet);
		this.json = json;
		this.timestamp = timestamp;
	}
}
