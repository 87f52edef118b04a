/*
 * Reads a JSON object into VideoItem in two passes. The first pass reads the typename, the id and
 * the artwork fields. The reader is then rewound, and if typename matches the listed possible
 * types under the operation's variables, IntValueAdapter reads the same object again into
 * onViewable. toJson writes the three fields, then the conditional part only when it is present.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import unnamed.StringTable

public object NodeAdapter : Adapter<VideoItem> {

  private val NAMES: List<String> = listOf(StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""))

  const val DEFAULT_SIZE: Int = 8


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VideoItem {
    var child: RuntimeSecHolder? = null
    var typename: String? = null
    var optional: Int? = null
    var timecode: ServerConfig? = null
    loop@ while (true) {
      when (reader.selectName(NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> optional = IntAdapter.fromJson(reader, customScalarAdapters)
        // The artwork object is read through obj() and nullable(), so a JSON null gives a null
        // artwork.
        2 -> timecode = NullableStringPairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing typename throws IllegalStateException before the rewind, so no conditional read
    // happens.
    if (typename == null) {
      throw IllegalStateException(StringDecoder.decryptString("")
          .toString())
    }
    // Moves the reader back to the start of the object, so the conditional adapter sees all the
    // fields again, including those the loop above already consumed.
    reader.rewind()
    if (possibleTypes(StringDecoder.decryptString(StringTable.entry(19)),StringDecoder.decryptString(""),StringDecoder.decryptString("")).evaluate(customScalarAdapters.variables(),typename))
    {
      child = IntValueAdapter.fromJson(reader, customScalarAdapters)
    }
    // optional!! throws NullPointerException when the id field was absent. artwork and onViewable
    // may stay null.
    return VideoItem(
      typename = typename,
      videoId = optional!!, artwork = timecode, onViewable = child
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VideoItem,
  ) {
    writer.name(StringDecoder.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name(StringDecoder.decryptString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.videoId)
    writer.name(StringDecoder.decryptString(""))
    NullableStringPairAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
    // The conditional fields go into the same object without a name of their own, and they are
    // left out entirely when onViewable is null.
    if (value.onViewable != null) {
      IntValueAdapter.toJson(writer, customScalarAdapters, value.onViewable)
    }
  }
}
