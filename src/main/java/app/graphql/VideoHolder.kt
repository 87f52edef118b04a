/*
 * Wraps an optional VideoItem, with equality and hash taken from that one field and a prefixed
 * toString.
 */
package app.graphql

class VideoHolder(
    val video: VideoItem?,
) {
    companion object {
        private lateinit var toStringPrefix: String

        @JvmStatic
        fun initPrefix(reinit: Boolean) {
            // Passing true makes the method call itself once with false, then assign the prefix
            // again from the same call.
            if (reinit) initPrefix(false)
            toStringPrefix = StringDecoder2.decryptString("")
        }

        init {
            initPrefix(reinit = false)
        }
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoHolder) return false

        if (video != other.video) return false

        return true
    }

    override fun hashCode(): Int {
        var result = video?.hashCode() ?: 0
        return result
    }

    override fun toString(): String = StringBuilder(toStringPrefix).append(video).append(')').toString()
}
