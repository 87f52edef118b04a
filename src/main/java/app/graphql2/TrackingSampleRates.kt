/*
 * Holds six integer sample percentages for tracking navigation, CPU, battery, memory, frame rate
 * and network, and prints them as label-value pairs. The labels live in lateinit companion fields
 * that are filled when the companion loads, so toString can read them.
 */
package app.graphql2

public data class TrackingSampleRates(
  public val navigationLevelTrackingSamplePercentage: Int,
  public val cpuTrackingSamplePercentage: Int,
  public val batteryTrackingSamplePercentage: Int,
  public val memoryTrackingSamplePercentage: Int,
  public val fpsPerfTrackingSamplePercentage: Int,
  public val networkPerfTrackingSamplePercentage: Int,
) {
  /**
   * Prints each value after its label in declaration order. Numbers are appended as given: 25
   * prints as 25, and a negative or over-100 value prints unchanged.
   */
  override fun toString(): String = buildString {
    append(navigationLevelLabel).append(navigationLevelTrackingSamplePercentage).append(cpuLabel)
    append(cpuTrackingSamplePercentage).append(batteryLabel).append(batteryTrackingSamplePercentage).append(memoryLabel)
    append(memoryTrackingSamplePercentage).append(fpsLabel).append(fpsPerfTrackingSamplePercentage).append(networkLabel)
    append(networkPerfTrackingSamplePercentage)
    append(')')
  }

  public companion object {
    private lateinit var navigationLevelLabel: String

    private lateinit var cpuLabel: String

    private lateinit var memoryLabel: String

    private lateinit var fpsLabel: String

    private lateinit var networkLabel: String

    private lateinit var batteryLabel: String

    init {
      initStrings(false)
    }

    /**
     * The assignments run in a different order from the printing. Every label is set before this
     * returns, so the order has no effect.
     */
    public fun initStrings(reinit: Boolean = false): Unit {
      if (reinit) {
        initStrings(false)
      }
      navigationLevelLabel=StringDecoder3.decodeString("");
      cpuLabel=StringDecoder3.decodeString("");
      memoryLabel=StringDecoder3.decodeString("");
      batteryLabel=StringDecoder3.decodeString("");
      networkLabel=StringDecoder3.decodeString("");
      fpsLabel=StringDecoder3.decodeString("");
    }
  }
}
