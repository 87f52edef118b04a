/*
 * Converts a HandleConfigHolder to and from a JSON object with one optional nested field, which is
 * read and written through ItemEntityAdapter wrapped in obj(true) and nullable().
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemWrapperAdapter : Adapter<HandleConfigHolder> {
    const val SIZE = 8
    private val NAMES: List<String> = listOf(StringValueAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HandleConfigHolder {
        var holder: FeatureConfigHolder? = null

        // No field is required. If the name never appears, or its value is JSON null, holder stays
        // null and the result is built with null instead of failing.
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> holder = ItemEntityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> return HandleConfigHolder(holder)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HandleConfigHolder) {
        writer.name(StringValueAdapter.decryptString(""))
        ItemEntityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.handleConfiguration)
    }
}
