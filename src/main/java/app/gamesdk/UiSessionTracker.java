/*
 * Tracks when the platform UI is shown or hidden, opening a logger session on show and ending it
 * on hide, and notifies every registered EventHandler of each change. The constructor wires an
 * AppStateObserver for app lifecycle events and a visibility listener that calls setVisible. It
 * registers itself on the app context and asks the platform provider to call a HashCombiner once
 * the ClientLogAgent is ready.
 */
package app.gamesdk;

import com.netflix.cl.Logger;
import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.games.player.access.EventHandler;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.ui.UiVisibilityManager;
import com.netflix.mediaclient.util.ThreadChecks;
import com.netflix.nfgsdk.internal.GameAppContext;

import app.auth.ClientLogAgent;
import app.lifecycle.ActivityListener;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class UiSessionTracker {
	static String endMsg, visibilityMsg, logTag, startMsg;

	/**
	 * Decodes the log strings.
	 */
	public static void initStrings(boolean z) {
		if (z) initStrings(false);
		endMsg = StringDecryptor.decrypt("");
		visibilityMsg = StringDecryptor.decrypt("");
		logTag = StringDecryptor.decrypt("");
		startMsg = StringDecryptor.decrypt("");
	}
	static {
		initStrings(false);
	}

	/**
	 * A concurrent key set, so handlers can be added or removed while another thread iterates it
	 * without ConcurrentModificationException.
	 */
	public final Set listeners = ConcurrentHashMap.newKeySet();
	public ClientLogAgent agent;
	public final ActivityListener stateListener;
	public final UiVisibilityManager.UiVisibilityListener uiListener;
	/**
	 * Holds the id returned by Logger.startSession while the UI is shown; null means no session is
	 * open.
	 */
	public Long sessionId = null;

	public UiSessionTracker(GameAppContext appContext, NetflixPlatform netflixPlatform) {
		stateListener = new AppStateObserver(this);
		uiListener = this::setVisible;
		appContext.setUiSessionTracker(this);
		NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(ClientLogAgent.class, new HashCombiner(this, netflixPlatform));
	}

	public final void onUiHidden() {
		ThreadChecks.verifyMainThread();
		Log.debug(logTag, endMsg);
		// The field is cleared after ending, so a second hide finds null and does not end the same
		// session again.
		Long id = sessionId;
		if (id != null) {
			Logger.INSTANCE.endSession(id);
			sessionId = null;
		}
		for (EventHandler handler : (Set<EventHandler>) listeners) {
			handler.onNetflixUiHidden();
		}
	}

	public final void setVisible(boolean z) {
		Object[] objs = new Object[1];
		objs[0] = Boolean.valueOf(z);
		Log.infoFormat(logTag, visibilityMsg, objs);
		// A false value goes straight to onUiHidden, which does its own main-thread check.
		if (!z) { onUiHidden(); return; }
		ThreadChecks.verifyMainThread();
		Log.debug(logTag, startMsg);
		sessionId = Logger.INSTANCE.startSession(new NavigationLevel(AppView.ngdpUi, null));
		for (EventHandler handler : (Set<EventHandler>) listeners) {
			handler.onNetflixUiShown();
		}
	}
}
