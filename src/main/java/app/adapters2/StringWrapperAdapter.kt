/*
 * Decodes and encodes PreferredLanguage, a single required string field. fromJson scans the object
 * for that name, and writeValue writes it back under the same decoded name.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.PreferredLanguage

object StringWrapperAdapter : Adapter<PreferredLanguage> {
    private val RESPONSE_NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferredLanguage {
        var preferredLanguage: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If the name appears more than once, the last value read wins.
                0    -> preferredLanguage = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! throws NullPointerException when the field is missing, so
        // preferredLanguageForGame is never null.
        return PreferredLanguage(preferredLanguageForGame = preferredLanguage!!)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreferredLanguage, ) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.preferredLanguageForGame)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreferredLanguage) {
        writeValue(writer, customScalarAdapters, value)
    }
}
