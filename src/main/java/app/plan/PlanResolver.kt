package app.plan

/** The data plans that cap the network agent's download rate; [cap] is -1 where none applies. */
enum class PlanResolver(val key: Int, val cap: Long) {
    DEFAULT(0, -1L),
    ;

    companion object {
        /** The plan stored under [key]; [DEFAULT] where none is. */
        @JvmStatic
        fun findByKey(key: Int): PlanResolver = entries.firstOrNull { it.key == key } ?: DEFAULT
    }
}
