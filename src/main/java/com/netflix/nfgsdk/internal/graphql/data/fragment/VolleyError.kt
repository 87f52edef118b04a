/*
 * Converts the paginated fragment between JSON and TimeoutError objects with one Apollo adapter
 * per class. The top adapter delegates page info and each edge to nested adapters, and an edge
 * delegates its node. The page-info and node adapters read __typename, rewind the reader, then
 * hand the whole object to a separate fragment parser. Field names come from a string lookup
 * called with numbers, and each reader uses the same numbers as its writer so written output reads
 * back. The adapters keep no state between calls.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

import unnamed._u6e8u6e6u6e4

public object VolleyError {
  public object TimeoutErrorAdapter : Adapter<TimeoutError> {
    /**
     * selectName returns a position in this list, so 0 routes to page info and 1 to edges;
     * reordering the list swaps which branch parses each field.
     */
    private val RESPONSE_NAMES: List<String> =
        listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9327), _u6e8u6e6u6e4.`_۟ۦۥ`(9328))

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TimeoutError {
      var _pageInfo: TimeoutError.PageInfo? = null
      var _edges: List<TimeoutError.Edge>? = null

      // Fields may arrive in either order; the else branch ends the loop once selectName yields no
      // listed index.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so PageInfoAdapter can rewind and read it twice; edges
          // use obj() since EdgeAdapter never rewinds.
          0 -> _pageInfo = PageInfoAdapter.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _edges = EdgeAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing field leaves its local null and the !! throws NullPointerException, so both
      // fields are required.
      return TimeoutError(
        pageInfo = _pageInfo!!,
        edges = _edges!!,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TimeoutError,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9327))
      PageInfoAdapter.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)

      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9328))
      EdgeAdapter.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  public object PageInfoAdapter : Adapter<TimeoutError.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TimeoutError.PageInfo {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename the object is rejected before the fragment parser runs.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      } else {
        // The fragment adapter reads the same object again from the start
        reader.rewind()
        val _pageInfo =
            reinitForVppa.NoConnectionError.ParseError.ParseError(reader, customScalarAdapters)

        return TimeoutError.PageInfo(
          __typename = __typename,
          pageInfo = _pageInfo,
        )
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TimeoutError.PageInfo,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go straight into the same JSON object after __typename, with no name
      // of their own, mirroring how fromJson parses them from that object.
      reinitForVppa.NoConnectionError.ParseError.ParseError(writer, customScalarAdapters,
          value.pageInfo)
    }
  }

  public object EdgeAdapter : Adapter<TimeoutError.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9330))

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TimeoutError.Edge {
      var _node: TimeoutError.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each node is buffered for the same rewind that PageInfoAdapter needs.
          0 -> _node = NodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An edge whose node field is absent throws NullPointerException here.
      return TimeoutError.Edge(
        node = _node!!,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TimeoutError.Edge,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9330))
      NodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  public object NodeAdapter : Adapter<TimeoutError.Node> {
    private val RESPONSE_NAMES: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TimeoutError.Node {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      } else {
        // The fragment adapter reads the same object again from the start
        reader.rewind()
        // Reading goes through the NoConnectionError member, while toJson writes through
        // NetworkError on the same object.
        val _leaderboardEntry =
            sendPriority.NoConnectionError.NoConnectionError.NoConnectionError(reader,
                customScalarAdapters)

        return TimeoutError.Node(
          __typename = __typename,
          leaderboardEntry = _leaderboardEntry,
        )
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TimeoutError.Node,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      sendPriority.NoConnectionError.NoConnectionError.NetworkError(writer, customScalarAdapters,
          value.leaderboardEntry)
    }
  }
}
