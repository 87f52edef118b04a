/*
 * Converts a LocalizedDescriptionHolder to and from a JSON object with one nullable nested
 * description, read and written through ResultAdapter.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.LocalizedDescriptionHolder
import app.graphql2.LocalizedStringRef

object WrappedObjectAdapter : Adapter<LocalizedDescriptionHolder> {
    init {
        StringCipher.seed = 1799
    }

    /**
     * This is built after init sets the StringCipher seed, because initializers run in textual
     * order. toJson decodes the same argument, so reading and writing use the same key.
     */
    private val FIELD_NAMES = listOf(StringCipher.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedDescriptionHolder {
        var localizedDescription: LocalizedStringRef? = null
        while (reader.selectName(FIELD_NAMES) == 0) {
            localizedDescription = ResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        }
        // A missing key and an explicit JSON null both yield a holder whose localizedDescription
        // is null.
        return LocalizedDescriptionHolder(localizedDescription)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalizedDescriptionHolder) {
        writer.name(StringCipher.decode(""))
        ResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
    }
}
