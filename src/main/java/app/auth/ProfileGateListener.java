/*
 * Starts and stops gameplay on the shared GameplayTracker as the Netflix UI is hidden and shown.
 * onNetflixUiShown clears ready and sets started. The next onNetflixUiHidden checks those flags,
 * so gameplay starts at most once for each show followed by a hide, and only for an activated
 * profile that is not already playing. Both handlers first refresh profileActivated from the
 * UserAgent.
 */
package app.auth;

import com.netflix.mediaclient.Log;

import app.ui.UiListener;

class ProfileGateListener implements UiListener {

    static String profileReselectAction;
    static String activateFormat;
    static String loginWarningFormat;
    static String stateTag;
    static String hiddenFormat;
    static String hiddenNoFocusFormat;

    static String tagName;
    /**
     * Tracker whose started, ready, playing and profileActivated fields both handlers read and
     * change.
     */
    final GameplayTracker owner;

    static {
        ControllerMonitor.controlState = 1935;
        ProfileGateListener.initConstants(false);
    }
    public ProfileGateListener(GameplayTracker tracker) {
        this.owner = tracker;
    }

    public static void initConstants(boolean flag) {
        if (flag) {
            ProfileGateListener.initConstants(false);
        }
        ProfileGateListener.activateFormat = ControllerMonitor.decode("");
        ProfileGateListener.tagName = ControllerMonitor.decode("");
        ProfileGateListener.hiddenFormat = ControllerMonitor.decode("");
        ProfileGateListener.profileReselectAction = ControllerMonitor.decode("");
        ProfileGateListener.loginWarningFormat = ControllerMonitor.decode("");
        ProfileGateListener.hiddenNoFocusFormat = ControllerMonitor.decode("");
        ProfileGateListener.stateTag = ControllerMonitor.decode("");
    }

    @Override
    public void onNetflixUiHidden() {
        owner.profileActivated = owner.userAgent.isCurrentProfileActivated();
        Log.debugFormat(stateTag, hiddenFormat, owner.started, owner.ready.get(), owner.profileActivated, owner.playing.get());

        if (owner.started) {
            // getAndSet runs first, so ready becomes true on every hide that follows a show, even
            // when the other checks fail. For example, show, then a hide with an inactive profile,
            // then a second hide: the second hide finds started false and only logs.
            if (!owner.ready.getAndSet(true) && owner.profileActivated && !owner.playing.get()) {
                owner.startGameplay(profileReselectAction);
            } else {
                Log.debugFormat(stateTag, loginWarningFormat, owner.userAgent.isUserLoggedIn(), owner.userAgent.isCurrentProfileActivated());
            }
        } else {
            Log.debug(stateTag, hiddenNoFocusFormat);
        }
        // Cleared on every hide, so a hide without a preceding show never starts gameplay.
        owner.started = false;
    }

    @Override
    public void onNetflixUiShown() {
        owner.profileActivated = owner.userAgent.isCurrentProfileActivated();
        // Re-arms the next hide so it can start gameplay.
        owner.ready.set(false);
        // Gameplay is stopped only for an activated profile; otherwise it keeps running and only
        // the flag is logged.
        if (owner.playing.get() && owner.profileActivated) {
            owner.stopGameplay(activateFormat);
        } else {
            Log.debugFormat(stateTag, tagName, owner.started);
        }
        owner.started = true;
    }
}
