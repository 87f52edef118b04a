package app.graphql

class ItemCollection(
  val count: String,
  val meta: Int,
  val items: String,
  val description: String?,
  val label: List<DisplayName?>?,
  val singleField: SingleFieldData,
  val artwork: ArtworkData,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is ItemCollection -> (this.count==other.count && this.meta==other.meta && this.items==other.items && this.description==other.description && this.label==other.label && this.singleField==other.singleField && this.artwork==other.artwork)
      else -> false
    }
  }

  override fun hashCode(): Int {
    var result = count.hashCode()
    result = 31 * result + meta.hashCode()
    result = 31 * result + items.hashCode()
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (label?.hashCode() ?: 0)
    result = 31 * result + singleField.hashCode()
    result = 31 * result + artwork.hashCode()
    return result
  }

  override fun toString(): String {
    return StringBuilder(prefixLabel)
      .append(count)
      .append(metaSeparator)
      .append(meta)
      .append(itemsSeparator)
      .append(items)
      .append(descriptionSeparator)
      .append(description)
      .append(labelSeparator)
      .append(label)
      .append(singleFieldSeparator)
      .append(singleField)
      .append(artworkSeparator)
      .append(artwork)
      .append(')')
      .toString()
  }

  companion object {
    private lateinit var metaSeparator: String

    private lateinit var itemsSeparator: String

    private lateinit var descriptionSeparator: String

    private lateinit var labelSeparator: String

    private lateinit var singleFieldSeparator: String

    private lateinit var artworkSeparator: String

    private lateinit var prefixLabel: String

    @JvmStatic
    fun initStrings(runInit: Boolean) {
      if (runInit) {
        initStrings(false)
      }
      prefixLabel = StringDecoder2.decryptString("")
      metaSeparator = StringDecoder2.decryptString("")
      itemsSeparator = StringDecoder2.decryptString("")
      descriptionSeparator = StringDecoder2.decryptString("")
      labelSeparator = StringDecoder2.decryptString("")
      singleFieldSeparator = StringDecoder2.decryptString("")
      artworkSeparator = StringDecoder2.decryptString("")
    }

    init {
      initStrings(false)
    }
  }
}
