package app.provider

/** The gameplay events written through [ContentWriter], each under its own key. */
enum class EventType(private val key: String) {
    HEARTBEAT(StringResources.load("")),
    GAMEPLAY_START(StringResources.load("")),
    GAMEPLAY_STOP(StringResources.load(""));

    fun getKey(): String = key
}
