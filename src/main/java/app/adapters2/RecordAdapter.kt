/*
 * Writes an AccountQuery as JSON fields through a companion helper whose field names are decoded
 * into lateinit properties. The companion's init block sets the decoder seed and then calls
 * initStrings, and calling writeValue first initializes the companion, so every name is assigned
 * before it is used. writeValue emits six fields in a fixed order, taking playerId, locale and the
 * two pages from the value and filling the other two with constants.
 */
package app.adapters2

import app.adapters.FiveOptionalInputAdapter
import app.graphql2.AccountQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

abstract class RecordAdapter : Adapter<AccountQuery> {
    companion object {

        /**
         * Both page objects go through FiveOptionalInputAdapter wrapped by obj, so each one is
         * written as a nested JSON object.
         */
        fun writeValue(writer: JsonWriter, adapters: CustomScalarAdapters, value: AccountQuery) {
            writer.name(intFieldName)
            // The int field always carries the same fixed value
            IntAdapter.toJson(writer, adapters, 10)
            writer.name(nullableStringName)
            NullableStringAdapter.toJson(writer, adapters, value.playerId)
            writer.name(nullableStringNullName)
            // This field is always written as an explicit JSON null, whatever the value holds.
            NullableStringAdapter.toJson(writer, adapters, null)
            writer.name(stringName)
            StringAdapter.toJson(writer, adapters, value.locale)
            writer.name(objectName)
            FiveOptionalInputAdapter.obj().toJson(writer, adapters, value.firstPage)
            writer.name(secondObjectName)
            FiveOptionalInputAdapter.obj().toJson(writer, adapters, value.secondPage)
        }

        /**
         * These are lateinit, so reading any of them before initStrings has assigned it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var secondObjectName: String
        lateinit var intFieldName: String
        lateinit var nullableStringNullName: String
        lateinit var objectName: String
        lateinit var stringName: String
        lateinit var nullableStringName: String

        lateinit var writerParam: String
        lateinit var valueParam: String
        lateinit var adaptersParam: String

        init {
            // initStrings is called after the seed is set, so every decode inside it happens with
            // this seed in place.
            StringDecoder5.seed = 1799
            initStrings(false)
        }

        // When allow is set, the names are decoded a second time
        fun initStrings(allow: Boolean) {
            if (allow) {
                initStrings(false)
            }
            nullableStringName = StringDecoder5.decodeString("")
            objectName = StringDecoder5.decodeString("")
            writerParam = StringDecoder5.decodeString("")
            secondObjectName = StringDecoder5.decodeString("")
            valueParam = StringDecoder5.decodeString("")
            stringName = StringDecoder5.decodeString("")
            adaptersParam = StringDecoder5.decodeString("")
            intFieldName = StringDecoder5.decodeString("")
            nullableStringNullName = StringDecoder5.decodeString("")
        }
    }
}
