/*
 * Reads and writes SavePreferredLanguageData, a wrapper around one nullable field whose value
 * MultiFragmentAdapter handles through a buffered object adapter. fromJson also updates the shared
 * flowState counter after reading that field, and toJson does not touch it.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.PreferredLanguageData2
import app.graphql2.SavePreferredLanguageData

public object ObjectWrapperAdapter3 : Adapter<SavePreferredLanguageData> {
  /**
   * This field is public and mutable on a singleton, so every caller shares it. Nothing this
   * adapter returns is derived from it.
   */
  @JvmField
  public var flowState: Int = 9703

  init {
    Strings.seed = 1799
  }

  /**
   * There is only one name, so selectName can match only index 0, and any other result ends the
   * loop in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(Strings.decode(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SavePreferredLanguageData {
    var savePreferredLanguage: PreferredLanguageData2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // obj(true) reads the nested object through a buffered reader, which supports rewind.
          // nullable() turns a JSON null into a null result.
          savePreferredLanguage = MultiFragmentAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // State counter update; does not affect the parsed result.
          if ((flowState xor 0x25e7) != 0) {
            var current: Int
            do {
              current = flowState
            } while (current + 26 != 35)
            flowState = current xor 0xa70
          }
        }
        else -> break
      }
    }
    return SavePreferredLanguageData(
      preferredLanguage = savePreferredLanguage,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SavePreferredLanguageData,
  ) {
    writer.name(Strings.decode(""))
    MultiFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.preferredLanguage)
  }
}
