/*
 * Reads and writes a PageFragment, a GraphQL object whose fixed fields are followed by up to five
 * fragments chosen by the object's typename. fromJson first scans the seven listed fields. Then,
 * for each fragment, it rewinds the reader to the start of the object and lets that fragment's
 * adapter read the same object again, but only when the typename matches the fragment's possible
 * types. write emits the fixed fields and then lets each present fragment adds its fields to the
 * same object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object ItemAdapter7 : Adapter<PageFragment> {
  /**
   * Positions match the when branches in fromJson: 0 to 2 are required strings, and 3 to 6 are
   * nullable values.
   */
  private val fieldNames: List<String> = listOf(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageFragment {
    var typename: String? = null
    var id: String? = null
    var slug: String? = null
    var title: String? = null
    var cover: TrackFeature2? = null
    var subtitle: String? = null
    var badge: PinotSectionData? = null
    while(true) {
      when(reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> cover = NullableFieldsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        5 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj is called with its buffered flag set, so the nested adapter gets a reader it can
        // rewind within that object.
        6 -> badge = ConditionalFragmentsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // typename is checked before any fragment because every possibleTypes test needs it; if it is
    // missing, an IllegalStateException is thrown with a message from decryptString.
    if(typename==null) {
      val repeatableStringNotNull = StringValueAdapter.decryptString("").toString()
      throw IllegalStateException(repeatableStringNotNull)
    }

    // Each fragment is read again from the start of the object when the typename matches.
    reader.rewind()
    // If typename is in this set, the image fragment is parsed from the rewound reader. Otherwise
    // image stays null and the reader is left where the last pass stopped, and the next rewind
    // resets it either way.
    val image: ValueFragmentData? = if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
      SingleValueAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    reader.rewind()
    val meta: ValueWrapper? = if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
      SectionWrapperAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    reader.rewind()
    val artwork: WrapperData? = if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
      DataWrapperAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    reader.rewind()
    val tracking: FragmentData? = if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
      WrapperAdapter4.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    reader.rewind()
    val extra: WrapperData2? = if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
      OptionalNestedObjectAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    // id and slug are required, so their absence throws here; fragments that did not match stay
    // null.
    return PageFragment(
      __typename = typename, id = id!!, slug = slug!!, title = title, cover = cover, subtitle = subtitle, badge = badge, image = image, meta = meta, artwork = artwork, tracking = tracking, extra = extra
    )
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageFragment) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name(StringValueAdapter.decryptString(""))
    NullableFieldsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cover)
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name(StringValueAdapter.decryptString(""))
    ConditionalFragmentsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.badge)
    // Fragment fields go into the same JSON object after the fixed ones. A null fragment writes
    // nothing, unlike the nullable fixed fields above, which write explicit nulls.
    value.image?.let { SingleValueAdapter.toJson(writer, customScalarAdapters, it) }
    value.meta?.let { SectionWrapperAdapter.toJson(writer, customScalarAdapters, it) }
    value.artwork?.let { DataWrapperAdapter.toJson(writer, customScalarAdapters, it) }
    value.tracking?.let { WrapperAdapter4.toJson(writer, customScalarAdapters, it) }
    value.extra?.let { OptionalNestedObjectAdapter.toJson(writer, customScalarAdapters, it) }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageFragment) = write(writer, customScalarAdapters, value)
}
