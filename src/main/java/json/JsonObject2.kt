package json

import org.json.JSONArray
import org.json.JSONObject

/** A JSON object of the MSL requests and responses: its members by name in [map]. */
class JsonObject2() {

    @JvmField
    val map: LinkedHashMap<String, Any?> = LinkedHashMap()

    /** Reads the members of a JSON text. */
    constructor(text: String) : this() {
        val source = JSONObject(text)
        for (key in source.keys()) {
            map[key] = read(source.get(key))
        }
    }

    fun put(value: Any?, key: String): JsonObject2 {
        map[key] = value
        return this
    }

    fun getObject(key: String): JsonObject2 = map[key] as JsonObject2

    fun getString(key: String): String = map[key] as String

    fun getInt(key: String): Int = (map[key] as Number).toInt()

    fun getLong(key: String): Long = (map[key] as Number).toLong()

    fun optString(key: String, fallback: String?): String? = map[key] as? String ?: fallback

    override fun toString(): String = write(this).toString()

    companion object {
        private fun read(value: Any?): Any? = when (value) {
            is JSONObject -> JsonObject2(value.toString())
            is JSONArray -> (0 until value.length()).map { read(value.get(it)) }
            JSONObject.NULL -> null
            else -> value
        }

        private fun write(value: Any?): Any? = when (value) {
            is JsonObject2 -> JSONObject().also { out -> value.map.forEach { (key, member) -> out.put(key, write(member)) } }
            is List<*> -> JSONArray().also { out -> value.forEach { out.put(write(it)) } }
            null -> JSONObject.NULL
            else -> value
        }
    }
}
