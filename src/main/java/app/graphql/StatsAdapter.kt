/*
 * Converts an AppRequirements to and from a JSON object with six fields: four optional integers,
 * one required string and one optional string. fromJson fills local variables by NAMES index and
 * builds the result once the names run out. toJson writes the properties back in that same slot
 * order.
 */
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
    /**
     * Slot order maps to the constructor: 0 is minMemoryGb, 1 minSdkVersion, 2 packageSizeInMb, 3
     * numProcessors, 4 packageName and 5 appStoreUrl. The local variable names in fromJson differ
     * from these property names.
     */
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

        // A repeated name overwrites the earlier value. Integer fields and the URL that are absent
        // or JSON null simply stay null.
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> minRam = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> minSdk = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> fileSize = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> minCores = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                // Slot 4 is the only required field. If it never appears, gameId stays null and
                // the !! below throws NullPointerException.
                4 -> gameId = StringAdapter.fromJson(reader, customScalarAdapters)

                5 -> appUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    val appRequirements = AppRequirements(
                        minMemoryGb = minRam,
                        minSdkVersion = minSdk,
                        packageSizeInMb = fileSize,
                        numProcessors = minCores,
                        packageName = gameId!!,
                        appStoreUrl = appUrl
                    )

                    return appRequirements
                }
            }
        }
    }

    /**
     * The nullable adapters write JSON null for missing values, so all six names are emitted even
     * when only packageName is set.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppRequirements) {
        writer.name(StringValueAdapter.decryptString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.minMemoryGb)
        writer.name(StringValueAdapter.decryptString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.minSdkVersion)
        writer.name(StringValueAdapter.decryptString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.packageSizeInMb)
        writer.name(StringValueAdapter.decryptString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.numProcessors)
        writer.name(StringValueAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.packageName)
        writer.name(StringValueAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.appStoreUrl)
    }
}
