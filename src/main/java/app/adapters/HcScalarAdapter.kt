package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.NgpReleaseStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HcScalarAdapter : Adapter<NgpReleaseStatus> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): NgpReleaseStatus {
        val rawValue = JsonStrings.readString(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode(""))
        return NgpReleaseStatus.entries.first { it.rawValue == rawValue }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NgpReleaseStatus,
    ) {
        writer.value(value.rawValue)
    }
}
