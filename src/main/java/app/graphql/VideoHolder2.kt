/*
 * Wraps one optional video reference with value equality, a hash and a text form. The companion's
 * init sets toStringPrefix when the class loads, through initStrings, so every instance can print.
 */
package app.graphql

class VideoHolder2(
    val video: VideoRef?
) {
    companion object {
        init {
            initStrings(false)
        }

        lateinit var toStringPrefix: String

        // Passing true runs the setup twice.
        @JvmStatic
        fun initStrings(forceDecrypt: Boolean) {
            if (forceDecrypt) {
                initStrings(false)
            }
            toStringPrefix = StringValueAdapter.decryptString("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoHolder2) return false

        if (this.video != other.video) return false

        return true
    }

    override fun hashCode(): Int {
        // A null video hashes to 0, matching equals, where two holders with null video are equal.
        return video?.hashCode() ?: 0
    }

    override fun toString(): String {
        // A null video prints as "null" between the prefix and ')'.
        val builder = StringBuilder()
            .append(toStringPrefix)
            .append(video)
            .append(')')
        return builder.toString()
    }
}
