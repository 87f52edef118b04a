/*
 * Maps a response object holding one optional list of users to PublicUsersData and back. Each list
 * element goes through NamedMultiFragmentAdapter wrapped by obj(true), which buffers each element
 * object so the element adapter can rewind within it, and nullable() lets the whole list be JSON
 * null.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.PublicUserResult
import app.graphql2.PublicUsersData

internal object ListHolderAdapter2 : Adapter<PublicUsersData> {
  // Set before the field names below are decoded
  init {
    decodeKey = 1799
  }

  private val selectionNames: List<String> = listOf(
    decodeString("")
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PublicUsersData {
    // Stays null both when the key is absent and when its value is JSON null, so PublicUsersData
    // cannot tell those cases apart.
    var ngpPublicUsers: List<PublicUserResult>? = null
    while(true) {
      when (reader.selectName(selectionNames)) {
        0 -> ngpPublicUsers = NamedMultiFragmentAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PublicUsersData(
      ngpPublicUsers = ngpPublicUsers
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PublicUsersData
  ) {
    writer.name(decodeString(""))
    // Uses the same obj(true).list().nullable() chain as fromJson, so the written shape matches
    // what fromJson expects; a null list is written as JSON null.
    NamedMultiFragmentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.ngpPublicUsers)
  }
}
