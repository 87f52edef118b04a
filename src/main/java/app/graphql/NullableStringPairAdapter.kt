/*
 * Converts between JSON and ServerConfig, which is an optional url and key. fromJson reads both
 * fields through NullableStringAdapter in any order. toJson writes url and then key, with names
 * decoded from the same inputs that RESPONSE_NAMES uses.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object NullableStringPairAdapter : Adapter<ServerConfig> {
    /**
     * The position of each name sets the index that selectName returns: 0 for the url field and 1
     * for the key field.
     */
    private val RESPONSE_NAMES: List<String> = listOf(StringDecoder2.decryptString(StringTable.get(7)),
        StringDecoder2.decryptString(""))
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerConfig {
        var url: String? = null
        var key: String? = null
        while (true) {
            // A missing or null field leaves url or key null; nothing in this loop throws for an
            // absent field.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ServerConfig(url, key)
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerConfig) {
        // The name is decoded from the same table entry as RESPONSE_NAMES[0], so reading and
        // writing use one field name.
        writer.name(StringDecoder2.decryptString(StringTable.get(7))).let { 
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url) }
        writer.name(StringDecoder2.decryptString("")).let { 
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.key) }
    }
}
