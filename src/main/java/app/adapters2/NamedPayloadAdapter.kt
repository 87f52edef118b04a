/*
 * Reads and writes AchievementUnlock: two required strings and a required value of any JSON shape.
 * fromJson collects fields by index until selectName stops matching, then insists all three were
 * seen. writeValue emits the three names in field order.
 */
package app.adapters2

import app.graphql2.AchievementUnlock
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedPayloadAdapter : Adapter<AchievementUnlock> {
  init {
    // Set before any string below is decoded.
    ItemListAdapter5.jhtState = 1799
  }

  /**
   * fromJson's indexes 0, 1 and 2 follow this order: name, key, then timestamp value.
   */
  private val FIELD_NAMES = listOf(ItemListAdapter5.decodeString(""), ItemListAdapter5.decodeString(""), ItemListAdapter5.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementUnlock {
     var achievementName: String? = null
     var idempotentKey: String? = null
     // Typed Any because AnyAdapter returns whatever the JSON holds, such as a map, list, string,
     // number or boolean.
     var unlockedAt: Any? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> idempotentKey = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> unlockedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each !! throws NullPointerException if its field never appeared; for unlockedAt, a JSON null
    // has the same effect, since AnyAdapter reads it as null.
    return AchievementUnlock(
        achievementName = achievementName!!,
        idempotentKey = idempotentKey!!,
        unlockedAt = unlockedAt!!
    )
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementUnlock) {
    writer.name(ItemListAdapter5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
    writer.name(ItemListAdapter5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
    writer.name(ItemListAdapter5.decodeString(""))
    // AnyAdapter writes the stored value according to its runtime type.
    AnyAdapter.toJson(writer, customScalarAdapters, value.unlockedAt)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementUnlock) {
    writeValue(writer, customScalarAdapters, value)
  }
}
