/*
 * Converts between JSON and AppIconEntity, which is a typename plus an optional fragment. fromJson
 * scans the object for the typename and rewinds the reader. EntityTreatmentAdapter then reads the
 * whole object again, but only when the typename passes the possibleTypes check. toJson writes the
 * typename field and then the fragment's fields into the same open object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFragmentAdapter2 : Adapter<AppIconEntity> {
    private val RESPONSE_NAMES: List<String> = listOf(StringDecoder2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppIconEntity {
        var readFragment: PreviewFragment? = null
        var readTypename: String? = null
        // Reading continues while selectName returns 0; any other result ends the scan, and a
        // repeated typename keeps the last value read.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            readTypename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // A response with no typename fails here, before the rewind and before any fragment is
        // read.
        readTypename ?: throw IllegalStateException(StringDecoder2.decryptString(""))
        // Rewind so the fragment adapter reads the object from the start
        reader.rewind()
        
        // When the check is false, readFragment stays null, so the entity carries only the
        // typename.
        if (possibleTypes(StringDecoder2.decryptString("")).evaluate(
                customScalarAdapters.variables(), readTypename))
            readFragment = EntityTreatmentAdapter.fromJson(reader, customScalarAdapters) 
        
        return AppIconEntity(readTypename, readFragment)
    }
    
    /**
     * Calls no beginObject or endObject, so both the typename and any fragment fields go into
     * whatever object the writer has open.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppIconEntity) {
        writer.name(StringDecoder2.decryptString("")).let {
            StringAdapter.toJson(writer, customScalarAdapters, value.typename) }
        
        value.fragment?.let {
            EntityTreatmentAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
