/*
 * Reads and writes SdkConfigData, whose only field is a required nested object handled by
 * LinksAndFlagsAdapter. The field name comes from StringTable entry 9986 in both directions, and
 * obj() here is unbuffered, unlike the obj(true) calls in the other adapters.
 */
package app.adapters2

import app.graphql2.NgpSdkConfig
import app.graphql2.SdkConfigData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

object WrappedItemAdapter2 : Adapter<SdkConfigData> {
    init { StringDecoder5.BUILD_STAMP = 0x707 }

    private val FIELD_NAMES: List<String> = listOf(StringDecoder5.decodeString(StringTable.string(9986)))
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SdkConfigData {
      var ngpSdkConfig: NgpSdkConfig? = null
      
      loop@ while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // obj() wraps the nested read in beginObject and endObject, so LinksAndFlagsAdapter sees
          // the inner object's fields.
          0 -> ngpSdkConfig = LinksAndFlagsAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      
      // ngpSdkConfig!! throws NullPointerException when the field is missing, and with no
      // nullable() wrapper a JSON null also fails during the nested read.
      return SdkConfigData(
        ngpSdkConfig = ngpSdkConfig!!
      )
    }
    
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SdkConfigData,
    ) {
      writer.name(StringDecoder5.decodeString(StringTable.string(9986)))
      LinksAndFlagsAdapter.obj().toJson(writer, customScalarAdapters, value.ngpSdkConfig)
    }
  }
