/*
 * Converts NgpSdkConfig to and from a JSON object of eight nullable fields: two nested objects,
 * two custom scalars and four booleans. fromJson fills local variables as names arrive, in any
 * order, and builds the result once the reader reports no further listed name, so absent fields
 * stay null. toJson writes all eight names in a fixed order, emitting JSON null for null values.
 * The position of each entry in RESPONSE_NAMES must match the index branches in fromJson.
 */
package app.adapters2

import app.adapters.DScalarAdapter
import app.adapters.ScalarPAdapter
import app.graphql.input.ConfigPolicy
import app.graphql.input.ConfigSource
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.NgpSdkConfig
import app.graphql2.SsoSettings
import app.graphql2.TrackingSampleRates

public object LinksAndFlagsAdapter : Adapter<NgpSdkConfig> {
    // The decoder is set up before any response name is decoded.
    init {
        StringDecoder.seed = 1799
    }

    /**
     * Index order here decides which branch in fromJson handles each field, so reordering these
     * entries without reordering the branches would assign values to the wrong properties.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSdkConfig {
        var sso: SsoSettings? = null
        var sampling: TrackingSampleRates? = null
        var policy: ConfigPolicy? = null
        var source: ConfigSource? = null
        var isRemoteDebugLoggerEnabled: Boolean? = null
        var isPlayerAttributionEnabled: Boolean? = null
        var isLegacyGamerProfileIdSupported: Boolean? = null
        var isLegacyGamerAccessTokenSupported: Boolean? = null
        // selectName skips the values of names that are not in the list, so unknown fields are
        // ignored; the loop only exits through the else branch.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() reads a nested JSON object with the inner adapter, and nullable() returns
                // null for a JSON null instead of calling that adapter.
                0 -> sso = FlagsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> sampling = SixIntsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // ScalarPAdapter and DScalarAdapter are used without obj(), so they read the value
                // token themselves.
                2 -> policy = ScalarPAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> source = DScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                // A field sent more than once overwrites the earlier value, so the last occurrence
                // wins.
                4 -> isRemoteDebugLoggerEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> isPlayerAttributionEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> isLegacyGamerProfileIdSupported = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> isLegacyGamerAccessTokenSupported = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return NgpSdkConfig(
                    androidSdkConfig = sso,
                    appQoeConfig = sampling,
                    ngpHomeExperience = policy,
                    ngpPostLoginNavigation = source,
                    isRemoteDebugLoggerEnabled = isRemoteDebugLoggerEnabled,
                    isPlayerAttributionEnabled = isPlayerAttributionEnabled,
                    isLegacyGamerProfileIdSupported = isLegacyGamerProfileIdSupported,
                    isLegacyGamerAccessTokenSupported = isLegacyGamerAccessTokenSupported
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpSdkConfig) {
        // Names are written without beginObject or endObject, so this adapter relies on its caller
        // to open and close the surrounding object.
        writer.name(StringDecoder.decode(""))
        FlagsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.androidSdkConfig)
        writer.name(StringDecoder.decode(""))
        SixIntsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appQoeConfig)
        writer.name(StringDecoder.decode(""))
        ScalarPAdapter.nullable().toJson(writer, customScalarAdapters, value.ngpHomeExperience)
        writer.name(StringDecoder.decode(""))
        DScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.ngpPostLoginNavigation)
        writer.name(StringDecoder.decode(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRemoteDebugLoggerEnabled)
        writer.name(StringDecoder.decode(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPlayerAttributionEnabled)
        writer.name(StringDecoder.decode(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLegacyGamerProfileIdSupported)
        writer.name(StringDecoder.decode(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLegacyGamerAccessTokenSupported)
    }
}
