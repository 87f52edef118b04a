/*
 * Fans SDK events out to a set of registered handlers and records session and player-state logging
 * along the way. Nothing but the constructor happens until the platform reports the NetworkError
 * agent ready. Then attach stores the agent, adds it as a handler and registers the background and
 * UI-visibility listeners. UI visibility changes start or end a Logger session before being
 * forwarded. User state changes log a PlayerStateEvent carrying the agent's sendPriority value.
 * Background callbacks go to the agent directly, not to the handler set.
 */
package com.netflix.nfgsdk.internal;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.cl.Logger;
import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.ui.UiVisibilityManager;
import com.netflix.mediaclient.util.removeContext;
import com.netflix.nfgsdk.internal.i.NetworkError;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed._u6e8u6e6u6e4;

public final class AuthFailureError implements NetflixSdkEventHandler {
    private NetworkError networkError;
    /**
     * A concurrent key set, so adds from other threads during a forwarding loop cannot break
     * iteration, and adding the same handler twice keeps one entry.
     */
    private final Set<NetflixSdkEventHandler> handlers = ConcurrentHashMap.newKeySet();
    /**
     * Holds the Logger session opened by onNetflixUiVisible, and null when none is open, so
     * onNetflixUiHidden can end it exactly once.
     */
    private Long sessionId = null;
    /**
     * Routes a UI visibility flag to the matching handler method, so both paths share the session
     * bookkeeping below.
     */
    private final UiVisibilityManager.UiVisibilityListener uiVisibilityListener = isVisible -> {
        Log.errorFormat(_u6e8u6e6u6e4._۟ۦۥ(8860), "onNetflixUiVisibilityChange %b", isVisible);
        if (isVisible) {
            onNetflixUiVisible();
        } else {
            onNetflixUiHidden();
        }
    };

    /**
     * Registers for the NetworkError agent only. Until onReady fires, no background or visibility
     * listener is attached, so only direct calls reach this handler.
     */
    public AuthFailureError(final NetflixPlatform platform) {
        NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(NetworkError.class,
                new AgentReadyListener() {
                    // Helper called only from onReady. The agent is stored before the listeners
                    // are registered, so the first background or visibility event already finds
                    // it.
                    public void attach(NetworkError userAgent) {
                        networkError = userAgent;
                        // The agent also receives every UI and user-state event forwarded below.
                        addHandler(networkError);
                        // Listen for app background/foreground and UI visibility changes once the agent is ready
                        platform.getAgentManager().AuthFailureError().NetworkError(backgroundListener);
                        UiVisibilityManager.INSTANCE.registerUiVisibilityChangeListener(uiVisibilityListener);
                    }

                    @Override
                    public void onReady(Agent agent) {
                        attach((NetworkError) agent);
                    }

                    @Override
                    public void onFailed() {
                        // If the agent fails, nothing is registered. The background callbacks and
                        // onUserStateChange then see null and skip agent work.
                        networkError = null;
                    }
                });
    }

    /**
     * Handlers are never removed. A handler added after an event has fired does not receive that
     * earlier event.
     */
    public final void addHandler(NetflixSdkEventHandler handler) {
        handlers.add(handler);
    }

    @Override
    public final void onNetflixUiHidden() {
        removeContext.JSONException();
        Log.debug(_u6e8u6e6u6e4._۟ۦۥ(8860), _u6e8u6e6u6e4._۟ۦۥ(8861));
        // Ends the session only if one was started, then clears it so a repeated hidden event does
        // not end it twice.
        if (sessionId != null) {
            Logger.INSTANCE.endSession(sessionId);
            sessionId = null;
        }
        for (NetflixSdkEventHandler handler : handlers) {
            handler.onNetflixUiHidden();
        }
    }

    @Override
    public final void onNetflixUiVisible() {
        removeContext.JSONException();
        Log.debug(_u6e8u6e6u6e4._۟ۦۥ(8860), _u6e8u6e6u6e4._۟ۦۥ(8862));
        // Opens a new Logger session tagged with the ngdpUi view. Its id is kept for
        // onNetflixUiHidden.
        sessionId = Logger.INSTANCE.startSession(new NavigationLevel(AppView.ngdpUi, null));
        for (NetflixSdkEventHandler handler : handlers) {
            handler.onNetflixUiVisible();
        }
    }

    @Override
    public final void onUserStateChange(NetflixSdkState newState) {
        removeContext.JSONException();
        Log.debug(_u6e8u6e6u6e4._۟ۦۥ(8860), _u6e8u6e6u6e4._۟ۦۥ(8863));
        String currentSessionId = null;
        // The field is read once into a local, so the null check and the call use the same
        // reference even if onFailed clears the field in between.
        NetworkError session = networkError;
        if (session != null) {
            currentSessionId = session.sendPriority();
        }
        String currentPlayerId = null;
        // Either profile may be null, as on first sign-in or sign-out. The event then carries a
        // null player id instead of failing.
        if (newState.currentProfile != null) {
            currentPlayerId = newState.currentProfile.playerId;
        }
        String previousPlayerId = null;
        if (newState.previousProfile != null) {
            previousPlayerId = newState.previousProfile.playerId;
        }

        // Logged before the handlers run, so the event is recorded even if a handler throws.
        Logger.INSTANCE.logEvent(new PlayerStateEvent(currentPlayerId, previousPlayerId, currentSessionId));
        for (NetflixSdkEventHandler handler : handlers) {
            handler.onUserStateChange(newState);
        }
    }

    /**
     * Passed to the platform in attach. Its two callbacks forward app lifecycle changes to the
     * agent's Request and values methods.
     */
    private final com.netflix.mediaclient.android.app.NoConnectionError.AuthFailureError backgroundListener =
            new com.netflix.mediaclient.android.app.NoConnectionError.AuthFailureError() {
        @Override
        public void NoConnectionError(com.netflix.mediaclient.android.app.NoConnectionError app) {
            final String TAG = _u6e8u6e6u6e4._۟ۦۥ(8860);
            Log.debug(TAG, "onBackground:: received");
            // A background event can arrive after onFailed, so a missing agent is logged rather
            // than dereferenced.
            NetworkError session = networkError;
            if (session != null) {
                Log.debug(TAG, "onBackground:: received and passed to session!");
                session.Request();
            } else {
                Log.warn(TAG, "onBackground:: received, session missing!");
            }
        }

        @Override
        public void JSONException(com.netflix.mediaclient.android.app.NoConnectionError app) {
            // Like the background callback, this silently does nothing while no agent is stored.
            NetworkError session = networkError;
            if (session != null) {
                session.values();
            }
        }
    };
}
