package com.netflix.cl.util

import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded

/**
 * Keeps the navigation level the user is on: the latest started [NavigationLevel] session that has not ended.
 */
object NavigationLevelCollector : SessionListener {
    private val levels = ArrayList<NavigationLevel>()
    private var listening = false

    @JvmStatic
    @Synchronized
    fun initListener() {
        if (!listening) {
            listening = true
            Logger.addSessionListeners(this)
        }
    }

    @JvmStatic
    @Synchronized
    fun getCurrentNavigationLevel(): NavigationLevel? = levels.lastOrNull()

    @Synchronized
    override fun onStartSession(session: Session) {
        if (session is NavigationLevel) levels.add(session)
    }

    @Synchronized
    override fun onEndSession(session: Session, sessionEnded: SessionEnded) {
        levels.remove(session)
    }
}
