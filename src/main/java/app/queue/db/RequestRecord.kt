/*
 * Holds one queued request with its own hash and text form. The pieces of text that toString
 * places between fields live in lateinit companion fields, which are filled once when the
 * companion loads.
 */
package app.queue.db

data class RequestRecord(
    val requestId: String,
    val retryCount: Int,
    val url: String,
    val payload: String
) {

    private companion object {
        lateinit var closeTag: String
        lateinit var openTag: String
        lateinit var separatorAfterA: String
        lateinit var separatorAfterB: String

        // Fills the text pieces used by toString
        private fun initStrings(seen: Boolean) {
            // Passing true only repeats the fill, first with false, so the four fields end up with
            // the same strings either way.
            if (seen) {
                initStrings(false)
            }
            openTag = CountQuery.decryptString("")
            separatorAfterB = CountQuery.decryptString("")
            closeTag = CountQuery.decryptString("")
            separatorAfterA = CountQuery.decryptString("")
        }

        init {
            initStrings(false)
        }
    }

    /**
     * Folds requestId, url and payload, multiplying by 31 after each, then adds retryCount
     * unmultiplied. For example, with all three string hashes 0 and retryCount 2, the result is 2.
     */
    override fun hashCode(): Int {
        var result = requestId.hashCode() * 31
        result = (result + url.hashCode()) * 31
        result = (result + payload.hashCode()) * 31
        return retryCount.hashCode() + result
    }

    override fun toString(): String {
        return StringBuilder(openTag)
            .append(requestId)
            .append(separatorAfterA)
            .append(url)
            .append(separatorAfterB)
            .append(payload)
            .append(closeTag)
            .append(retryCount)
            .append(')')
            .toString()
    }
}
