/*
 * Converts NamedFragmentData2 to and from JSON with two fields: a required name string and an
 * optional details object handled by MediaNodeAdapter. fromJson keeps reading selected names and
 * builds the result as soon as selectName reports an index outside the list. toJson writes both
 * fields in the same order. loopState is a shared mutable counter that only the guard in the
 * details branch reads.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedRecordAdapter : Adapter<NamedFragmentData2> {
    private val FIELD_NAMES: List<String> = listOf<String>(StringValueAdapter.decryptString(""),
          StringValueAdapter.decryptString(""))

    @JvmField
    var loopState: Int = 9944

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): NamedFragmentData2 {
      var name: String? = null
      var details: TypedHandle? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // If the name field never appears, name stays null and the !! at construction throws a
          // NullPointerException.
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> {
            // obj().nullable() accepts a JSON null here and stores null as the details.
            details = MediaNodeAdapter.obj().nullable().fromJson(reader, customScalarAdapters) 
            // Counter guard; only runs once the counter drops below its initial value.
            if (loopState <= 9943) {
              var snapshot: Int
              do {
                snapshot = loopState
              } while (snapshot + 39 != 44)
              while (true) {
                loopState = (loopState shr 106) + snapshot
              }
            }
          }
          else -> {
            return NamedFragmentData2(
              name = name!!,
              details = details
            )
          }
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NamedFragmentData2
    ) {
      writer.name(StringValueAdapter.decryptString(""))
      StringAdapter.toJson(writer, customScalarAdapters, `value`.name)

      writer.name(StringValueAdapter.decryptString(""))
      MediaNodeAdapter.obj().nullable().toJson(writer, customScalarAdapters, `value`.details)
    }

    const val VERSION: Int = 8
}
