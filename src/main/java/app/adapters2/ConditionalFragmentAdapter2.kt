/*
 * Reads and writes a LimitsResult, an object whose concrete GraphQL type decides which of two
 * fragment views it carries. fromJson first scans for the type name. It then rewinds the reader
 * once per fragment and lets NameOnlyAdapter or PairObjectAdapter parse the same object again when
 * the type matches that fragment's possible types. toJson writes the type name and then the fields
 * of each present fragment into that same object.
 */
package app.adapters2

import app.graphql2.LimitsResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFragmentAdapter2 : Adapter<LimitsResult> {
  /**
   * Kotlin runs object initializers in source order, so this assignment happens before FIELD_NAMES
   * is built.
   */
  init {
    // Set before any string below is decoded.
    ItemListAdapter5.jhtState = 1799
  }

  /**
   * Holds a single name, so selectName returns 0 for it, and any other result ends the scan.
   */
  private val FIELD_NAMES = listOf(ItemListAdapter5.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LimitsResult {
     var typename: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing type name is an error rather than a null, because both fragment checks below need
    // it.
    val __typename = typename ?: throw IllegalStateException(ItemListAdapter5.decodeString(""))
    // rewind goes back to the start of the object so the fragment adapter sees every field, which
    // requires a rewindable reader.
    reader.rewind()
    // evaluate checks __typename against the listed possible types with the current variables; on
    // no match, limits stays null and NameOnlyAdapter never runs.
    val limits = if (possibleTypes(ItemListAdapter5.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) NameOnlyAdapter.fromJson(reader, customScalarAdapters) else null
    reader.rewind()
    val limitsExceededError = if (possibleTypes(ItemListAdapter5.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) PairObjectAdapter.fromJson(reader, customScalarAdapters) else null

    return LimitsResult(
        typename = __typename,
        limits = limits,
        limitsExceededError = limitsExceededError
    )
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LimitsResult) {
    writer.name(ItemListAdapter5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Fragment fields go straight into the enclosing object with no name of their own, mirroring
    // how fromJson read them from that object.
    if (value.limits != null) {
      NameOnlyAdapter.toJson(writer, customScalarAdapters, value.limits)
    }
    if (value.limitsExceededError != null) {
      PairObjectAdapter.toJson(writer, customScalarAdapters, value.limitsExceededError)
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LimitsResult) {
    writeValue(writer, customScalarAdapters, value)
  }
}
