package app.plan

/** The data plans that cap the network agent's download rate; [cap] is -1 where none applies. */
enum class PlanResolver(val key: Int, val cap: Long) {
    DEFAULT(0, -1L),
}
