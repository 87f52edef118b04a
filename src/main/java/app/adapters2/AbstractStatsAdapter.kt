/*
 * Serializes the fields of an NgpStateQuery value as named JSON entries, using key names held in
 * companion lateinit properties. The companion's init block sets decoderState and then runs
 * initStrings once to fill those names. writeStats writes count with IntAdapter, then filter,
 * sort, order and cursor, each through FiveOptionalInputAdapter wrapped by obj(). It writes only
 * the names and values, so the caller must open and close the enclosing JSON object around the
 * call.
 */
package app.adapters2

import app.graphql2.NgpStateQuery
import app.adapters.FiveOptionalInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

abstract class AbstractStatsAdapter : Adapter<NgpStateQuery> {
    companion object {
        /**
         * Each name stays unset until initStrings assigns it, and reading one before that throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var fourthInputName: String

        internal lateinit var intArgName: String

        internal lateinit var adaptersParamName: String

        internal lateinit var valueParamName: String

        internal lateinit var firstInputName: String

        internal lateinit var secondInputName: String

        internal lateinit var thirdInputName: String

        internal lateinit var writerParamName: String

        init {
            // Prepares the string decoder before the names are decoded
            decoderState = 1799
            initStrings(false)
        }

        // Decodes the stored names; with repeat set they are decoded twice
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            fourthInputName = decodeString("")
            intArgName = decodeString("")
            adaptersParamName = decodeString("")
            valueParamName = decodeString("")
            firstInputName = decodeString("")
            secondInputName = decodeString("")
            thirdInputName = decodeString("")
            writerParamName = decodeString("")
        }

        @JvmStatic
        fun writeStats(writer: JsonWriter, adapters: CustomScalarAdapters, value: NgpStateQuery) {
            // The order of these calls fixes the key order in the output: count first, then
            // filter, sort, order and cursor.
            writer.name(intArgName)
            IntAdapter.toJson(writer, adapters, value.count)
            writer.name(firstInputName)
            val inputAdapter = FiveOptionalInputAdapter
            inputAdapter.obj().toJson(writer, adapters, value.filter)
            writer.name(secondInputName)
            inputAdapter.obj().toJson(writer, adapters, value.sort)
            writer.name(thirdInputName)
            inputAdapter.obj().toJson(writer, adapters, value.order)
            writer.name(fourthInputName)
            inputAdapter.obj().toJson(writer, adapters, value.cursor)
        }
    }
}
