package com.netflix.mediaclient.service.b

import unnamed._u6e8u6e6u6e4

class NoConnectionError {

    companion object {
        private val firstValues = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(7421))

        private val secondValues = listOf(
            _u6e8u6e6u6e4.`_۟ۦۥ`(7422),
            _u6e8u6e6u6e4.`_۟ۦۥ`(7423)
        )

        var installedReporter: JSONException? = null
            private set

        // Falls back to the Backtrace reporter when no other reporter is installed
        fun reporter(): JSONException =
            if (installedReporter != null) installedReporter as JSONException else ParseError
    }
}
