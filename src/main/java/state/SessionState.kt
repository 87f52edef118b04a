package state

/** The MSL session state the agent starts from; the MSL agent resets it when it opens its session. */
object SessionState {
    @JvmStatic
    var current: Any? = null
}
