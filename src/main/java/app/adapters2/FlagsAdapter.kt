/*
 * Reads and writes SsoSettings, which has four optional fields: three nullable booleans and a
 * nullable list of nullable strings. fromJson matches each name by its position in FIELD_NAMES and
 * stores the value. It stops at the first result that isn't a listed index, and any field not seen
 * stays null. writeValue always writes all four names, with null values as JSON null.
 */
package app.adapters2

import app.graphql2.SsoSettings
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object FlagsAdapter : Adapter<SsoSettings> {
  @JvmField
  var STATE = 1014

  init {
    // Set before any string below is decoded.
    ItemListAdapter5.jhtState = 1799
  }

  /**
   * fromJson's cases 0 to 3 depend on the order of this list.
   */
  private val FIELD_NAMES = listOf(ItemListAdapter5.decodeString(""), ItemListAdapter5.decodeString(""), ItemListAdapter5.decodeString(""), ItemListAdapter5.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoSettings {
     var deviceIdTokenDisabled: Boolean? = null
     var sharedLogoutDisabled: Boolean? = null
     var ssoDisabled: Boolean? = null
     // Both the list and its elements may be null: nullable() allows a JSON null for the whole
     // list, and NullableStringAdapter allows null entries.
     var ssoRevokedAppPackages: List<String?>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> deviceIdTokenDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          sharedLogoutDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Never entered while STATE holds its initial value 1014 (0x3f6).
          if ((STATE xor 0x3f6) != 0) {
            while (true) {
              val i = STATE
              val i1 = i + 78
              if (i1 != 11) {
                if (i1 == 19) {
                  while (true) {
                    STATE = (STATE + i) * 23 xor 0xbc3
                  }
                }
                if (i1 != 86) {
                  continue
                }
              } else {
                STATE = (i * 126 + i) % 92
              }
              while (true) {
                STATE = (STATE xor 0x9a9) + i
              }
            }
          }
        }
        2 -> ssoDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> ssoRevokedAppPackages = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No field is required, so a result is built even when none of the four names matched.
    return SsoSettings(
        deviceIdTokenDisabled = deviceIdTokenDisabled,
        sharedLogoutDisabled = sharedLogoutDisabled,
        ssoDisabled = ssoDisabled,
        ssoRevokedAppPackages = ssoRevokedAppPackages
    )
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SsoSettings) {
    writer.name(ItemListAdapter5.decodeString(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deviceIdTokenDisabled)
    writer.name(ItemListAdapter5.decodeString(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sharedLogoutDisabled)
    writer.name(ItemListAdapter5.decodeString(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ssoDisabled)
    writer.name(ItemListAdapter5.decodeString(""))
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.ssoRevokedAppPackages)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SsoSettings) {
    writeValue(writer, customScalarAdapters, value)
  }
}
