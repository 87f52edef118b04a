/*
 * Holds, in its companion, the decoded JSON field names and a static writer that serializes a
 * LeaderboardQuery3 as five named fields. The companion init sets the StringDecoder5 key and then
 * calls initNames. Because writeFields lives in the same companion, the lateinit names are
 * assigned before it can run. writeFields emits the fields in a fixed order and opens no object of
 * its own, so the caller must already be inside one.
 */
package app.adapters2

import app.adapters.FiveOptionalInputAdapter
import app.adapters.IdFilterAdapter
import app.graphql2.LeaderboardQuery3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

abstract class FieldWriterBase: Adapter<Any?> {
    companion object {
        /**
         * Each lateinit name below is assigned only in initNames. Reading one before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var VALUE_PARAM: String

        private lateinit var WRITER_PARAM: String

        private lateinit var FIELD_A_NAME: String

        private lateinit var FIELD_NULLABLE_NAME: String

        private lateinit var FIELD_C_NAME: String

        private lateinit var ADAPTERS_PARAM: String

        private lateinit var FIELD_D_NAME: String

        private lateinit var FIELD_B_NAME: String

        @JvmStatic
        fun writeFields(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: LeaderboardQuery3
        ) {
            writer.name(FIELD_A_NAME)
            NullableIntAdapter.toJson(writer, adapters, value.pageSize)
            writer.name(FIELD_NULLABLE_NAME)
            // This field is always written as JSON null, whatever the value holds.
            NullableStringAdapter.toJson(writer, adapters, null)
            writer.name(FIELD_B_NAME)
            // obj() wraps each input adapter so that its value is written as a nested JSON object
            // under the preceding name.
            FiveOptionalInputAdapter.obj().toJson(writer, adapters, value.sortInput)
            writer.name(FIELD_C_NAME)
            FiveOptionalInputAdapter.obj().toJson(writer, adapters, value.filterInput)
            writer.name(FIELD_D_NAME)
            IdFilterAdapter.obj().toJson(writer, adapters, value.options)
        }

        @JvmStatic
        fun initNames(debug: Boolean){
            // With debug true, the nested call assigns every name once and the lines below assign
            // them again, so the end state is the same as with debug false.
            if(debug){
                initNames(false)
            }

            VALUE_PARAM = StringDecoder5.decodeString("")
            WRITER_PARAM = StringDecoder5.decodeString("")
            FIELD_A_NAME = StringDecoder5.decodeString("")
            FIELD_NULLABLE_NAME = StringDecoder5.decodeString("")
            FIELD_C_NAME = StringDecoder5.decodeString("")
            ADAPTERS_PARAM = StringDecoder5.decodeString("")
            FIELD_D_NAME = StringDecoder5.decodeString("")
            FIELD_B_NAME = StringDecoder5.decodeString("")
        }

        init {
            // Decoder state must be set before any field name is decoded
            StringDecoder5.key = 1799
            // Must come after the key assignment, because every assignment in initNames decodes
            // with the current key.
            initNames(false)
        }
    }

}
