package app.storage

import com.netflix.mediaclient.util.ConnectivityUtils

/** Whether a value the MSL server sent back can be used. */
object Validator {
    @JvmStatic
    fun isValid(value: String?): Boolean = !ConnectivityUtils.isEmpty(value)
}
