/*
 * Holds an optional application reference whose getter throws UninitializedPropertyAccessException
 * while it is unset; the message text is loaded once when the object initializes.
 */
package app.context

import android.app.Application

object AppContextHolder {

    var appContext: Application? = null
        get() = field
            ?: throw UninitializedPropertyAccessException("lateinit property $uninitMessage has not been initialized")

    private lateinit var uninitMessage: String

    init {
        initState(false)
    }

    fun initState(b: Boolean) {
        if(b) initState(false)
        uninitMessage = ContextStrings.decode("")
    }
}
