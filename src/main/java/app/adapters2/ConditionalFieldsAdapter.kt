/*
 * Converts one JSON object to and from SlotProgressResult, where a type name field decides which
 * of three fragment payloads are filled. fromJson first scans only for the type name, then rewinds
 * before each fragment so that each fragment adapter reads the object from its start. A payload is
 * read only when its type condition accepts the type name under the current variables; otherwise
 * it stays null. toJson writes the type name and then lets each non-null fragment adapter add its
 * own fields to the same object.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql2.GameDescription
import app.graphql2.SlotHolder
import app.graphql2.SlotProgressResult
import app.graphql2.SnapshotWrapper

/**
 * JSON adapter for [SlotProgressResult]; the fragment fields are read only for matching type names.
 */
object ConditionalFieldsAdapter : Adapter<SlotProgressResult> {

  /**
   * Kotlin runs object initializers in textual order, so this assignment happens before
   * FIELD_NAMES is built with decodeString.
   */
  init {
    StringDecoder5.BUILD_STAMP = 1799;
  }

  /**
   * A single selectable name; selectName gives 0 for it, and any other result ends the scan loop.
   */
  private val FIELD_NAMES: List<String> = listOf(
      StringDecoder5.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlotProgressResult {
    var typename: String? = null
    loop@ while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Fails with IllegalStateException when the scan ended without seeing the type name, so every
    // later branch can rely on a non-null typename.
    check(typename != null) { StringDecoder5.decodeString("").toString() }
    // The scan has already consumed fields, so the reader must go back to the object's start
    // before a fragment adapter reads it.
    reader.rewind()
    // When the condition is false, nothing is read and the payload is null; more than one
    // condition may be true for the same type name.
    val slotConflictError: SnapshotWrapper? = if (possibleTypes(
        StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      NullableItemAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    // Rewound again because the previous fragment read, if taken, has moved the reader forward.
    reader.rewind()
    val saveSlotSuccess: SlotHolder? = if (possibleTypes(
        StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      ContainerAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    reader.rewind()
    val validationError: GameDescription? = if (possibleTypes(
        StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      NullableValueAdapter2.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    return SlotProgressResult(
      typename = typename,
      slotConflictError = slotConflictError,
      saveSlotSuccess = saveSlotSuccess,
      validationError = validationError
    )
  }

  /**
   * No beginObject or endObject is written here, so the caller must have opened the object;
   * fragment fields are written into that same object after the type name.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SlotProgressResult) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if(value.slotConflictError != null) {
      NullableItemAdapter.toJson(writer, customScalarAdapters, value.slotConflictError)
    }
    if(value.saveSlotSuccess != null) {
      ContainerAdapter.toJson(writer, customScalarAdapters, value.saveSlotSuccess)
    }
    if(value.validationError != null) {
      NullableValueAdapter2.toJson(writer, customScalarAdapters, value.validationError)
    }
  }
}
