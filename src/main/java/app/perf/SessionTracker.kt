/*
 * Links Logger session callbacks to PerfCollectorManager and acts only on NavigationLevel
 * sessions. Each start or end posts a collection and then switches which collectors run for the
 * next view.
 */
package app.perf

import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.util.NavigationLevelCollector
import com.netflix.cl.util.SessionListener

/**
 * Triggers a measurement if the session in a [SessionListener] callback is a [NavigationLevel]
 * and updates the current [NavigationLevel] afterwards.
 */
class SessionTracker(private val owner: PerfCollectorManager) : Any(), SessionListener {

	override fun onEndSession(session: Session, sessionEnded: SessionEnded) {
		if (session is NavigationLevel) {
			// Reports for the ending session, then refreshes currentLevel so the collectors move
			// from the ended view to the new current one.
			owner.postCollect(session, owner.initialized)
			owner.currentLevel = NavigationLevelCollector.getCurrentNavigationLevel()
			PerfCollectorManager.updateCollectors(owner, session.view, owner.currentLevel?.view)
		}
	}

	override fun onStartSession(session: Session) {
		if (session is NavigationLevel) with(owner) {
			if (currentLevel == null)
				currentLevel = session
			// The posted report covers the previous level, because currentLevel is replaced only
			// after updateCollectors.
			postCollect(currentLevel, initialized)
			if (!initialized) {
				notifyListeners()
				// The first start while initialized is false starts collectors through
				// notifyListeners, and later starts skip this branch.
				initialized = true
			}
			// Update all collectors with new appView
			PerfCollectorManager.updateCollectors(owner, currentLevel?.view, session.view)
			currentLevel = session
		}
	}

	companion object {

		private var sessionNullMsg = ""
		private var endSessionNullMsg = ""

		init {
			initStrings(false)
		}

		/**
		 * Decodes the string fields.
		 */
		@JvmStatic
		fun initStrings(force: Boolean) {
			// Forcing makes the method call itself once, so both messages are assigned twice.
			if (force) initStrings(false)
			sessionNullMsg = StringDecoder.decode("")
			endSessionNullMsg = StringDecoder.decode("")
		}

	}
}
