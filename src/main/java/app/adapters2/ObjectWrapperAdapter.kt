/*
 * Reads and writes HandleAvailabilityData, whose one field is a nullable nested object parsed by
 * ItemWithRefsAdapter. The read loop also holds a guarded update of the public flowState field
 * that does not touch the parsed result. Reading and writing use the same obj(true).nullable()
 * chain, so a missing field and a JSON null both end up as null.
 */
package app.adapters2

import app.graphql2.HandleAvailabilityData
import app.graphql2.UpiHandleResult2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ObjectWrapperAdapter : Adapter<HandleAvailabilityData> {
    @JvmField
    var flowState: Int = 8815

    init { StringDecoder5.BUILD_STAMP = 0x707 }

    private val FIELD_NAMES: List<String> = listOf(StringDecoder5.decodeString(""))
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HandleAvailabilityData {
      var upiHandleAvailability: UpiHandleResult2? = null
      
      loop@ while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> {
            // obj(true) buffers the nested object so its adapter can rewind inside it, and
            // nullable() turns a JSON null into null instead of failing.
            upiHandleAvailability = ItemWithRefsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            // Internal state counter update, independent of the parsed data
            if ((flowState xor 0x226f) != 0) {
              while (true) {
                val current = flowState
                val shifted = current + 26
                if (shifted != 50) {
                  if (shifted != 229) {
                    continue
                  }
                  flowState = (current + current) * 90
                  break
                }
                flowState = ((current xor 0x13c3) shr 4) % 18
              }
            }
          }
          else -> break@loop
        }
      }
      
      return HandleAvailabilityData(
        upiHandleAvailability = upiHandleAvailability
      )
    }
    
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: HandleAvailabilityData,
    ) {
      writer.name(StringDecoder5.decodeString(""))
      // Uses the same wrapper chain as fromJson, so a null upiHandleAvailability is written as
      // JSON null.
      ItemWithRefsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiHandleAvailability)
    }
  }
