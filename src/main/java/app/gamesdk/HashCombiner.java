package app.gamesdk;

import app.auth.ClientLogAgent;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.ui.UiVisibilityManager;

/**
 * Attaches a {@link UiSessionTracker} once the client-log agent is ready: the agent joins the event
 * handlers, and the tracker starts to hear of app background/foreground and UI visibility changes.
 */
public final class HashCombiner implements AgentReadyListener<ClientLogAgent> {
	private final UiSessionTracker tracker;
	private final NetflixPlatform platform;

	public HashCombiner(UiSessionTracker tracker, NetflixPlatform platform) {
		this.tracker = tracker;
		this.platform = platform;
	}

	@Override
	public void onReady(ClientLogAgent agent) {
		tracker.agent = agent;
		tracker.listeners.add(agent);
		platform.getAgentManager().getActivityCallbacks().addListener(tracker.stateListener);
		UiVisibilityManager.INSTANCE.registerUiVisibilityChangeListener(tracker.uiListener);
	}

	@Override
	public void onFailed() {
		tracker.agent = null;
	}
}
