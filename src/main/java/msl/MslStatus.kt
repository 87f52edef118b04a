package msl

/** The response status an MSL error header carries. */
enum class MslStatus {
    LOGOUT_REQUIRED,
    RELOGIN_REQUIRED;

    fun code(): Int = ordinal

    fun value(): Int = ordinal
}
