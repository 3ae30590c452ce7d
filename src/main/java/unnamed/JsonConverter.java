/*
 * Pairs a serializer and a deserializer built with the same debug flag and delegates both
 * directions to them. Registered adapters go only to the deserializer, so they change fromJson and
 * never toJson.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;

public class JsonConverter {
	public ObjectSerializer serializer;
	public JsonDeserializer deserializer;

	public JsonConverter() {
		this(false);
	}

	public JsonConverter(Boolean debug) {
		serializer = new ObjectSerializer(debug);
		deserializer = new JsonDeserializer(debug);
	}

	public @Nullable <T> T fromJson(String json, Type type) {
		return deserializer.fromJson(json, type);
	}

	public void registerAdapter(Type type, JsonDeserializer.FieldDeserializer fd) {
		deserializer.registerDeserializer(type, fd);
	}

	public @Nullable String toJson(Object obj) {
		return serializer.toJson(obj);
	}
}
