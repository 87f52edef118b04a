/*
 * Holds the twelve nullable fields of a GraphQL fragment result as Apollo Fragment.Data. Equality
 * compares the fields one by one in declaration order. hashCode folds the same fields into one
 * value. toString lays each value out next to a text label, and the companion object loads every
 * label once when the class is initialised.
 */
package app.graphql

import app.graphql.input.ImageData
import com.apollographql.apollo3.api.Fragment

public class ItemData(
  public val summary: OwnerData?,
  public val timestamp: ImageData?,
  public val title: String?,
  public val tags: List<String>?,
  public val description: String?,
  public val priority: Int?,
  public val status: Tagline?,
  public val category: NameWrapper?,
  public val owner: GameModeInfo?,
  public val items: List<KeyUrlPair>?,
  public val links: List<LinkPair>?,
  public val comments: List<GameItem?>?,
) : Fragment.Data {
  /**
   * The list fields compare with their own equals, so tags, items, links and comments match
   * element by element and in order, and null only equals null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ItemData) return false
    if (summary != other.summary) return false
    if (timestamp != other.timestamp) return false
    if (title != other.title) return false
    if (tags != other.tags) return false
    if (description != other.description) return false
    if (priority != other.priority) return false
    if (status != other.status) return false
    if (category != other.category) return false
    if (owner != other.owner) return false
    if (items != other.items) return false
    if (links != other.links) return false
    if (comments != other.comments) return false
    return true
  }

  override fun hashCode(): Int {
    // The fields are folded in declaration order as result = 31 * result + hash, with 0 for any
    // null. For example, summary hashing to 1 with all other fields null gives 31^11, which wraps
    // on Int overflow.
    var result = if (summary == null) {
      // Opaque guard; only entered once seed has left its initial value.
      if ((seed xor 3630) != 0) {
        while (true) {
          val current = seed
          val shifted = current + 26
          if (shifted != 21) {
            if (shifted != 105) {
              continue
            }
            seed = (current shr 99) % 48 shr 44
          }
          seed = (seed % 63 shr 15) xor 0x52d
        }
      }
      0
    } else {
      summary.hashCode()
    }
    // Each later field follows the same rule, so changing the field order changes every hash.
    result = 31 * result + (timestamp?.hashCode() ?: 0)
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (tags?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    // A non-null priority adds its own value, so priority 7 contributes 7 before the next
    // multiply.
    result = 31 * result + if (priority == null) {
      // Opaque guard; only entered once seed has dropped below its initial value.
      if (seed <= 3629) {
        while (seed + 156 != 85) {
        }
        while (true) {
          seed = (seed shr 73) % 11
        }
      }
      0
    } else {
      priority.hashCode()
    }
    result = 31 * result + (status?.hashCode() ?: 0)
    result = 31 * result + (category?.hashCode() ?: 0)
    result = 31 * result + (owner?.hashCode() ?: 0)
    result = 31 * result + (items?.hashCode() ?: 0)
    result = 31 * result + (links?.hashCode() ?: 0)
    result = 31 * result + (comments?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // The text starts with prefixLabel and ends with ')'. Each value is followed by its label,
    // except the last, comments, which is followed directly by the ')'.
    val builder = StringBuilder(prefixLabel)
    builder.append(summary).append(summaryLabel).append(timestamp).append(timestampLabel)
        .append(title).append(titleLabel).append(tags).append(tagsLabel).append(description)
        .append(descriptionLabel).append(priority).append(priorityLabel).append(status)
        .append(statusLabel).append(category).append(categoryLabel).append(owner)
        .append(ownerLabel).append(items).append(itemsLabel).append(links)
        .append(linksLabel).append(comments).append(')')
    return builder.toString()
  }

  companion object {
    var seed = 3630

    private lateinit var statusLabel: String

    private lateinit var linksLabel: String

    private lateinit var summaryLabel: String

    private lateinit var ownerLabel: String

    private lateinit var titleLabel: String

    private lateinit var priorityLabel: String

    private lateinit var descriptionLabel: String

    private lateinit var prefixLabel: String

    private lateinit var tagsLabel: String

    private lateinit var categoryLabel: String

    private lateinit var timestampLabel: String

    private lateinit var itemsLabel: String

    init {
      initStatics(false)
    }

    /**
     * Assigns all twelve labels in one pass. true only repeats that pass through the nested call,
     * so every lateinit label is set before toString can read it.
     */
    public fun initStatics(isUsed: Boolean) {
      if (isUsed) {
        initStatics(false)
      }
      statusLabel =
          StringDecoder.decryptString("")
      linksLabel =
          StringDecoder.decryptString("")
      summaryLabel =
          StringDecoder.decryptString("")
      ownerLabel =
          StringDecoder.decryptString("")
      titleLabel =
          StringDecoder.decryptString("")
      priorityLabel =
          StringDecoder.decryptString("")
      descriptionLabel =
          StringDecoder.decryptString("")
      prefixLabel =
          StringDecoder.decryptString("")
      tagsLabel =
          StringDecoder.decryptString("")
      categoryLabel =
          StringDecoder.decryptString("")
      timestampLabel =
          StringDecoder.decryptString("")
      itemsLabel =
          StringDecoder.decryptString("")
    }
  }
}
