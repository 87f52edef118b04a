/*
 * Maps a response object holding one optional profile switch result to ProfileSwitchData and back.
 * The nested object goes to NamedPairFragmentAdapter through obj(true), which buffers the object
 * so the inner adapter may rewind it, and through nullable(), which passes JSON null through as
 * null.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.ProfileSwitchData
import app.graphql2.ProfileSwitchResult

internal object ObjectHolderAdapter : Adapter<ProfileSwitchData> {
  // Set before the field names below are decoded
  init {
    decodeKey = 1799
  }

  private val selectionNames: List<String> = listOf(
    decodeString("")
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProfileSwitchData {
    // Null when the key is absent or its value is JSON null; a repeated key keeps the last value.
    var ngpProfileSwitch: ProfileSwitchResult? = null
    while(true) {
      when (reader.selectName(selectionNames)) {
        0 -> ngpProfileSwitch = NamedPairFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ProfileSwitchData(
      ngpProfileSwitch = ngpProfileSwitch
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProfileSwitchData
  ) {
    writer.name(decodeString(""))
    // Writes JSON null when ngpProfileSwitch is null; otherwise the obj wrapper opens and closes
    // the nested object around NamedPairFragmentAdapter's output.
    NamedPairFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProfileSwitch)
  }
}
