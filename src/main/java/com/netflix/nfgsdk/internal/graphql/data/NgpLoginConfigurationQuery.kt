/*
 * Describes a GraphQL query for Apollo. NgpLoginConfigurationQuery supplies the response adapter,
 * the operation id and name, and a root field whose selections come from NgpLoginSelections. Data
 * holds the parsed result as a nullable login configuration and a nullable country list. Every
 * string the query needs comes from Data.decodeString, so the first call to id(), name() or
 * rootField() loads Data's companion and runs its init block before a value is returned. That init
 * block also fills the two lateinit strings that toString joins around the fields, and equals and
 * hashCode compare both fields by value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.adapters2.LoginConfigurationDataAdapter
import app.graphql2.LoginFlowInput
import app.graphql2.PhoneCountry
import com.netflix.nfgsdk.internal.graphql.data.a.NgpLoginSelections
import com.netflix.nfgsdk.internal.graphql.data.b.GameTextLocale

class NgpLoginConfigurationQuery : Query<NgpLoginConfigurationQuery.Data> {
    /**
     * Apollo parses responses into Data through this adapter, which obj() wraps in an object
     * adapter.
     */
    override fun adapter(): Adapter<Data> = LoginConfigurationDataAdapter.obj()

    override fun document(): String = throw IllegalStateException(Data.decodeString(""))

    override fun id(): String = Data.decodeString("")

    override fun name(): String = Data.decodeString("")

    /**
     * The root field's name is decoded again on each call, and its selection set comes from
     * NgpLoginSelections, so a change to the fields read belongs there.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        Data.decodeString(""),
        GameTextLocale.NoConnectionError.JSONException()
    )
        .selections(NgpLoginSelections.selections())
        .build()

    /**
     * Nothing is written because the query declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    class Data(
        val ngpLoginConfiguration: LoginFlowInput?,
        val countries: List<PhoneCountry>?,
    ) : Query.Data {
        companion object {
            @JvmField
            var decodeTable : CharArray? = null

            init {
                // Runs when the companion is loaded, after decodeTable has been set to null, so
                // the lateinit strings below are filled before any toString call.
                initStrings(false)
            }

            // XORs each character with a key table that is generated on first use
            @JvmStatic
            fun decodeString(encoded : String): String {
                // The table has 0x7FFF entries, each a remainder mod 63 of a positive sum and so
                // in 0..62. XOR therefore changes only the low six bits of a character, and input
                // longer than the table would index past its end.
                val tbl = decodeTable ?: CharArray(0x7FFF).also {
                    var state = 3
                    for (i in 0 until 0x7FFF) {
                        state = (state + (state xor i) + 83) % 63
                        it[i] = state.toChar()
                    }
                    decodeTable = it
                }
                val codePoints = CharArray(encoded.length)
                val names = encoded.toCharArray()
                for (n in names.indices) {
                    codePoints[n] = (names[n].code xor (tbl[n].code)).toChar()
                }
                return String(codePoints)
            }

            @JvmStatic
            fun initStrings(fromWrapper: Boolean) {
                // With true, the false pass runs first and the same assignments then run again;
                // decodeString is deterministic, so the results match either way.
                if (fromWrapper) {
                    initStrings(false)
                }
                toStringSuffix = decodeString("")
                toStringPrefix = decodeString("")
            }
            /**
             * These are declared without initializers after the init block, so the values set
             * there are not overwritten; giving them initial values here would reset them.
             */
            internal lateinit var toStringSuffix: String
            internal lateinit var toStringPrefix: String
        }

        override fun equals(other: Any?): Boolean {
            when {
                this === (other) -> {
                    return true
                }

                other !is Data -> {
                    return false
                }

                ngpLoginConfiguration != (other).ngpLoginConfiguration -> {
                    return false
                }

                countries != other.countries -> {
                    return false
                }
            }
            return true
        }

        override fun hashCode(): Int {
            // A null field counts as 0. For example, a null configuration with an empty country
            // list gives 31 * 0 + 1 = 1, since 1 is the hash of an empty list.
            var result = (ngpLoginConfiguration?.hashCode() ?: 0)
            result = 31 * result + (countries?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            val tmp = StringBuilder(toStringPrefix)
            // Output is the prefix, the configuration, the suffix, the countries, then ')'; a null
            // field is appended as the text null.
            return tmp.append(ngpLoginConfiguration).append(toStringSuffix).append(countries).append(')').toString()
        }

    }
}
