/*
 * Maps MenuPageData, which wraps one optional PageResult, to and from JSON. The nested object is
 * delegated to ConditionalValueAdapter through obj(true).nullable().
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.MenuPageData
import app.graphql2.PageResult

object NullableWrapperAdapter : Adapter<MenuPageData> {
    init {
        decoderState = 1799
    }

    private val RESPONSE_FIELDS = listOf(
        decodeString(""),
    )
    const val size = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MenuPageData {
        var menuPage: PageResult? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // obj(true) buffers the nested object so ConditionalValueAdapter can rewind inside
                // it, and nullable() turns a JSON null into a null menuPage.
                0 -> menuPage = ConditionalValueAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // There is no !! here, so an absent key yields a null pinotGamesSdkMenuPage rather than an
        // exception.
        return MenuPageData(
            pinotGamesSdkMenuPage = menuPage
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MenuPageData) {
        writer.name(decodeString(""))
        // A null page is written as JSON null under the key.
        ConditionalValueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.pinotGamesSdkMenuPage)
    }
}
