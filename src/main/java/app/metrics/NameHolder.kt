/*
 * Supplies a logger base whose name is set in the companion initializer, before any instance
 * passes it to BaseLogger.
 */
package app.metrics

import app.logging.BaseLogger

private lateinit var name: String

class NameHolder : BaseLogger(name) {

    companion object {
        fun initName(obfuscate: Boolean) {
            // Passing true first recurses with false, so the assignment runs twice.
            if (obfuscate) { initName(false) }
            name = StringLookup.decodeString("")
        }

        init {
            StringLookup.mixState = 0x1137
            initName(false)
        }
    }
}
