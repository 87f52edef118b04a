/*
 * Converts ValueHolder to and from an object with a single nullable string field whose name is
 * built from StringTable entry 9976 when reading and when writing. fromJson also holds a guarded
 * update of the public flowState counter that has no effect on the returned value.
 */
package app.adapters2

import app.graphql2.ValueHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object NullableValueAdapter3 : Adapter<ValueHolder> {
    init { StringDecoder5.BUILD_STAMP = 0x707 }

    @JvmField
    var flowState: Int = 2239

    /**
     * toJson builds the name from the same table entry, so changing one side without the other
     * breaks round trips.
     */
    private val FIELD_NAMES: List<String> = listOf(StringDecoder5.decodeString(StringTable.string(9976)))
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValueHolder {
      var value: String? = null
      
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> {
            value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // Internal state counter update, independent of the parsed data
            if (flowState <= 2238) {
              var current: Int
              do {
                current = flowState
              } while (current + 26 != 48)
              flowState = (current shr 65) % 106
            }
          }
          else -> break
        }
      }
      
      // A missing field gives a ValueHolder with a null value rather than an error.
      return ValueHolder(
        value = value
      )
    }
    
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ValueHolder,
    ) {
      writer.name(StringDecoder5.decodeString(StringTable.string(9976)))
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
