package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StatsAdapter : Adapter<AppRequirements> {
    const val SIZE = 8
    private val NAMES: List<String> = listOf(
            StringValueAdapter.decryptString(""),
            StringValueAdapter.decryptString(""),
            StringValueAdapter.decryptString(""),
            StringValueAdapter.decryptString(""),
            StringValueAdapter.decryptString(""),
            StringValueAdapter.decryptString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppRequirements {
        var minRam: Int? = null
        var minSdk: Int? = null
        var fileSize: Int? = null
        var minCores: Int? = null
        var gameId: String? = null
        var appUrl: String? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> minRam = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> minSdk = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> fileSize = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> minCores = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                4 -> gameId = StringAdapter.fromJson(reader, customScalarAdapters)

                5 -> appUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    val appRequirements = AppRequirements(
                        minMemoryGb = minRam,
                        minStorageGb = minSdk,
                        minMemoryMb = fileSize,
                        minCpuCores = minCores,
                        id = gameId!!,
                        appUrl = appUrl
                    )

                    return appRequirements
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppRequirements) {
        writer.name(StringValueAdapter.decryptString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.minMemoryGb)
        writer.name(StringValueAdapter.decryptString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.minStorageGb)
        writer.name(StringValueAdapter.decryptString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.minMemoryMb)
        writer.name(StringValueAdapter.decryptString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.minCpuCores)
        writer.name(StringValueAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name(StringValueAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.appUrl)
    }
}
