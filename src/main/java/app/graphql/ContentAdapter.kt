/*
 * Converts GameItem2 to and from JSON. It reads the type name first, then rewinds the reader so
 * each of two sub-adapters can parse the same object again when the type name is in its set of
 * possible types. Writing goes the other way: the type name goes out first, then the fields of
 * whichever sub-objects are present, all into one object that the caller opens and closes.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ContentAdapter : Adapter<GameItem2> {
  private val NAMES: List<String> = listOf(
    StringValueAdapter.decryptString(""),
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameItem2  {
    var __typename: String? = null
    while (true) {
      // Only index 0 is handled, and any other result ends the loop.
      when (reader.selectName(NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws IllegalStateException when no type name was read, because both type checks below need
    // it.
    check(__typename != null) { StringValueAdapter.decryptString("") }
    // The loop above consumed fields, so rewinding restarts the object and ResultAdapter2 sees
    // every field.
    reader.rewind()
    val onGame = if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), __typename )) {
      ResultAdapter2.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    // Rewinds again for the same reason before ContainerAdapter reads.
    reader.rewind()
    val subGameInfo = if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), __typename )) {
      ContainerAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    return GameItem2(
      __typename = __typename,
      onGame = onGame,
      subGameInfo = subGameInfo
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameItem2) {
    writeContent(writer, customScalarAdapters, value)
  }

  const val VERSION: Int = 8
  /**
   * Writes fields only, without beginObject or endObject, so they merge into an enclosing object.
   * A null onGame or subGameInfo adds nothing.
   */
  fun writeContent(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameItem2)  {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onGame != null) {
      ResultAdapter2.toJson(writer, customScalarAdapters, value.onGame)
    }
    if (value.subGameInfo != null) {
      ContainerAdapter.writeContainer(writer, customScalarAdapters, value.subGameInfo)
    }
  }
}
