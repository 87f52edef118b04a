/*
 * Holds an event sink cast to EventLogger and a shared key string that the companion sets when the
 * class is first loaded.
 */
package app.profilesync

import app.tracking2.AuthEventSink
import app.tracking2.EventLogger

class ConfigHolder(
    config: AuthEventSink
) {
    /**
     * Throws ClassCastException if the sink passed in is not an EventLogger.
     */
    val config: EventLogger = config as EventLogger

    companion object {
        lateinit var stringKey: String

        init {
            initKeys(false)
        }

        fun initKeys(enforce: Boolean) {
            if (enforce) initKeys(false)
            stringKey = ProfileSyncListener.decodeString("")
        }
    }
}
