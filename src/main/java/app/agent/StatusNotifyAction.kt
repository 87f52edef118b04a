package app.agent

/**
 * Decoded strings used by the status notification coroutine.
 */
internal object StatusNotifyAction {

    lateinit var illegalStateMessage: String

    init {
        initStrings()
    }

    fun initStrings(
        reset: Boolean = false,
    ) {
        if (reset) {
            initStrings(reset = false)
        }

        illegalStateMessage = EncodedStrings.decode("")
    }
}
