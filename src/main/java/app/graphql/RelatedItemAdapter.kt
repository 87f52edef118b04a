/*
 * Converts navigation data between JSON and its model, an object holding a type name and up to two
 * inline fragments chosen by that name. Reading finds the type name first. For each fragment it
 * then rewinds to the object's start and reads the fragment only when the type name is among that
 * fragment's possible types. Writing emits the type name followed by whichever fragments are
 * present.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object RelatedItemAdapter : Adapter<PinotNavigationData> {
    private val FIELD_NAMES = listOf(StringDecryptor.s(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotNavigationData {
        var typename: String? = null
        var textpairValue: PackageRef? = null
        var idValue: NodeTypename? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without a type name neither fragment can be chosen, so a missing name fails with
        // IllegalStateException.
        if (typename == null) {
            throw IllegalStateException(StringDecryptor.s(""))
        }

        reader.rewind()
        // evaluate returns true when typename matches one of the listed possible types under the
        // operation's variables; otherwise the first fragment stays null.
        if (possibleTypes(StringDecryptor.s("")).evaluate(
                customScalarAdapters.variables(),
                typename
            )
        ) {
            textpairValue = TextPairAdapter.fromJson(reader, customScalarAdapters)
        }

        // This second rewind is needed because the first fragment read may have moved the reader
        // past the object's fields.
        reader.rewind()
        if (possibleTypes(StringDecryptor.s("")).evaluate(
                customScalarAdapters.variables(),
                typename
            )
        ) {
            idValue = IdAdapter.fromJson(reader, customScalarAdapters)
        }

        return PinotNavigationData(typename!!, textpairValue, idValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotNavigationData) {
        writeRelatedItem(writer, customScalarAdapters, value)
    }

    fun writeRelatedItem(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotNavigationData) {
        writer.name(StringDecryptor.s(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // A null fragment writes nothing, which mirrors reading, where an unmatched fragment is
        // left null.
        if (value.onPinotNavigateToAppStoreAction != null) {
            TextPairAdapter.toJson(writer, customScalarAdapters, value.onPinotNavigateToAppStoreAction)
        }

        if (value.onPinotNavigateToNetflixAppAction != null) {
            IdAdapter.toJson(writer, customScalarAdapters, value.onPinotNavigateToNetflixAppAction)
        }
    }

    const val SIZE = 8
}
