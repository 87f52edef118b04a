/*
 * Holds the outcome of a handle update: a status, an optional handle and error description, and a
 * retry delay that defaults to 0.
 */
package app.fetch

import app.profilesync.ResultStatus

data class SetHandleResult(
  val status: ResultStatus,
  val handle: String? = null,
  val retryMs: Int = 0,
  val errorDescription: String? = null
) {

  override fun toString(): String =
    StringCodec.decode("") + status + StringCodec.decode("") + handle + StringCodec.decode("") +
      retryMs + StringCodec.decode("") + errorDescription + ')'
}
