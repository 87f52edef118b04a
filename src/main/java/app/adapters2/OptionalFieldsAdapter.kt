/*
 * Holds the keys and the write routine that serialize a FilterQuery as named JSON fields, all
 * inside the companion object. When the companion is initialized, its init block sets decodeKey
 * and then fills every key through initKeys. After that, writeFields can write nine name/value
 * pairs into an object the caller has already opened. Only filter, label, startTime and endTime
 * come from the value; the remaining fields are written as fixed integers or nulls.
 */
package app.adapters2

import app.adapters.NamedFilterAdapter
import app.adapters.FiveOptionalInputAdapter
import app.graphql2.FilterQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// ----------------------------------------------------------------------
// OptionalFieldsAdapter
// ----------------------------------------------------------------------
abstract class OptionalFieldsAdapter : Adapter<FilterQuery> {
  companion object {
    /**
     * Each key is lateinit and is assigned only in initKeys. Reading one before initKeys has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var nullStringKeyA: String
    private lateinit var nullStringKeyB: String
    private lateinit var nullStringKeyC: String
    private lateinit var titleKey: String
    private lateinit var authorKey: String
    private lateinit var firstIntKey: String
    private lateinit var secondIntKey: String
    private lateinit var metadataKeyA: String
    private lateinit var metadataKeyB: String
    private lateinit var writerMessage: String
    private lateinit var adaptersMessage: String
    private lateinit var valueMessage: String

    /**
     * Writes names and values only, with no beginObject or endObject, so the caller must wrap the
     * call in an open object. The order of these calls fixes the order of keys in the output.
     */
    fun writeFields(writer: JsonWriter, adapters: CustomScalarAdapters, value: FilterQuery) {
      writer.name(authorKey)
      // nullable() lets a null filter be written as JSON null. obj(false) writes the nested object
      // without buffering it.
      NamedFilterAdapter.obj(false).nullable().toJson(writer, adapters, value.filter)

      writer.name(firstIntKey)
      // Both integer fields always carry the constant 10, whatever the value holds.
      IntAdapter.toJson(writer, adapters, 10)

      writer.name(secondIntKey)
      IntAdapter.toJson(writer, adapters, 10)

      writer.name(titleKey)
      NullableStringAdapter.toJson(writer, adapters, value.label)

      writer.name(nullStringKeyA)
      // These three keys are always sent with an explicit JSON null rather than being left out.
      NullableStringAdapter.toJson(writer, adapters, null)

      writer.name(nullStringKeyB)
      NullableStringAdapter.toJson(writer, adapters, null)

      writer.name(nullStringKeyC)
      NullableStringAdapter.toJson(writer, adapters, null)


      writer.name(metadataKeyA)
      FiveOptionalInputAdapter.obj(false).toJson(writer, adapters, value.startTime)

      writer.name(metadataKeyB)
      FiveOptionalInputAdapter.obj(false).toJson(writer, adapters, value.endTime)
    }

    /**
     * With initFirst true, the method first calls itself once with false, so every key is assigned
     * twice by the same decode calls. With false, each key is assigned once.
     */
    fun initKeys(initFirst: Boolean) {
      if (initFirst) {
        initKeys(false)
      }
      nullStringKeyA = decode("")
      nullStringKeyB = decode("")
      nullStringKeyC = decode("")

      titleKey = decode("")
      firstIntKey = decode("")
      secondIntKey = decode("")
      authorKey = decode("")
      metadataKeyA = decode("")
      metadataKeyB = decode("")
      writerMessage = decode("")
      adaptersMessage = decode("")
      valueMessage = decode("")
    }

    init {
      // decodeKey is set first, so every decode call inside initKeys runs after it.
      decodeKey = 1799
      initKeys(false)
    }
  }
}
