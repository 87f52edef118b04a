/*
 * Maps AchievementsData, which holds one required list of AchievementNode, to and from JSON.
 * LinkAdapter handles each element through obj(true).list().
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql2.AchievementsData
import app.graphql2.AchievementNode

object ItemListAdapter : Adapter<AchievementsData> {
    init {
        decoderState = 1799
    }

    private val RESPONSE_FIELDS = listOf(
        decodeString(""),
    )
    const val size = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementsData {
        var achievements: List<AchievementNode>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // list() reads a JSON array, and obj(true) buffers each element object so
                // LinkAdapter can rewind within it.
                0 -> achievements = LinkAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // achievements!! throws when the key never appeared, while an empty array gives an empty
        // list and passes.
        return AchievementsData(
            ngpAchievements = achievements!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementsData) {
        writer.name(decodeString(""))
        // The list is written as an array under the single key, keeping its element order.
        LinkAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.ngpAchievements)
    }
}
