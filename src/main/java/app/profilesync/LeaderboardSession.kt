package app.profilesync

import android.content.Context
import app.auth.GamePlayerSession
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.mediaclient.util.JsonUtils

/**
 * The auto-generated handles served to the player of [session] since the last saved handle, kept
 * as a JSON list in the app's preferences and read back when the store is built.
 */
class LeaderboardSession(val context: Context, val session: GamePlayerSession) {
    val handles: MutableList<String> =
        AppPreferences.getString(context, ProfileSyncListener.decodeString(""), null)
            ?.let { JsonUtils.gson.fromJson(it, Array<String>::class.java).toMutableList() }
            ?: mutableListOf()
}
