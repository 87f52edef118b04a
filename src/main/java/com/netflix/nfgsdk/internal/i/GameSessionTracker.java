/*
 * Decides when a game counts as in progress for logging, from three inputs: whether the app is
 * foregrounded, whether the current profile is activated, and whether Netflix UI is showing over
 * the game. Lifecycle callbacks and uiStateListener update these flags and call
 * gameSession.AuthFailureError() to start or gameSession.ParseError() to stop. gameInProgress
 * prevents a second start or stop. A heartbeat runnable on a Handler bound to the service looper
 * logs AppHeartbeat and pings the session every heartbeatIntervalMs while the activity monitor
 * reports foreground.
 */
package com.netflix.nfgsdk.internal.i;

import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.event.discrete.AppHeartbeat;
import com.netflix.cl.model.event.discrete.game.AppStateChanged;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.nfgsdk.d.JSONException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed._u6e8u6e6u6e4;

public final class GameSessionTracker {
    /**
     * 60 seconds, i.e. 60000 ms. It is static and not final, so one value is shared by all
     * instances.
     */
    private static long heartbeatIntervalMs = TimeUnit.SECONDS.toMillis(60);
    private com.netflix.mediaclient.android.app.NoConnectionError activityMonitor;
    private final Handler handler;
    private final com.netflix.msl.client.d.NetworkError gameSession;
    /**
     * A single runnable instance is reused, so removeCallbacks in sendHeartbeat can cancel every
     * pending post of it.
     */
    private final Runnable heartbeatRunnable = new Runnable() {

        @Override
        public final void run() {
            GameSessionTracker.this.sendHeartbeat();
        }
    };
    /**
     * Guards the session calls: every start checks it is false and every stop checks it is true,
     * so start and stop alternate.
     */
    private AtomicBoolean gameInProgress = new AtomicBoolean(false);
    private boolean profileActivated;
    /**
     * True while the game's own UI is taken to be on top. onNetflixUiHidden sets it,
     * onNetflixUiVisible clears it, and onAppForeground needs it to restart a session.
     */
    private AtomicBoolean gameUiOnTop = new AtomicBoolean(false);
    private boolean appInForeground;
    /**
     * Remembers the last overlay callback so repeated visible or hidden events are recognised; it
     * starts out false.
     */
    private boolean netflixUiOnTop;
    private UserAgent userAgent;
    private JSONException uiStateMonitor;
    /**
     * Registered in the constructor; its two callbacks forward to onNetflixUiVisible and
     * onNetflixUiHidden.
     */
    private JSONException.AuthFailureError uiStateListener = new JSONException.AuthFailureError() {

        @Override
        public void ParseError() {
            GameSessionTracker.this.onNetflixUiVisible();
        }

        @Override
        public void JSONException() {
            GameSessionTracker.this.onNetflixUiHidden();
        }
    };

