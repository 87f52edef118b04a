/*
 * Maps an AccountData object holding one optional account field, handing the nested object to
 * NamedFragmentAdapter in both directions. An absent or null account leaves the property null.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.AccountData
import app.graphql2.AccountEntity

object ContainerAdapter3: Adapter<AccountData> {
    private val FIELD_NAMES: List<String> = listOf(
        decodeString("")
    )

    const val VERSION: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountData {
        var account: AccountEntity? = null

        // Unmatched names are skipped by selectName, and the loop ends when no listed field
        // remains.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Buffered obj(true) lets NamedFragmentAdapter rewind inside the account object;
                // nullable() passes a JSON null through as null.
                0 -> account = NamedFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AccountData(
            account = account
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountData) {
        writer.name(decodeString(""))
        NamedFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.account)
    }
}
