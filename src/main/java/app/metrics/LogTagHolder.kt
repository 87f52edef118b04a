/*
 * Supplies a logger base whose tag is set in the companion initializer, which runs before any
 * instance passes the tag to BaseLogger.
 */
package app.metrics

import app.logging.BaseLogger

private lateinit var tag: String

class LogTagHolder : BaseLogger(tag) {

    companion object {
        fun initTag(obfuscate: Boolean) {
            // Passing true first recurses with false, so the assignment runs twice.
            if (obfuscate) { initTag(false) }
            tag = StringLookup.decodeString("")
        }

        init {
            // 0x1137 equals mixState's initial value of 4407.
            StringLookup.mixState = 0x1137
            initTag(false)
        }
    }
}
