/*
 * Parses a ContentFragment whose content part is filled by ReferenceAdapter2 only when the type
 * name falls within a given set of possible types. fromJson scans for the type name, fails if it
 * is absent, rewinds, checks the type and reads content from the object's start. toJson writes the
 * type name, then content's fields only when content is set.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object RequiredStringAndOptionalDetailAdapter : Adapter<ContentFragment> {
  private val fieldNames = listOf(StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentFragment {
    var __typename: String? = null
    var content: ReferenceData? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop variable is a mutable var; this val copy is what check narrows to non-null for the
    // rest of the method.
    val __typename__ = __typename

    check(__typename__ != null) {
      StringValueAdapter.decryptString("")
    }

    reader.rewind()
    // With no match, content stays null and the returned fragment carries only the type name.
    if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), __typename__)) {
      content = ReferenceAdapter2.fromJson(reader, customScalarAdapters)
    }
    return ContentFragment(
      __typename = __typename__,
      content = content
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ContentFragment) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    value.content?.let { ReferenceAdapter2.toJson(writer, customScalarAdapters, it) }
  }
}