    public GameSessionTracker(com.netflix.mediaclient.service.NoConnectionError serviceProvider,
            com.netflix.msl.client.d.NetworkError gameSession) {
        this.gameSession = gameSession;
        this.handler = new Handler(serviceProvider.NoConnectionError().getLooper());
        this.activityMonitor = serviceProvider.AuthFailureError();
        this.uiStateMonitor = serviceProvider.JSONException();
        this.uiStateMonitor.ParseError(this.uiStateListener);
        this.userAgent = serviceProvider.NetworkError(UserAgent.class);
        // The initial state is read once here, and later callbacks refresh profileActivated
        // themselves before deciding anything.
        this.profileActivated = this.userAgent.isCurrentProfileActivated();
        this.appInForeground = this.activityMonitor.AuthFailureError();
        boolean anyActivity = this.activityMonitor.JSONException() > 0;
        Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(9368), "User signed in: %b, app in foreground: %b, any activity: %b", Boolean.valueOf(this.profileActivated), Boolean.valueOf(this.appInForeground), Boolean.valueOf(anyActivity));
        // A session starts here only when all three conditions hold. gameUiOnTop is set true only
        // here or in onNetflixUiHidden, so if this check fails, onAppForeground alone cannot start
        // the session.
        if (this.profileActivated && this.appInForeground && anyActivity) {
            Log.debug(_u6e8u6e6u6e4._۟ۦۥ(9368), "SDK started:: Game started for logging purpose");
            this.gameUiOnTop.set(true);
            Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(9368), "%s:: Game started for logging purpose...", _u6e8u6e6u6e4._۟ۦۥ(9369));
            this.gameSession.AuthFailureError();
            this.gameInProgress.set(true);
        }
        // The first heartbeat runs as soon as the looper reaches it, not after a full interval.
        this.handler.post(this.heartbeatRunnable);
        // The initial event's previous state is none, since no earlier state is known.
        AppStateType appStateType = this.activityMonitor.AuthFailureError() ? AppStateType.foregrounded : AppStateType.backgrounded;
        Logger.INSTANCE.logEvent(new AppStateChanged(this.gameSession.NetworkError(), appStateType, AppStateType.none));
    }

    public final String getGameId() {
        return this.gameSession.NetworkError();
    }

    public final void onAppForeground() {
        this.profileActivated = this.userAgent.isCurrentProfileActivated();
        Log.debug(_u6e8u6e6u6e4._۟ۦۥ(9368), "AppStateChanged:: Changing app state from background to foreground");
        this.appInForeground = true;
        Logger.INSTANCE.addContext(new EngagementState(EngagementType.active));
        Logger.INSTANCE.logEvent(new AppStateChanged(this.gameSession.NetworkError(), AppStateType.foregrounded, AppStateType.backgrounded));
        // The heartbeat loop ends in the background, so it is restarted here. A post that is
        // already pending is not removed here; the next sendHeartbeat cancels it.
        this.handler.postDelayed(this.heartbeatRunnable, heartbeatIntervalMs);
        // Restarting needs gameUiOnTop as well as an activated profile, so a game hidden by
        // Netflix UI stays stopped until that UI is hidden.
        if (this.gameUiOnTop.get() && this.profileActivated && !this.gameInProgress.get()) {
            Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(9368), "%s:: Game started for logging purpose...", _u6e8u6e6u6e4._۟ۦۥ(9373));
            this.gameSession.AuthFailureError();
            this.gameInProgress.set(true);
        }
    }

    public final void onAppBackground() {
        this.profileActivated = this.userAgent.isCurrentProfileActivated();
        Log.debug(_u6e8u6e6u6e4._۟ۦۥ(9368), "AppStateChanged:: Changing app state from foreground to background");
        this.appInForeground = false;
        // The session is stopped only if the profile is activated and a session is running. A
        // pending heartbeat may still run once, but it will not repost while the monitor reports
        // background.
        if (this.profileActivated && this.gameInProgress.get()) {
            Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(9368), "%s:: Game stopped for logging purpose...", _u6e8u6e6u6e4._۟ۦۥ(9370));
            this.gameSession.ParseError();
            this.gameInProgress.set(false);
        }
        Logger.INSTANCE.addContext(new EngagementState(EngagementType.inactive));
        Logger.INSTANCE.logEvent(new AppStateChanged(this.gameSession.NetworkError(), AppStateType.backgrounded, AppStateType.foregrounded));
    }

    public final void onSignInChanged() {
        // The old value is captured before the refresh so that only real transitions act; an
        // unchanged state does nothing.
        boolean wasActivated = this.profileActivated;
        this.profileActivated = this.userAgent.isCurrentProfileActivated();
        Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(9368), "User was signed in %b, user is now signed in %b", Boolean.valueOf(wasActivated), Boolean.valueOf(this.profileActivated));
        if (wasActivated && !this.profileActivated) {
            Log.debug(_u6e8u6e6u6e4._۟ۦۥ(9368), _u6e8u6e6u6e4._۟ۦۥ(9371));
            if (this.gameInProgress.get()) {
                Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(9368), "%s:: Game stopped for logging purpose...", "updateGameState:: SignedOut use case");
                this.gameSession.ParseError();
                this.gameInProgress.set(false);
            }
        } else if (!wasActivated && this.profileActivated) {
            Log.debug(_u6e8u6e6u6e4._۟ۦۥ(9368), _u6e8u6e6u6e4._۟ۦۥ(9372));
            if (!this.gameInProgress.get()) {
                Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(9368), "%s:: Game started for logging purpose...", "updateGameState:: SignedIn use case");
                this.gameSession.AuthFailureError();
                this.gameInProgress.set(true);
            }
        }
    }

    private void onNetflixUiVisible() {
        this.profileActivated = this.userAgent.isCurrentProfileActivated();
        // Cleared even when no session stops, so the next hidden event can start the session.
        this.gameUiOnTop.set(false);
        if (this.gameInProgress.get() && this.profileActivated) {
            Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(9368), "%s:: Game stopped for logging purpose...", _u6e8u6e6u6e4._۟ۦۥ(8899));
            this.gameSession.ParseError();
            this.gameInProgress.set(false);
        } else {
            Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(9368), "onNetflixUiVisible:: Netflix UI is already visible: %b", Boolean.valueOf(this.netflixUiOnTop));
        }
        // Set whether or not a session was stopped, so the next hidden event knows the overlay was
        // up.
        this.netflixUiOnTop = true;
    }

    private void onNetflixUiHidden() {
        this.profileActivated = this.userAgent.isCurrentProfileActivated();
        Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(9368), "onNetflixUiHidden: netflixUiOnTop: %b, gameUiOnTop: %b, profile activate: %b, game in progress: %b", Boolean.valueOf(this.netflixUiOnTop), Boolean.valueOf(this.gameUiOnTop.get()), Boolean.valueOf(this.profileActivated), Boolean.valueOf(this.gameInProgress.get()));
        // A hidden event without a preceding visible one is only logged and changes no session
        // state.
        if (this.netflixUiOnTop) {
            // getAndSet runs first in the condition, so gameUiOnTop becomes true even when the
            // start is skipped. Example: a running game, then the overlay shows (gameUiOnTop
            // false, session stopped), then the overlay hides, and the session starts again.
            if (!this.gameUiOnTop.getAndSet(true) && this.profileActivated && !this.gameInProgress.get()) {
                Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(9368), "%s:: Game started for logging purpose...", _u6e8u6e6u6e4._۟ۦۥ(8897));
                this.gameSession.AuthFailureError();
                this.gameInProgress.set(true);
            } else {
                Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(9368), "onNetflixUiHidden:: Netflix UI was visible AND game UI was visible. Profile select after login. User signed in: %b, profile activated:%b", Boolean.valueOf(this.userAgent.isUserLoggedIn()), Boolean.valueOf(this.userAgent.isCurrentProfileActivated()));
            }
        } else {
            Log.debug(_u6e8u6e6u6e4._۟ۦۥ(9368), "onNetflixUiHidden:: Netflix UI is already hidden");
        }
        this.netflixUiOnTop = false;
    }

    private void sendHeartbeat() {
        // Removing first collapses duplicate posts. If onAppForeground queued one for 60 s and
        // another was due at 30 s, the 30 s run cancels the 60 s one and queues 90 s, leaving one
        // pending.
        this.handler.removeCallbacks(this.heartbeatRunnable);
        // The same monitor check the constructor uses for appInForeground. Outside foreground the
        // loop simply ends until onAppForeground posts it again.
        if (this.activityMonitor.AuthFailureError()) {
            Logger.INSTANCE.logEvent(new AppHeartbeat());
            this.gameSession.NoConnectionError();
            this.handler.postDelayed(this.heartbeatRunnable, heartbeatIntervalMs);
        }
    }
}
