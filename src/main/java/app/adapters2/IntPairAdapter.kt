/*
 * Maps a TestCell to and from a JSON object with two integer fields. fromJson matches names by
 * their position in fieldNames, and toJson writes them in the same order.
 */
package app.adapters2

import app.graphql2.TestCell
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IntPairAdapter : Adapter<TestCell> {
  init {
    StringDecoder.seed = 1799
  }

  private val fieldNames = listOf(StringDecoder.decode(""), StringDecoder.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TestCell {
    var testId: Int? = null
    var cell: Int? = null

    while (true) {
      // Index 0 fills testId and index 1 fills cell. Any other selectName result ends the loop.
      when (reader.selectName(fieldNames)) {
        0 -> testId = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> cell = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing field leaves its variable null, so !! throws NullPointerException instead of
    // building a partial TestCell.
    return TestCell(
        testId = testId!!,
        cell = cell!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TestCell) {
    writer.name(StringDecoder.decode(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.testId)
    writer.name(StringDecoder.decode(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.cell)
  }
}
