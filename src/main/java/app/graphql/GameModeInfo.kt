/*
 * Describes a game's play modes, its minimum and maximum player counts, its connectivity
 * requirement and its controller support, all as nullable fields. hashCode folds the five fields
 * in declaration order with the usual multiply-by-31 step and treats each null as 0. toString
 * places companion labels, set at class load, between the values. stateCounter is shared companion
 * state that only the guard inside hashCode reads.
 */
package app.graphql

data class GameModeInfo(
  val modes: List<String>?,
  val maximumPlayers: Int?,
  val minimumPlayers: Int?,
  val requiresConnectivity: String?,
  val hasControllerSupport: String?
) {
  companion object {
    lateinit var controllerSupportLabel: String

    lateinit var requiresConnectivityLabel: String

    lateinit var maximumPlayersLabel: String

    lateinit var minimumPlayersLabel: String

    lateinit var modesLabel: String

    @JvmField
    var stateCounter: Int = 1130

    init {
      initLabels(false)
    }

    fun initLabels(seed: Boolean) {
      if (seed) initLabels(false)
      controllerSupportLabel = StringValueAdapter.decryptString("")
      requiresConnectivityLabel = StringValueAdapter.decryptString("")
      maximumPlayersLabel = StringValueAdapter.decryptString("")
      minimumPlayersLabel = StringValueAdapter.decryptString("")
      modesLabel = StringValueAdapter.decryptString("")
    }
  }

  /**
   * Worked case with only maximumPlayers = 4 and every other field null: the result goes 0, then
   * (0+4)*31 = 124, then 124*31 = 3844, then 3844*31 = 119164, and adding 0 for controller support
   * returns 119164.
   */
  override fun hashCode(): Int {
    var result = (modes?.hashCode() ?: 0) * 31
    result = (result + (maximumPlayers?.hashCode() ?: 0)) * 31
    val minimumPlayersHash: Int
    if (minimumPlayers == null) {
      // Counter guard; only runs once the counter drops below its initial value.
      if (stateCounter <= 1129) {
        while (true) {
          val current = stateCounter
          val shifted = current + 78
          if (shifted != 81) {
            if (shifted == 210) {
              stateCounter = (current + current) % 76
            } else if (shifted == 307) {
              stateCounter = current * 87
            } else {
              continue
            }
          }
          stateCounter = (stateCounter xor 0x1038) % 23 * 90
        }
      }
      minimumPlayersHash = 0
    } else {
      minimumPlayersHash = minimumPlayers.hashCode()
    }
    result = (result + minimumPlayersHash) * 31
    result = (result + (requiresConnectivity?.hashCode() ?: 0)) * 31
    return result + (hasControllerSupport?.hashCode() ?: 0)
  }

  /**
   * The labels appear in a different order from the fields: modes, maximum, minimum, connectivity,
   * controller support, closed by ')'.
   */
  override fun toString(): String = StringBuilder(modesLabel).append(modes).append(maximumPlayersLabel).append(maximumPlayers).append(minimumPlayersLabel).append(minimumPlayers).append(requiresConnectivityLabel).append(requiresConnectivity).append(controllerSupportLabel).append(hasControllerSupport).append(')').toString()
}
