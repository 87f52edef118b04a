/*
 * Pairs an optional track number with an optional feature string, with value equality over both
 * and a toString that puts a label before each value. The companion initializer sets these labels.
 */
package app.graphql

class TrackFeature(val trackId: Int?, val feature: String?) {
    override fun toString(): String = LABEL_TRACK_PREFIX + trackId + LABEL_TRACK_SUFFIX + feature + ')'

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackFeature) return false
        if (trackId != other.trackId) return false
        if (feature != other.feature) return false
        return true
    }

    override fun hashCode(): Int {
        // The track number serves as its own hash, and null counts as 0, so trackId 3 with no
        // feature gives 31 × 3 + 0 = 93.
        var result = trackId ?: 0
        result = 31 * result + (feature?.hashCode() ?: 0)
        return result
    }

    companion object {
        lateinit var LABEL_TRACK_PREFIX: String
            private set
        lateinit var LABEL_TRACK_SUFFIX: String
            private set

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(isObfuscated: Boolean) {
            if (isObfuscated) initStrings(false)

            LABEL_TRACK_PREFIX = StringDecryptor.s("")
            LABEL_TRACK_SUFFIX = StringDecryptor.s("")
        }
    }
}
