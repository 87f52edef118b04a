/*
 * Reports a network error by passing the context, a fixed string and the error code to one helper,
 * then calls a second helper with the context.
 */
package com.netflix.mediaclient.net.a

import android.content.Context
import com.netflix.mediaclient.util.AppPreferences
import unnamed._u6e8u6e6u6e4

object NetworkError {
    fun report(context: Context, errorCode: Int) {
        AppPreferences.putInt(context, _u6e8u6e6u6e4.`_۟ۦۥ`(7357), errorCode)
        AppPreferences.commit(context)
    }
}
