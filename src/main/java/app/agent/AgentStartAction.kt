/*
 * Holds the strings that the start coroutine in BaseAgent uses for its log tag, its start and
 * failure messages, and its breadcrumb separator. The fields are filled when the object is first
 * accessed.
 */
package app.agent

/**
 * Decoded strings used by the agent start coroutine.
 */
internal object AgentStartAction {

    lateinit var startPrefix: String

    private lateinit var nullCheckMessage: String

    lateinit var failurePrefix: String

    lateinit var logTag: String

    lateinit var breadcrumbSeparator: String

    lateinit var illegalStateMessage: String

    init {
        initStrings()
    }

    /**
     * Assigns every field from EncodedStrings.decode and can be called again to refill them.
     */
    fun initStrings(
        reset: Boolean = false,
    ) {
        if (reset) {
            initStrings(reset = false)
        }

        startPrefix = EncodedStrings.decode("")
        nullCheckMessage = EncodedStrings.decode("")
        failurePrefix = EncodedStrings.decode("")
        logTag = EncodedStrings.decode("")
        breadcrumbSeparator = EncodedStrings.decode("")
        illegalStateMessage = EncodedStrings.decode("")
    }
}
