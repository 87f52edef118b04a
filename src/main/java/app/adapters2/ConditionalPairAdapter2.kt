/*
 * Decodes and encodes LogoutResultData, a required typename plus two optional parts, each chosen
 * by its own type condition. fromJson reads the typename, then for each condition rewinds the
 * reader and, if the condition holds for that typename, lets NameValueAdapter2 or
 * TwoStringsAdapter parse the same object. The two tests are independent, so each part is set or
 * left null on its own. toJson writes the typename and then the fields of each non-null part into
 * the same open object.
 */
package app.adapters2

import app.graphql2.LogoutResultData
import app.graphql2.MessageError
import app.graphql2.ReasonNode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalPairAdapter2 : Adapter<LogoutResultData> {
    init { StringDecoder5.BUILD_STAMP = 0x707 }

    private val FIELD_NAMES: List<String> = listOf(StringDecoder5.decodeString(""))
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutResultData {
      var __typename: String? = null
      var onNGPLogoutSuccess: MessageError? = null
      var onNGPLogoutFailure: ReasonNode? = null
      
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without a typename neither type test can run, so parsing stops here with
      // IllegalStateException.
      check(__typename != null) {
            StringDecoder5.decodeString("")
          }
      reader.rewind()
      if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(),__typename)) onNGPLogoutSuccess =
            NameValueAdapter2.fromJson(reader, customScalarAdapters)
      // A second rewind is needed because the first nested adapter may already have moved past the
      // fields the second one reads.
      reader.rewind()
      if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(),__typename)) onNGPLogoutFailure =
            TwoStringsAdapter.fromJson(reader, customScalarAdapters)
      
      return LogoutResultData(
        typename = __typename,
        onNGPLogoutSuccess = onNGPLogoutSuccess,
        onNGPLogoutFailure = onNGPLogoutFailure
      )
    }
    
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LogoutResultData,
    ) {
      writer.name(StringDecoder5.decodeString(""))
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // Each part is written only when non-null, and no beginObject is issued here, so its fields
      // sit beside the typename.
      if (value.onNGPLogoutSuccess != null) NameValueAdapter2.toJson(writer, customScalarAdapters, value.onNGPLogoutSuccess)
      if (value.onNGPLogoutFailure != null) TwoStringsAdapter.toJson(writer, customScalarAdapters, value.onNGPLogoutFailure)
    }
  }
