/*
 * Reads and writes the details fragment as a flat JSON object of eleven fields. fromJson maps the
 * index that selectName returns to one field: two required strings, a nullable string, three
 * nullable booleans, another nullable string and four nested nullable objects handled by their own
 * adapters. writeShowDetails emits the same eleven keys in the same order. ItemAdapter calls it
 * right after writing the type name, so both land in one object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

object ShowDetailsAdapter : Adapter<DetailsFragment2> {
    /**
     * Each entry's position is its branch number in fromJson, and writeShowDetails looks the names
     * up again in the same order, so adding or moving a name means changing all three places
     * together.
     */
    private val FIELD_NAMES = listOf(
        StringDecryptor.s(StringTable.get(15)),
        StringDecryptor.s(StringTable.get(16)),
        StringDecryptor.s(""),
        StringDecryptor.s(""),
        StringDecryptor.s(""),
        StringDecryptor.s(""),
        StringDecryptor.s(""),
        StringDecryptor.s(""),
        StringDecryptor.s(""),
        StringDecryptor.s(""),
        StringDecryptor.s(""),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailsFragment2 {
        var primaryName: String? = null
        var secondaryName: String? = null
        var optionalName: String? = null
        var flagOne: Boolean? = null
        var flagTwo: Boolean? = null
        var flagThree: Boolean? = null
        var note: String? = null
        var owner: UrlHolder? = null
        var metadata: HandleHolder? = null
        var extra: PaymentOption? = null
        var summary: LanguagePreference? = null

        // Keys may arrive in any order and each match stores its value. The loop stops at the
        // first result outside 0 to 10, and fields never seen stay null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> {
                    primaryName = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    secondaryName = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                2 -> {
                    optionalName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                3 -> {
                    flagOne = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                }
                4 -> {
                    flagTwo = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                }
                5 -> {
                    flagThree = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                }
                6 -> {
                    note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                7 -> {
                    // obj() reads a nested JSON object with the given adapter, and nullable()
                    // turns a JSON null into a Kotlin null instead of calling that adapter.
                    owner = StringValueAdapter5.obj().nullable().fromJson(reader, customScalarAdapters)
                }
                8 -> {
                    metadata = SingleObjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }
                9 -> {
                    // Only this field uses obj(true), which buffers the nested object before
                    // EntityTypeAdapter reads it.
                    extra = EntityTypeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                }
                10 -> {
                    summary = TagAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        // Reads a string field of DetailsFragment2; the value itself is not used.
        val finalLabel = DetailsFragment2.labelAfterF
        // The !! on the first two names throws NullPointerException when either key was missing or
        // the loop stopped before reaching it; the other nine fields may be null.
        return DetailsFragment2(
            primaryName = primaryName!!,
            secondaryName = secondaryName!!,
            optionalName = optionalName,
            flagOne = flagOne,
            flagTwo = flagTwo,
            flagThree = flagThree,
            note = note,
            owner = owner,
            metadata = metadata,
            extra = extra,
            summary = summary
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DetailsFragment2) {
        writeShowDetails(writer, customScalarAdapters, value)
    }

    /**
     * Every key is written, including those whose value is null, which become JSON null. The first
     * two keys come from StringTable entries 15 and 16, the same entries FIELD_NAMES uses for
     * indices 0 and 1.
     */
    fun writeShowDetails(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DetailsFragment2,
    ) {
        writer.name(StringDecryptor.s(StringTable.get(15)))
        StringAdapter.toJson(writer, customScalarAdapters, value.primaryName)
        writer.name(StringDecryptor.s(StringTable.get(16)))
        StringAdapter.toJson(writer, customScalarAdapters, value.secondaryName)
        writer.name(StringDecryptor.s(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.optionalName)
        writer.name(StringDecryptor.s(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flagOne)
        writer.name(StringDecryptor.s(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flagTwo)
        writer.name(StringDecryptor.s(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flagThree)
        writer.name(StringDecryptor.s(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
        writer.name(StringDecryptor.s(""))
        StringValueAdapter5.obj().nullable()
            .toJson(writer, customScalarAdapters, value.owner)
        writer.name(StringDecryptor.s(""))
        SingleObjectAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.metadata)
        writer.name(StringDecryptor.s(""))
        EntityTypeAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.extra)
        writer.name(StringDecryptor.s(""))
        TagAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.summary)
    }

    const val SIZE = 8
}
