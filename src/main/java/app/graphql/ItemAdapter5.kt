/*
 * Converts PinotFragmentData to and from JSON. It reads the type name first, then fills up to
 * three optional sections. Each section is parsed only when the type name satisfies that section's
 * possibleTypes condition, so for a given type some sections can stay null. Writing emits the name
 * field and then only the sections that are present.
 */
package app.graphql

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ItemAdapter5 : Adapter<PinotFragmentData> {
  private val responseNames = listOf(StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotFragmentData {
    var typename: String? = null
    while (true) {
      // Only index 0 assigns typename; any other result from selectName stops the scan.
      when (reader.selectName(responseNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if(typename == null) {
      throw IllegalStateException(StringValueAdapter.decryptString(""))
    }
    // Each section adapter starts from a rewound reader, because the name scan and the earlier
    // section reads have already moved past the object's fields.
    reader.rewind()
    // evaluate checks typename against the condition, using the operation's variables. For
    // example, if typename satisfies only this first condition, primarySection is parsed and the
    // other two stay null.
    val aggregatedStat2 = if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) NamedCountAdapter.fromJson(reader, customScalarAdapters) else null
    reader.rewind()
    val objectTypename = if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) RequiredStringAdapter.fromJson(reader, customScalarAdapters) else null
    reader.rewind()
    val typenameHolder = if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) NameAdapter.fromJson(reader, customScalarAdapters) else null
    return PinotFragmentData(
            typename = typename,
            primarySection = aggregatedStat2,
            secondarySection = objectTypename,
            tertiarySection = typenameHolder
    )
  }

  /**
   * A section that is null on input adds nothing to the output, so the written object has the same
   * sections that fromJson would rebuild for that type.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotFragmentData) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    val aggregatedStat2 = value.primarySection
    if (aggregatedStat2 != null) {
      NamedCountAdapter.write(writer, customScalarAdapters, aggregatedStat2)
    }
    val objectTypename = value.secondarySection
    if (objectTypename != null) {
      RequiredStringAdapter.toJson(writer, customScalarAdapters, objectTypename)
    }
    val typenameHolder = value.tertiarySection
    if (typenameHolder != null) {
      NameAdapter.toJson(writer, customScalarAdapters, typenameHolder)
    }
  }
}
