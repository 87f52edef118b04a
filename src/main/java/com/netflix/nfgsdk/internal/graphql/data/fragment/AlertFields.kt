/*
 * Holds one alert read from a GraphQL response (optional description, title, message, label and
 * badge), built by AlertFieldsAdapter.fromJson and written back by its toJson. Most nested holders
 * pair a non-null __typename with an app.graphql.LocalizedText; Label and Badge instead wrap one
 * nullable holder each. equals and hashCode compare every property, so two alerts with the same
 * content are equal and can serve as map or set keys. toString text is built from companion
 * strings that each companion's init block fills through LocalizedSubtitleAdapter.decodeString
 * when the companion is first touched.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class AlertFields(
  val description: LocalizedDescription?,
  val title: LocalizedTitle?,
  val message: String?,
  val label: Label?,
  val badge: Badge?
) : Fragment.Data {
  /**
   * Checks identity, then type, then the five properties in declaration order; the first mismatch
   * returns false, and != is null-safe, so two null properties count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is AlertFields) return false
    if (description != other.description) return false
    if (title != other.title) return false
    if (message != other.message) return false
    if (label != other.label) return false
    if (badge != other.badge) return false

    return true
  }

  /**
   * Folds the same five properties as equals with the usual multiply-by-31 step, with null
   * counting as 0, so equal alerts always hash alike; an alert with every property null hashes to
   * 0.
   */
  override fun hashCode(): Int {
    var result = description?.hashCode() ?: 0
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (message?.hashCode() ?: 0)
    result = 31 * result + (label?.hashCode() ?: 0)
    result = 31 * result + (badge?.hashCode() ?: 0)
    return result
  }

  /**
   * Reading the prefixes loads the companion, whose init block assigns them first, so the lateinit
   * fields are set by the time they are used; a null property prints as "null".
   */
  override fun toString(): String = "$descriptionPrefix$description$titlePrefix$title$messagePrefix$message$labelPrefix$label$badgePrefix$badge)"

  /**
   * Wraps a description: __typename is required and never null, and the localized fields come from
   * the shared app.graphql.LocalizedText type.
   */
  class LocalizedDescription(
    val __typename: String,
    val localizedStringFields: app.graphql.LocalizedText
  ) {
    /**
     * Both properties are non-null, so comparison needs no null handling; the same pattern repeats
     * in LocalizedTitle, LocalizedText and LocalizedSubtitle.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is LocalizedDescription) return false
      if (__typename != other.__typename) return false
      if (localizedStringFields != other.localizedStringFields) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + localizedStringFields.hashCode()
      return result
    }

    override fun toString(): String = "$prefixDescription$__typename$separatorDescription$localizedStringFields)"

    /**
     * Its init block runs once, when the companion is first accessed, and assigns every lateinit
     * field before toString can read it.
     */
    companion object {
      lateinit var prefixDescription: String

      lateinit var typenameMessage: String

      lateinit var separatorDescription: String

      lateinit var localizedStringFieldsMessage: String

      init {
        initLocalizedDescriptionStrings()
      }

      /**
       * Passing true first runs the default call, then assigns again; decodeString has no changing
       * input, so both runs leave the same values.
       */
      fun initLocalizedDescriptionStrings(initAfterUpdate: Boolean = false) {
        if (initAfterUpdate) {
          initLocalizedDescriptionStrings()
        }
        typenameMessage = LocalizedSubtitleAdapter.decodeString("")

        separatorDescription = LocalizedSubtitleAdapter.decodeString("")

        prefixDescription = LocalizedSubtitleAdapter.decodeString("")

        localizedStringFieldsMessage = LocalizedSubtitleAdapter.decodeString("")
      }
    }
  }

  /**
   * Same shape as LocalizedDescription and kept as its own type so title and description values
   * never compare equal to each other.
   */
  class LocalizedTitle(
    val __typename: String,
    val localizedStringFields: app.graphql.LocalizedText
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is LocalizedTitle) return false
      if (__typename != other.__typename) return false
      if (localizedStringFields != other.localizedStringFields) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + localizedStringFields.hashCode()
      return result
    }

    override fun toString(): String = "$prefixTitle$__typename$separatorTitle$localizedStringFields)"

    companion object {
      lateinit var prefixTitle: String

      lateinit var typenameMessage: String

      lateinit var separatorTitle: String

      lateinit var localizedStringFieldsMessage: String

      init {
        initLocalizedTitleStrings()
      }

      fun initLocalizedTitleStrings(initAfterUpdate: Boolean = false) {
        if (initAfterUpdate) {
          initLocalizedTitleStrings()
        }
        prefixTitle = LocalizedSubtitleAdapter.decodeString("")

        typenameMessage = LocalizedSubtitleAdapter.decodeString("")

        separatorTitle = LocalizedSubtitleAdapter.decodeString("")

        localizedStringFieldsMessage = LocalizedSubtitleAdapter.decodeString("")
      }
    }
  }

  /**
   * This nested LocalizedText is separate from app.graphql.LocalizedText; it is the holder that
   * Label wraps.
   */
  class LocalizedText(
    val __typename: String,
    val localizedStringFields: app.graphql.LocalizedText
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is LocalizedText) return false
      if (__typename != other.__typename) return false
      if (localizedStringFields != other.localizedStringFields) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + localizedStringFields.hashCode()
      return result
    }

    override fun toString(): String = "$prefixText$__typename$separatorText$localizedStringFields)"

    companion object {
      lateinit var prefixText: String

      lateinit var typenameMessage: String

      lateinit var separatorText: String

      lateinit var localizedStringFieldsMessage: String

      init {
        initLocalizedTextStrings()
      }

      fun initLocalizedTextStrings(initAfterUpdate: Boolean = false) {
        if (initAfterUpdate) {
          initLocalizedTextStrings()
        }
        prefixText = LocalizedSubtitleAdapter.decodeString("")

        typenameMessage = LocalizedSubtitleAdapter.decodeString("")

        separatorText = LocalizedSubtitleAdapter.decodeString("")

        localizedStringFieldsMessage = LocalizedSubtitleAdapter.decodeString("")
      }
    }
  }

  /**
   * Holds the optional label text; LabelAdapter reads and writes it.
   */
  class Label(
    val label: LocalizedText?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Label) return false
      if (label != other.label) return false

      return true
    }

    /**
     * label is nullable, so this calls Kotlin's Any?.hashCode extension, which returns 0 for null
     * and keeps hashing consistent with equals.
     */
    override fun hashCode(): Int = label.hashCode()

    override fun toString(): String = "$prefixLabel$label)"

    companion object {
      lateinit var prefixLabel: String

      init {
        initLabelStrings()
      }

      fun initLabelStrings(initAfterUpdate: Boolean = false) {
        if (initAfterUpdate) {
          initLabelStrings()
        }
        prefixLabel = LocalizedSubtitleAdapter.decodeString("")
      }
    }
  }

  /**
   * Same shape as LocalizedText; LocalizedSubtitleAdapter reads it in two passes over one JSON
   * object.
   */
  class LocalizedSubtitle(
    val __typename: String,
    val localizedStringFields: app.graphql.LocalizedText
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is LocalizedSubtitle) return false
      if (__typename != other.__typename) return false
      if (localizedStringFields != other.localizedStringFields) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + localizedStringFields.hashCode()
      return result
    }

    override fun toString(): String = "$prefixSubtitle$__typename$separatorSubtitle$localizedStringFields)"

    companion object {
      lateinit var prefixSubtitle: String

      lateinit var typenameMessage: String

      lateinit var separatorSubtitle: String

      lateinit var localizedStringFieldsMessage: String

      init {
        initLocalizedSubtitleStrings()
      }

      fun initLocalizedSubtitleStrings(initAfterUpdate: Boolean = false) {
        if (initAfterUpdate) {
          initLocalizedSubtitleStrings()
        }
        prefixSubtitle = LocalizedSubtitleAdapter.decodeString("")

        typenameMessage = LocalizedSubtitleAdapter.decodeString("")

        separatorSubtitle = LocalizedSubtitleAdapter.decodeString("")

        localizedStringFieldsMessage = LocalizedSubtitleAdapter.decodeString("")
      }
    }
  }

  /**
   * Unlike Label, Badge wraps a LocalizedSubtitle rather than a LocalizedText.
   */
  class Badge(
    val label: LocalizedSubtitle?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Badge) return false
      if (label != other.label) return false

      return true
    }

    /**
     * As in Label, a null label hashes to 0 through the nullable extension.
     */
    override fun hashCode(): Int = label.hashCode()

    override fun toString(): String = "$prefixBadge$label)"

    companion object {
      lateinit var prefixBadge: String

      init {
        initBadgeStrings()
      }

      fun initBadgeStrings(initAfterUpdate: Boolean = false) {
        if (initAfterUpdate) {
          initBadgeStrings()
        }
        prefixBadge = LocalizedSubtitleAdapter.decodeString("")
      }
    }
  }

  /**
   * Supplies the five prefixes that the outer toString puts before each property value.
   */
  companion object {
    lateinit var descriptionPrefix: String

    lateinit var messagePrefix: String

    lateinit var labelPrefix: String

    lateinit var badgePrefix: String

    lateinit var titlePrefix: String

    init {
      initAlertFieldsStrings()
    }

    /**
     * Assigns all five prefixes; the order of assignment has no effect, since each value is
     * independent.
     */
    fun initAlertFieldsStrings(initAfterUpdate: Boolean = false) {
      if (initAfterUpdate) {
        initAlertFieldsStrings()
      }
      labelPrefix = LocalizedSubtitleAdapter.decodeString("")

      messagePrefix = LocalizedSubtitleAdapter.decodeString("")

      badgePrefix = LocalizedSubtitleAdapter.decodeString("")

      descriptionPrefix = LocalizedSubtitleAdapter.decodeString("")

      titlePrefix = LocalizedSubtitleAdapter.decodeString("")
    }
  }
}
