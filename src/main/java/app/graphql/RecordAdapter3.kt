/*
 * Builds a DetailData from seven JSON fields and writes it back out: three required strings, three
 * values of any JSON shape and an optional Int. fromJson collects each field by its index in
 * fieldNames and constructs the result when selectName reports no more known names. toJson writes
 * all seven names in that same index order. Both methods expect the reader or writer to already be
 * positioned inside the object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

public object RecordAdapter3 : Adapter<DetailData> {
    /**
     * Index 0 is title, 1 subtitle, 2 image, 3 link, 4 badge, 5 the value stored as extra, 6
     * count; every branch in fromJson and every write in toJson depends on this order.
     */
    private val fieldNames = listOf(
        StringDecoder2.decryptString(
            StringTable.stringAt(
                17,
            ),
        ),
        StringDecoder2.decryptString(
            "",
        ),
        StringDecoder2.decryptString(
            "",
        ),
        StringDecoder2.decryptString(
            "",
        ),
        StringDecoder2.decryptString(
            "",
        ),
        StringDecoder2.decryptString(
            "",
        ),
        StringDecoder2.decryptString(
            "",
        ),
    )

    public override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): DetailData {
        var title: String? = null
        var subtitle: String? = null
        var image: Any? = null
        var link: String? = null
        var badge: Any? = null
        var detailActivity: Any? = null
        var count: Int? = null
        // For input carrying only title, subtitle and link, the loop sets those three, selectName
        // then returns -1, and the result has image, badge, extra and count null.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
                // NullableAnyAdapter accepts whatever JSON value appears, such as an object,
                // array, number, string, boolean or null, with no fixed type.
                2 -> image = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                3 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> badge = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                // Read into detailActivity but passed to DetailData as extra; toJson writes it
                // back from extra under the index 5 name.
                5 -> detailActivity =
                    NullableAnyAdapter.fromJson(reader, customScalarAdapters)

                6 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> return DetailData(
                    title = title!!,
                    subtitle = subtitle!!,
                    image = image,
                    link = link!!,
                    badge = badge,
                    extra = detailActivity,
                    count = count,
                )
            }
        }
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DetailData,
    ) {
        writer.name(
            StringDecoder2.decryptString(
                StringTable.stringAt(
                    17,
                ),
            ),
        )
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name(
            StringDecoder2.decryptString(
                "",
            ),
        )
        StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name(
            StringDecoder2.decryptString(
                "",
            ),
        )
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.image)
        writer.name(
            StringDecoder2.decryptString(
                "",
            ),
        )
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
        writer.name(
            StringDecoder2.decryptString(
                "",
            ),
        )
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.badge)
        writer.name(
            StringDecoder2.decryptString(
                "",
            ),
        )
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.extra)
        writer.name(
            StringDecoder2.decryptString(
                "",
            ),
        )
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
    }
}
