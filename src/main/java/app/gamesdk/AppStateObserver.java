/*
 * Reacts to app background and foreground transitions by updating the gameplay tracker reached
 * through the owning UiSessionTracker's ClientLogAgent. On background it marks the app not
 * foregrounded, stops gameplay if it is running under an activated profile, and logs an inactive
 * engagement state with an AppStateChanged event. On foreground it does the reverse, schedules the
 * heartbeat and restarts gameplay when conditions allow. Both paths return early while the agent
 * or its session helper is still null.
 */
package app.gamesdk;

import app.auth.ClientLogAgent;
import app.auth.GamePlayerSession;
import app.auth.GameplayTracker;
import app.lifecycle.ActivityListener;
import app.lifecycle.ActivityProvider;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.event.discrete.game.AppStateChanged;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.mediaclient.Log;

class AppStateObserver implements ActivityListener {
	static String backgroundLog, stateTag, backgroundEnterMsg, pauseMsg, missingSessionMsg, resumeMsg, resumeRetryMsg, logTag, sessionFoundMsg;

	/**
	 * Decodes the log strings.
	 */
	public static void initStrings(boolean z) {
		// With z true the body runs twice, because the nested call assigns every field and then
		// this call assigns them all again.
		if (z) initStrings(false);
		backgroundLog = StringDecryptor.decrypt("");
		stateTag = StringDecryptor.decrypt("");
		backgroundEnterMsg = StringDecryptor.decrypt("");
		pauseMsg = StringDecryptor.decrypt("");
		missingSessionMsg = StringDecryptor.decrypt("");
		resumeMsg = StringDecryptor.decrypt("");
		resumeRetryMsg = StringDecryptor.decrypt("");
		logTag = StringDecryptor.decrypt("");
		sessionFoundMsg = StringDecryptor.decrypt("");
	}
	static {
		initStrings(false);
	}

	final UiSessionTracker agent;

	public AppStateObserver(UiSessionTracker nexusAppStateAgent) {
		agent = nexusAppStateAgent;
	}

	@Override
	public void onBackground(ActivityProvider activityProvider) {
		Log.debug(logTag, backgroundEnterMsg);
		// The owning tracker's agent stays null until it is set elsewhere, so a background event
		// arriving earlier only logs a warning.
		ClientLogAgent clientLogAgent = agent.agent;
		if (clientLogAgent == null) {
			Log.warn(logTag, missingSessionMsg);
			return;
		}
		Log.debug(logTag, sessionFoundMsg);
		// The cast assumes the agent is a GamePlayerSession; any other ClientLogAgent type would
		// throw ClassCastException here.
		GameplayTracker gameplayTracker = ((GamePlayerSession) clientLogAgent).sessionHelper;
		if (gameplayTracker == null) return;
		// The profile state is re-read on every transition so the stop decision below uses the
		// current value, not a cached one.
		gameplayTracker.profileActivated = gameplayTracker.userAgent.isCurrentProfileActivated();
		Log.debug(stateTag, backgroundLog);
		gameplayTracker.appForegrounded = false;
		// Gameplay is stopped only when both conditions hold; an inactive profile or an idle
		// tracker leaves it untouched.
		if (gameplayTracker.profileActivated && gameplayTracker.playing.get()) {
			gameplayTracker.stopGameplay(pauseMsg);
		}
		Logger logger = Logger.INSTANCE;
		logger.addContext(new EngagementState(EngagementType.inactive));
		// The event carries the new state first and the previous state second, mirrored in
		// onForeground.
		logger.logEvent(new AppStateChanged(gameplayTracker.gameState.getDeviceId(), AppStateType.backgrounded, AppStateType.foregrounded));
	}

	@Override
	public void onForeground(ActivityProvider activityProvider) {
		ClientLogAgent clientLogAgent = agent.agent;
		// Unlike onBackground, a missing agent here returns without logging.
		if (clientLogAgent == null) return;
		GameplayTracker gameplayTracker = ((GamePlayerSession) clientLogAgent).sessionHelper;
		if (gameplayTracker == null) return;
		gameplayTracker.profileActivated = gameplayTracker.userAgent.isCurrentProfileActivated();
		Log.debug(stateTag, resumeMsg);
		gameplayTracker.appForegrounded = true;
		Logger logger = Logger.INSTANCE;
		logger.addContext(new EngagementState(EngagementType.active));
		logger.logEvent(new AppStateChanged(gameplayTracker.gameState.getDeviceId(), AppStateType.foregrounded, AppStateType.backgrounded));
		// The heartbeat runnable first fires after HEARTBEAT_INTERVAL_MS rather than immediately.
		gameplayTracker.handler.postDelayed(gameplayTracker.heartbeatRunnable, GameplayTracker.HEARTBEAT_INTERVAL_MS);
		// Gameplay restarts only when the tracker is ready, the profile is activated and nothing
		// is already playing, so a repeated foreground event does not start it twice.
		if (gameplayTracker.ready.get() && gameplayTracker.profileActivated && !gameplayTracker.playing.get()) {
			gameplayTracker.startGameplay(resumeRetryMsg);
		}
	}
}
