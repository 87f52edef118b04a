/*
 * Maps CheckAccessData to a JSON object whose one field holds an optional NgpAccessResult, passing
 * that nested object to ObjectWithTwoOptionalAdapter in obj's buffered mode.
 */
package app.adapters2

import app.graphql2.CheckAccessData
import app.graphql2.NgpAccessResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WrapperAdapter2 : Adapter<CheckAccessData> {
    init {
        StringDecoder5.seed = 1799
    }

    private val keys: List<String> =
        listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckAccessData {
        var checkAccess: NgpAccessResult? = null

        while (true) {
            when (reader.selectName(keys)) {
                // nullable turns a JSON null into null, and a missing field also leaves
                // checkAccess null, so nothing in this object is required.
                0 -> checkAccess = ObjectWithTwoOptionalAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CheckAccessData(
            checkAccess = checkAccess
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckAccessData) {
        writer.name(StringDecoder5.decodeString(""))
        // The same wrapped adapter writes the value and emits JSON null when checkAccess is null.
        ObjectWithTwoOptionalAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.checkAccess)
    }
}
