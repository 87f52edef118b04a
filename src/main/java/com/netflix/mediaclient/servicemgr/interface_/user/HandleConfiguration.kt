/*
 * Holds the length bounds, pattern and required flag used to configure a user handle.
 */
package com.netflix.mediaclient.servicemgr.interface_.user

data class HandleConfiguration(val minLength : Int, val maxLength: Int, val pattern : String, val isHandleRequired: Boolean = false ) {
    companion object {
        @JvmField
        var decodeState: Int = 0
    }
}
