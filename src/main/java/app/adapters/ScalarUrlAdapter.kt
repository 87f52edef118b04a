/*
 * Handles the ImageData custom scalar as a single JSON string. fromJson reads it through
 * JsonStrings.readString and builds the wrapper with ImageData.from, and toJson writes the stored
 * value back out.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.ImageData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ScalarUrlAdapter : Adapter<ImageData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageData {
        val string = JsonStrings.readString(
            reader,
            t3_2.hSp(""),
            customScalarAdapters,
            t3_2.hSp("")
        )
        val imageData = ImageData.from(string)
        return imageData
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ImageData
    ) {
        // Only the wrapped value is written, so any other state an ImageData might hold is not
        // serialized.
        val string = value.value
        writer.value(string)
    }
}
