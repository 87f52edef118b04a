/*
 * Data class for a game details page: a numeric id, a page type, an entity id string, an optional
 * title and an optional list of nullable DisplayInfo tags. Its toString chains five of the
 * companion labels between the field values in a fixed order (gameId, page type, entity id, title,
 * tags) and ends with ')'. initLabels sets every label through decryptString when the class loads.
 */
package app.graphql

import app.graphql.input.DetailsPageType

data class GameDetailsPage(
  val gameId: Int,
  val detailsPageType: DetailsPageType,
  val unifiedEntityId: String,
  val title: String?,
  val tags: List<DisplayInfo?>?
) {
  companion object {
    lateinit var unifiedEntityIdName: String

    lateinit var detailsPageTypeLabel: String

    lateinit var unifiedEntityIdLabel: String

    lateinit var titleLabel: String

    lateinit var detailsPageTypeName: String

    lateinit var gameIdLabel: String

    lateinit var tagsLabel: String

    init {
      initLabels(false)
    }

    /**
     * With seed true the false pass runs first, and all seven fields get the same assignments
     * either way.
     */
    fun initLabels(seed: Boolean) {
      if (seed) initLabels(false)
      unifiedEntityIdName = StringValueAdapter.decryptString("")
      detailsPageTypeLabel = StringValueAdapter.decryptString("")
      unifiedEntityIdLabel = StringValueAdapter.decryptString("")
      titleLabel = StringValueAdapter.decryptString("")
      detailsPageTypeName = StringValueAdapter.decryptString("")
      gameIdLabel = StringValueAdapter.decryptString("")
      tagsLabel = StringValueAdapter.decryptString("")
    }
  }

  override fun toString(): String = StringBuilder(gameIdLabel).append(gameId).append(detailsPageTypeLabel).append(detailsPageType).append(unifiedEntityIdLabel).append(unifiedEntityId).append(titleLabel).append(title).append(tagsLabel).append(tags).append(')').toString()
}
