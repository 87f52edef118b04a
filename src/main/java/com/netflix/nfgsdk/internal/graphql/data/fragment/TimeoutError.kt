/*
 * Models a paginated result as a page-info object plus a list of edges, each edge wrapping one
 * node. The page-info and node classes each pair a __typename string with an embedded fragment
 * value, and all classes compare, hash and print by value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

public class TimeoutError(
  public val pageInfo: PageInfo,
  public val edges: List<Edge>,
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is TimeoutError) return false

    if (pageInfo != other.pageInfo) return false
    // List equality is element-wise and order-sensitive, so the same edges in another order make
    // two results unequal.
    if (edges != other.edges) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = pageInfo.hashCode()
    result = 31 * result + edges.hashCode()
    return result
  }

  public override fun toString(): String = "LeaderboardEntries(pageInfo=$pageInfo, edges=$edges)"

  /**
   * __typename is kept beside the embedded value so the writer can emit it ahead of that value's
   * own fields in the same JSON object.
   */
  public class PageInfo(
    public val __typename: String,
    public val pageInfo: eventAdded,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is PageInfo) return false

      if (__typename != other.__typename) return false
      if (pageInfo != other.pageInfo) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + pageInfo.hashCode()
      return result
    }

    public override fun toString(): String = "PageInfo(__typename=$__typename, pageInfo=$pageInfo)"
  }

  /**
   * leaderboardEntry uses the fully qualified send type from the same package; both properties are
   * required and non-null.
   */
  public class Node(
    public val __typename: String,
    public val leaderboardEntry: com.netflix.nfgsdk.internal.graphql.data.fragment.send,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Node) return false

      if (__typename != other.__typename) return false
      if (leaderboardEntry != other.leaderboardEntry) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + leaderboardEntry.hashCode()
      return result
    }

    public override fun toString(): String =
        "Node(__typename=$__typename, leaderboardEntry=$leaderboardEntry)"
  }

  public class Edge(
    public val node: Node,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Edge) return false

      if (node != other.node) return false

      return true
    }

    /**
     * Hashing only the node matches equals, which compares only the node.
     */
    public override fun hashCode(): Int = node.hashCode()

    public override fun toString(): String = "Edge(node=$node)"
  }
}
