/*
 * Decodes and encodes HomePageData, which has two optional fields read by name. The first is an
 * object parsed by ConditionalNodeAdapter3 through a buffered adapter. The second is a list of
 * objects, each parsed by TextWithRefAdapter. The field names are matched in any order, and
 * writeValue emits them in a fixed order using the same decoded names.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.HomePageData
import app.graphql2.SectionListPageRef
import app.graphql2.ArtworkEntity

object ListHolderAdapter4 : Adapter<HomePageData> {
    /**
     * The position in this list is the index that selectName returns: 0 is the home page field and
     * 1 is the asset list.
     */
    private val RESPONSE_NAMES = listOf(StringDecoder5.decodeString(""), StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomePageData {
        var pinotGamesSdkHomePage: SectionListPageRef? = null
        var globalAssets: List<ArtworkEntity>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so that ConditionalNodeAdapter3 can rewind
                // inside it, and nullable() turns a JSON null into a Kotlin null.
                0    -> pinotGamesSdkHomePage = ConditionalNodeAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // nullable() wraps only the list itself, so the whole list may be null but an
                // element may not.
                1    -> globalAssets = TextWithRefAdapter.obj()
                    .list()
                    .nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Either field is null when its name never appears in the object.
        return HomePageData(pinotGamesSdkHomePage, globalAssets)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomePageData, ) {
        writer.name(StringDecoder5.decodeString(""))
        ConditionalNodeAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.pinotGamesSdkHomePage)
        writer.name(StringDecoder5.decodeString(""))
        TextWithRefAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.globalAssets)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomePageData) {
        writeValue(writer, customScalarAdapters, value)
    }
}
