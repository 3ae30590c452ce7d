/*
 * Builds Java objects from JSON text by reflection. fromJson sends arrays to list parsing and
 * objects to deserializeObject, which creates an instance with newInstance, fills it key by key
 * through fillObject, then runs any FieldDeserializer registered for that type. Each field value
 * first goes through a registered value reader and otherwise falls back to list or nested-object
 * parsing. When no instance can be created, deserializeMap builds a HashMap target instead. Most
 * failures are logged and become null rather than an exception.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDeserializer extends JsonParserBase {
    public static final String TAG = "hk2";
    /**
     * Stays null until the first registerDeserializer call; lookups compare Type keys, so a custom
     * step fires only for a type equal to the one requested.
     */
    public HashMap<Type, FieldDeserializer> deserializers;

    public interface FieldDeserializer {
        void deserialize(JSONObject jsonObject, Object instance);
    }

    public JsonDeserializer(boolean caseSensitive) {
        super(caseSensitive);
    }

    /**
     * Leading whitespace is ignored when choosing array or object parsing; null input and any
     * parse failure both return null.
     */
    @Nullable
    public <T> T fromJson(String json, Type classOfT) {
        try {
            if (json == null) return null;
            if (json.trim().startsWith("[")) {
                return (T) deserializeArrayTop(new JSONArray(json), classOfT);
            }
            JSONObject jsonObject = new JSONObject(json);
            return (T) deserializeObject(jsonObject, classOfT);
        } catch (Exception ex) {
            LogUtil.error(TAG, String.format("Failed to convert json to class type = %s, exception = %s", classOfT.toString(), ex.getLocalizedMessage()));
        }
        return null;
    }

    /**
     * classOfT must be a ParameterizedType whose first argument is the item type; any other Type
     * fails the cast, is logged, and yields null.
     */
    public final Object deserializeArrayTop(JSONArray jsonArray, Type classOfT) {
        try {
            return deserializeList(jsonArray, (ParameterizedType) classOfT);
        } catch (Exception ex) {
            LogUtil.error(TAG, String.format("de-Serializing data= %s failed with exception= %s", jsonArray.toString(), ex.getLocalizedMessage()));
        }
        return null;
    }

    @Nullable
    public <T> T deserializeNested(JSONObject jsonObject, Type classOfT) {
        if (jsonObject == null) return null;

        return (T) deserializeObject(jsonObject, classOfT);
    }

    /**
     * Returns the first non-null field that isFieldIncluded accepts and that matches the key, so
     * the array's order decides between duplicates.
     */
    @Nullable
    public final Field findField(Field[] fields, String key) {
        for (Field field : fields) {
            if (field == null) continue;
            if (isFieldIncluded(field) && matchesField(field, key)) {
                return field;
            }
        }
        return null;
    }

    /**
     * Every element must be a JSON object, or getJSONObject throws; items that deserialize to null
     * are left out of the list.
     */
    public final ArrayList deserializeList(JSONArray jsonArray, ParameterizedType parameterizedType) throws JSONException {
        final Type listItemType = parameterizedType.getActualTypeArguments()[0];
        final ArrayList items = newList(listItemType.getClass());
        for (int i = 0; i < jsonArray.length(); i++) {
            final JSONObject json = jsonArray.getJSONObject(i);
            final Object item = deserializeNested(json, listItemType);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The custom deserializer runs after fillObject, so it can overwrite reflected fields; a
     * failed fill returns null, and a null instance switches to the map path.
     */
    public final Object deserializeObject(JSONObject jsonObject, Type classOfT) {
        try {
            final Object newObject = newInstance(classOfT);
            if (newObject != null) {
                if (!fillObject(jsonObject, newObject)) {
                    return null;
                }

                invokeCustomDeserializer(jsonObject, classOfT, newObject);
                return newObject;
            }
            return deserializeMap(classOfT, jsonObject);
        } catch (Exception ex) {
            LogUtil.error(TAG, String.format("de-Serializing data= %s failed with exception= %s", jsonObject.toString(), ex.getLocalizedMessage()));
        }
        return null;
    }

    public final void invokeCustomDeserializer(JSONObject jsonObject, Type classOfT, Object newObject) {
        if (deserializers == null) return;
        if (deserializers.containsKey(classOfT)) {
            FieldDeserializer fieldDeserializer = deserializers.get(classOfT);
            if (fieldDeserializer != null) {
                fieldDeserializer.deserialize(jsonObject, newObject);
            }
        }
    }

    /**
     * Used only when the raw type accepts a HashMap and both type arguments can be instantiated.
     * Keys stay JSON strings; each value comes from a value reader for the value class or else a
     * nested object, and a single value that yields null makes the whole map null.
     */
    public final Object deserializeMap(Type classOfT, JSONObject jsonObject) throws Exception {
        if (TypeUtils.getRawType(classOfT).isAssignableFrom(HashMap.class)) {
            Type parameterType = TypeUtils.canonicalize(classOfT);
            Type[] actualTypes = ((TypeUtils.ParameterizedTypeImpl) parameterType).getActualTypeArguments();
            final Object firstInstance = newInstance(actualTypes[0]);
            final Object secondInstance = newInstance(actualTypes[1]);
            if (firstInstance != null && secondInstance != null) {
                final Class<?> actualClass = secondInstance.getClass();
                final HashMap<Object, Object> map = newMap(firstInstance.getClass(), actualClass);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object item = readCustomValue(actualClass, key, jsonObject);
                    if (item != null) {
                        map.put(key, item);
                    } else {
                        final JSONObject json = jsonObject.getJSONObject(key);
                        item = deserializeNested(json, actualClass);
                        if (item != null) {
                            map.put(key, item);
                        } else {
                            return null;
                        }
                    }
                }
                return map;
            }
        }
        return null;
    }

    /**
     * A matching SerializedName2 value wins, but an annotated field still matches its own Java
     * name; a field with an empty name matches nothing else.
     */
    public final boolean matchesField(final Field field, final String key) {
        SerializedName2 annotation = field.getAnnotation(SerializedName2.class);
        if (annotation != null && annotation.value().equals(key)) {
            return true;
        } else if (TextUtils.isEmpty(field.getName())) {
            return false;
        }
        return field.getName().equals(key);
    }

    /**
     * A null key, a null object or no reader for the class all give null, which callers treat as
     * no custom value.
     */
    @Nullable
    public final Object readCustomValue(final Class<?> fieldClass, final String key, final JSONObject jsonObject) {
        if (key == null || jsonObject == null) return null;
        final ReaderRegistry.ValueReader reader = getValueReader(fieldClass);
        if (reader != null) {
            return reader.read(key, jsonObject);
        }
        return null;
    }

    /**
     * False means the reader gave no value, so setFieldFromJson falls back to generic parsing;
     * otherwise the result of setFieldValue is returned.
     */
    public final boolean setCustomField(final Field field, final String key, final Object fieldInstance, final JSONObject jsonObject) {
        Object data = readCustomValue(field.getType(), key, jsonObject);
        if (data == null) {
            return false;
        } else {
            return setFieldValue(field, fieldInstance, readCustomValue(field.getType(), key, jsonObject));
        }
    }

    /**
     * Text beginning with "[" goes to parseArrayField, and text beginning with "{" becomes a
     * nested object typed by the field's generic type; any other value with no reader, or an array
     * that fails to parse, leaves the field unchanged.
     */
    public final void setFieldFromJson(final JSONObject jsonObject, final Object fieldInstance,
                                  final String key, final Field field) throws JSONException {
        boolean status = setCustomField(field, key, fieldInstance, jsonObject);
        if (!status) {
            final String data = jsonObject.getString(key);
            final Type fieldType = field.getGenericType();
            boolean isList = parseArrayField(field, fieldType, data, fieldInstance);
            if (!isList) {
                if (data.trim().startsWith("{")) {
                    final JSONObject json = jsonObject.getJSONObject(key);
                    final Object obj = deserializeNested(json, fieldType);
                    setFieldValue(field, fieldInstance, obj);
                }
            }
        }
    }

    /**
     * The field's generic type must be parameterized for the list cast; a parse or cast failure is
     * logged and reported as false.
     */
    public final boolean parseArrayField(Field field, Type fieldType, String data, Object fieldInstance) {
        if (data.trim().startsWith("[")) {
            try {
                final JSONArray jsonArray = new JSONArray(data);
                final Object list = deserializeList(jsonArray, (ParameterizedType) fieldType);
                setFieldValue(field, fieldInstance, list);
                return true;
            } catch (Exception ex) {
                LogUtil.error(TAG, "Failed to parse value to JSONArray error message " + ex.getLocalizedMessage());
            }
        }
        return false;
    }

    /**
     * Non-accessible fields are made accessible around the write; any exception is logged and
     * reported as false rather than thrown.
     */
    public static boolean setFieldValue(Field field, Object objToSet, Object value) {
        try {
            if (field.isAccessible()) {
                field.set(objToSet, value);
            } else {
                field.setAccessible(true);
                field.set(objToSet, value);
                field.setAccessible(false);
            }
        } catch (Exception e) {
            LogUtil.error(TAG, "Failed to set data to class object");
            return false;
        }
        return true;
    }

    /**
     * A key with no matching field is copied as a string when the instance is a Map and is ignored
     * otherwise; the first exception stops the fill and returns false, so deserializeObject drops
     * the partly filled object.
     */
    public final boolean fillObject(final JSONObject jsonObject, final Object fieldInstance) {
        final Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            final Field[] fields = getFields(fieldInstance);
            if (fields != null) {
                final String key = keys.next();
                try {
                    final Field field = findField(fields, key);
                    if (field == null) {
                        if (fieldInstance instanceof Map) {
                            final String data = jsonObject.getString(key);
                            ((Map) fieldInstance).put(key, data);
                        }
                    } else {
                        setFieldFromJson(jsonObject, fieldInstance, key, field);
                    }
                } catch (Exception ex) {
                    LogUtil.error(TAG, "Failed parsing " + key);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The map is created on first use; registering the same type again replaces the earlier
     * deserializer.
     */
    public void registerDeserializer(Type classOfT, FieldDeserializer deserializer) {
        if (deserializers == null) deserializers = new HashMap<>();
        deserializers.put(classOfT, deserializer);
    }
}
