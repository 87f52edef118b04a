/*
 * Immutable fragment data holding a game's id and an optional title, score, cover and rating, with
 * value equality over all six properties. Its toString joins labels kept in companion lateinit
 * fields. The companion's init fills these fields through initLabels when the companion is first
 * accessed, so they are set before any toString reads them.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class GameDetailsData(
  val typename: String,
  val id: String,
  val title: String?,
  val score: Any?,
  val cover: PageTrackingInfoFragment?,
  val rating: Connection3?,
) : Fragment.Data {
  /**
   * Two instances are equal only when every property matches, and the identity check returns early
   * when an instance is compared with itself.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GameDetailsData) return false
    if (typename != other.typename) return false
    if (id != other.id) return false
    if (title != other.title) return false
    if (score != other.score) return false
    if (cover != other.cover) return false
    if (rating != other.rating) return false
    return true
  }

  /**
   * Folds the properties in declaration order with a multiplier of 31, and each null optional adds
   * 0. With all four optionals null the result is (31 * typename hash + id hash) * 31^4.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (score?.hashCode() ?: 0)
    result = 31 * result + (cover?.hashCode() ?: 0)
    result = 31 * result + (rating?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    StringBuilder(toStringPrefix).append(typename).append(idLabel).append(id).append(titleLabel).append(title).append(scoreLabel).append(score)
        .append(coverLabel).append(cover).append(ratingLabel).append(rating).append(')').toString()

  companion object {
    lateinit var typenameMessage: String

    lateinit var idMessage: String

    lateinit var toStringPrefix: String

    lateinit var idLabel: String

    lateinit var titleLabel: String

    lateinit var scoreLabel: String

    lateinit var coverLabel: String

    lateinit var ratingLabel: String

    init {
      initLabels()
    }

    // Assigns every label from StringDecoder2.decryptString. When enforcePreDecrypt is true, it
    // first calls itself with the default false, so the assignments run twice with the same
    // inputs. Any later call overwrites the labels that toString uses.
    fun initLabels(enforcePreDecrypt: Boolean = false) {
      if (enforcePreDecrypt) {
        initLabels()
      }
      idMessage = StringDecoder2.decryptString("")
      toStringPrefix = StringDecoder2.decryptString("")
      titleLabel = StringDecoder2.decryptString("")
      scoreLabel = StringDecoder2.decryptString("")
      typenameMessage = StringDecoder2.decryptString("")
      idLabel = StringDecoder2.decryptString("")
      ratingLabel = StringDecoder2.decryptString("")
      coverLabel = StringDecoder2.decryptString("")
    }

  }
}
