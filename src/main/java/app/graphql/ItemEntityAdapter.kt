/*
 * Parses and writes FeatureConfigHolder, whose two optional parts are fragments chosen by the
 * object's typename. fromJson reads the typename first. For each fragment it rewinds the reader
 * and checks a possibleTypes condition against the query variables and that typename. FlagsAdapter
 * or NullableStringHolderAdapter parses only a matching fragment, and a part whose condition fails
 * stays null. toJson writes the typename and then each part that is present.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object ItemEntityAdapter : Adapter<FeatureConfigHolder> {


  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeatureConfigHolder {
    var typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither fragment condition can be evaluated without a typename, so parsing fails here.
    if (typename == null) {
      throw IllegalStateException(StringDecoder2.decryptString("").toString())
    }


    // Each fragment adapter reads the whole object from its start, so the reader is rewound before
    // each one. The second rewind below undoes whatever FlagsAdapter consumed.
    reader.rewind()
    val upiHandleConfiguration =
      if (possibleTypes(StringDecoder2.decryptString("")).evaluate(customScalarAdapters.variables(),
          typename)
      ) FlagsAdapter.fromJson(reader, customScalarAdapters) else null

    reader.rewind()
    val featureConfiguration =
      if (possibleTypes(StringDecoder2.decryptString("")).evaluate(customScalarAdapters.variables(),
          typename)
      ) NullableStringHolderAdapter.fromJson(reader, customScalarAdapters) else null
    return FeatureConfigHolder(
      typename = typename,
      upiHandleConfiguration = upiHandleConfiguration,
      featureConfiguration = featureConfiguration
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeatureConfigHolder) {
    writer.name(StringDecoder2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // A null part is left out of the output, which mirrors fromJson leaving it null when the type
    // does not match.
    if (value.upiHandleConfiguration != null) FlagsAdapter.toJson(writer, customScalarAdapters, value.upiHandleConfiguration)
    if (value.featureConfiguration != null) NullableStringHolderAdapter.toJson(writer, customScalarAdapters, value.featureConfiguration)

  }

  private val FIELD_NAMES: List<String> = listOf(StringDecoder2.decryptString(""))
}
