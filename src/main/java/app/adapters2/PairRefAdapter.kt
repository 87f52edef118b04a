/*
 * Converts GameStatusInfo to and from JSON with two optional fields: a release status custom
 * scalar handled by HcScalarAdapter and a sunset object handled by NullableValueAdapter5. Neither
 * field is forced non-null, so an empty object yields a GameStatusInfo with both values null.
 */
package app.adapters2

import app.adapters.HcScalarAdapter
import app.graphql.input.NgpReleaseStatus as HcScalar
import app.graphql2.GameStatusInfo
import app.graphql2.SunsetInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PairRefAdapter : Adapter<GameStatusInfo> {
    init {
        StringDecoder5.BUILD_STAMP = 1799
    }

    private val FIELD_NAMES: List<String> =
        listOf(StringDecoder5.decodeString(""), StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameStatusInfo {
        var releaseStatus: HcScalar? = null
        var gameSunset: SunsetInfo? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // HcScalar is the import alias for NgpReleaseStatus. nullable() maps JSON null to
                // null before HcScalarAdapter would see it.
                0 -> releaseStatus = HcScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                // Index 1 is the second decoded name; obj wraps NullableValueAdapter5 as an object
                // adapter, unbuffered here.
                1 -> gameSunset =
                    NullableValueAdapter5
                        .obj()
                        .nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> return GameStatusInfo(releaseStatus, gameSunset)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameStatusInfo) {
        writer.name(StringDecoder5.decodeString(""))
        // ngpReleaseStatus and ngpGameSunset hold what fromJson passed as the first and second
        // constructor arguments, written in the same order as FIELD_NAMES.
        HcScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.ngpReleaseStatus)
        writer.name(StringDecoder5.decodeString(""))
        NullableValueAdapter5
            .obj()
            .nullable()
            .toJson(writer, customScalarAdapters, value.ngpGameSunset)
    }

    const val VERSION: Int = 8
}
