/*
 * Reads and writes AccountData2 as a JSON object with one required field, whose value
 * StringAndBAdapter handles as a nested object in obj's buffered mode.
 */
package app.adapters2

import app.graphql2.AccountData2
import app.graphql2.AccountResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SingleChildAdapter : Adapter<AccountData2> {
    init {
        StringDecoder5.seed = 1799
    }

    private val keys: List<String> =
        listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountData2 {
        var account: AccountResult? = null

        while (true) {
            when (reader.selectName(keys)) {
                // Unlike the optional nested fields in this package, no nullable wrapper is
                // applied here, which matches the non-null account property.
                0 -> account = StringAndBAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the field never appears, account!! throws NullPointerException.
        return AccountData2(
            account = account!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountData2) {
        writer.name(StringDecoder5.decodeString(""))
        StringAndBAdapter.obj(true).toJson(writer, customScalarAdapters, value.account)
    }
}
