// Stand-in for the Taboola SDK's reflective JSON parts (served only from Taboola's own repository,
// not reachable here) that its renamed JSON converter (unnamed.JsonConverter, JsonDeserializer)
// builds on: the parser base with its instance and field helpers, the value readers of simple
// types, the type helpers, the field name annotation and the object serializer.
package unnamed

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

/** The JSON name of a field, when it is not the field's own name. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class SerializedName2(val value: String)

object TypeUtils {
    class ParameterizedTypeImpl(private val raw: Type, private val owner: Type?, private val arguments: Array<Type>) :
        ParameterizedType {
        override fun getActualTypeArguments(): Array<Type> = arguments.clone()
        override fun getRawType(): Type = raw
        override fun getOwnerType(): Type? = owner
    }

    /** [type] in the helpers' own form. */
    @JvmStatic
    fun canonicalize(type: Type): Type =
        if (type is ParameterizedType && type !is ParameterizedTypeImpl) {
            ParameterizedTypeImpl(type.rawType, type.ownerType, type.actualTypeArguments)
        } else {
            type
        }

    @JvmStatic
    fun getRawType(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        else -> Any::class.java
    }
}

/** Reads the JSON values of the simple types. */
object ReaderRegistry {
    fun interface ValueReader {
        fun read(key: String, json: JSONObject): Any?
    }

    private val readers: Map<Class<*>, ValueReader> = mapOf(
        String::class.java to ValueReader { key, json -> json.getString(key) },
        Int::class.javaPrimitiveType!! to ValueReader { key, json -> json.getInt(key) },
        Int::class.javaObjectType to ValueReader { key, json -> json.getInt(key) },
        Long::class.javaPrimitiveType!! to ValueReader { key, json -> json.getLong(key) },
        Long::class.javaObjectType to ValueReader { key, json -> json.getLong(key) },
        Double::class.javaPrimitiveType!! to ValueReader { key, json -> json.getDouble(key) },
        Double::class.javaObjectType to ValueReader { key, json -> json.getDouble(key) },
        Float::class.javaPrimitiveType!! to ValueReader { key, json -> json.getDouble(key).toFloat() },
        Float::class.javaObjectType to ValueReader { key, json -> json.getDouble(key).toFloat() },
        Boolean::class.javaPrimitiveType!! to ValueReader { key, json -> json.getBoolean(key) },
        Boolean::class.javaObjectType to ValueReader { key, json -> json.getBoolean(key) }
    )

    @JvmStatic
    fun readerOf(type: Class<*>): ValueReader? = readers[type]
}

/** What the JSON reader and writer share: making instances and finding the fields they fill. */
open class JsonParserBase(val caseSensitive: Boolean) {

    /** A new instance of [type] through its no-argument constructor, or null when it has none. */
    fun newInstance(type: Type): Any? = try {
        val raw = TypeUtils.getRawType(type)
        if (raw.isInterface || Modifier.isAbstract(raw.modifiers)) {
            null
        } else {
            raw.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        }
    } catch (e: Exception) {
        null
    }

    fun newList(type: Class<*>): ArrayList<Any?> = ArrayList()

    fun newMap(keyType: Class<*>, valueType: Class<*>): HashMap<Any, Any?> = HashMap()

    /** Static, transient and compiler-made fields are left out. */
    fun isFieldIncluded(field: Field): Boolean =
        !Modifier.isStatic(field.modifiers) && !Modifier.isTransient(field.modifiers) && !field.isSynthetic

    fun getValueReader(type: Class<*>): ReaderRegistry.ValueReader? = ReaderRegistry.readerOf(type)

    /** The fields of [instance]'s class and its superclasses. */
    fun getFields(instance: Any): Array<Field> {
        val fields = ArrayList<Field>()
        var type: Class<*>? = instance.javaClass
        while (type != null && type != Any::class.java) {
            fields.addAll(type.declaredFields)
            type = type.superclass
        }
        return fields.toTypedArray()
    }
}

/** Writes an object's fields as JSON, under their SerializedName2 names where given. */
class ObjectSerializer(private val debug: Boolean) : JsonParserBase(true) {

    fun toJson(obj: Any?): String? = try {
        if (obj == null) null else toValue(obj).toString()
    } catch (e: Exception) {
        LogUtil.error("ObjectSerializer", "Failed to convert object to json: ${e.message}")
        null
    }

    private fun toValue(value: Any?): Any = when (value) {
        null -> JSONObject.NULL
        is String, is Number, is Boolean -> value
        is Collection<*> -> JSONArray().apply { value.forEach { put(toValue(it)) } }
        is Map<*, *> -> JSONObject().apply { value.forEach { (k, v) -> put(k.toString(), toValue(v)) } }
        else -> JSONObject().apply {
            for (field in getFields(value)) {
                if (!isFieldIncluded(field)) continue
                field.isAccessible = true
                val name = field.getAnnotation(SerializedName2::class.java)?.value ?: field.name
                put(name, toValue(field.get(value)))
            }
        }
    }
}
