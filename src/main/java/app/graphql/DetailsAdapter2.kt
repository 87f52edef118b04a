/*
 * Reads and writes an ItemData object as JSON for the Apollo runtime, handing each of its twelve
 * fields to a scalar, list or nested-object adapter. fromJson loops over the reader's field names
 * until the object ends, then builds ItemData from whatever it collected, and any field that never
 * appeared stays null. toJson writes the same twelve names in the same order. Neither method opens
 * or closes the JSON object itself, so the adapter is used wrapped, for example by obj(), which
 * does that around it.
 */
package app.graphql

import app.adapters.ScalarUrlAdapter
import app.graphql.input.ImageData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object DetailsAdapter2 : Adapter<ItemData> {
  @JvmField
  var flowGuard = 4601
  /**
   * A name's position in this list is the index selectName returns. The order must therefore match
   * the branches in fromJson and the write order in toJson; reordering one without the others puts
   * values into the wrong properties.
   */
  private val fieldNames = listOf(
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString("")
  )
  const val bufferSize = 8
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemData {
    var summary: OwnerData? = null
    var image: ImageData? = null
    var title: String? = null
    var tags: List<String>? = null
    var description: String? = null
    var priority: Int? = null
    var status: Tagline? = null
    var category: NameWrapper? = null
    var owner: GameModeInfo? = null
    var items: List<KeyUrlPair>? = null
    var links: List<LinkPair>? = null
    var comments: List<GameItem?>? = null
    
    // selectName gives the index of the next listed name, or -1 once the object has no more names,
    // which falls to the else branch and ends the loop. A name that appears twice overwrites the
    // earlier value.
    while (true) {
      when (reader.selectName(fieldNames)) {
        // Each nested object is read through obj(), which enters and leaves the JSON object around
        // the inner adapter. nullable() lets a JSON null through as null.
        0 -> summary = TwoStringDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // The value read here is stored in ItemData's timestamp property, and toJson writes it
        // back from that same property.
        1 -> image = ScalarUrlAdapter.nullable().fromJson(reader, customScalarAdapters)
        2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The list as a whole may be null, but its elements go through plain StringAdapter, so
        // each element must be a string.
        3 -> tags = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> priority = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> {
          status = LabelAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // Opaque guard: never taken while flowGuard keeps its initial value.
          if (flowGuard <= 4600) {
            while (true) {
              val current = flowGuard
              when (current + 182) {
                86 -> {
                  while (true) {
                    flowGuard += current
                  }
                }
                205 -> {
                  while (true) {
                    flowGuard %= 36
                  }
                }
                337 -> {
                  while (true) {
                    flowGuard = flowGuard xor 0xf80
                  }
                }
              }
            }
          }
        }
        7 -> category = StringDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        8 -> owner = ListPageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        9 -> items = StringPairAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        10 -> links = StringPairAdapter2.obj().list().nullable().fromJson(reader, customScalarAdapters)
        // The order of wrappers matters. The inner nullable() lets each element be null and the
        // outer one lets the whole list be null, matching List<GameItem?>?. obj(true) is the
        // buffered form, which reads the element object in full before CollectionAdapter parses
        // it.
        11 -> {
          comments = CollectionAdapter.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
        }
        else -> break
      }
    }
    // No field is required, so an object with none of the listed names yields an ItemData with
    // every property null.
    return ItemData(
      summary = summary,
      timestamp = image,
      title = title,
      tags = tags,
      description = description,
      priority = priority,
      status = status,
      category = category,
      owner = owner,
      items = items,
      links = links,
      comments = comments
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemData
  ) {
    // Every name is written even when its value is null, as a JSON null, so the output always
    // carries all twelve fields.
    writer.name(StringValueAdapter.decryptString(""))
    TwoStringDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.summary)
    writer.name(StringValueAdapter.decryptString(""))
    ScalarUrlAdapter.nullable().toJson(writer, customScalarAdapters, value.timestamp)
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tags)
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name(StringValueAdapter.decryptString(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.priority)
    writer.name(StringValueAdapter.decryptString(""))
    LabelAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.status)
    writer.name(StringValueAdapter.decryptString(""))
    StringDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.category)
    writer.name(StringValueAdapter.decryptString(""))
    ListPageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
    writer.name(StringValueAdapter.decryptString(""))
    StringPairAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
    writer.name(StringValueAdapter.decryptString(""))
    StringPairAdapter2.obj().list().nullable().toJson(writer, customScalarAdapters, value.links)
    writer.name(StringValueAdapter.decryptString(""))
    CollectionAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.comments)
  }
}
