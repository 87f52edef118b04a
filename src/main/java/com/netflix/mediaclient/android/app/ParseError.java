/*
 * Tracks the activity lifecycle to answer three questions and tells listeners when an answer
 * changes: is the app in the foreground, is any SdkBaseActivity visible, and which activity is
 * current. Start and stop callbacks keep a set of started activity hash codes (the app is in the
 * foreground while the set is non-empty) and a counter of visible SDK activities. Create, resume
 * and AuthFailureError(Activity) update a weak reference to the current activity. App-state
 * listeners are told on the first start and the last stop, SDK UI listeners on the counter's
 * 0-to-1 and 1-to-0 steps, and availability listeners whenever the current activity is replaced.
 */
package com.netflix.mediaclient.android.app;

import android.app.Activity;
import android.os.Bundle;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.ui.NetflixActivityStateManager;
import com.netflix.mediaclient.ui.SdkBaseActivity;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed._u6e8u6e6u6e4;

public final class ParseError extends valueOf implements NoConnectionError, com.netflix.nfgsdk.d.JSONException {
    /**
     * Held weakly so a finished activity can be collected; readers must handle get() returning
     * null.
     */
    private WeakReference<Activity> currentActivity;
    /**
     * Starts at 1, not 0, goes up on each create and down on each destroy. JSONException() returns
     * it unchanged, so it reports 1 before any activity is created.
     */
    private final AtomicInteger createdCount = new AtomicInteger(1);
    /**
     * Activities are keyed by hashCode, so two distinct activities with equal hash codes count as
     * one.
     */
    private final Set<Integer> startedActivityHashes = new HashSet();
    private final AtomicInteger sdkVisibleCount = new AtomicInteger();
    private final List<NoConnectionError.AuthFailureError> appStateListeners = Collections.synchronizedList(new ArrayList());
    private final Set<NoConnectionError.NoConnectionError_2> activityAvailabilityListeners = Collections.synchronizedSet(new HashSet());
    private final List<com.netflix.nfgsdk.d.JSONException.AuthFailureError> sdkUiListeners = Collections.synchronizedList(new ArrayList());

    public ParseError(PlatformClientContext platformClientContext) {
        Log.debug(_u6e8u6e6u6e4._۟ۦۥ(7325), "AppStateChanged:: Changing app state from none to foreground");
        platformClientContext.getContext();
    }

    /**
     * Called with true only for the first start, when the set was empty before the add. By then
     * the set holds that activity, so the foreground check passes and every app-state listener
     * gets JSONException(this) while the list's lock is held.
     */
    private void notifyAppVisibility(boolean z) {
        if (z) {
            Log.debug("nf_appVisible", _u6e8u6e6u6e4._۟ۦۥ(7326));
            if (AuthFailureError()) {
                synchronized (this.appStateListeners) {
                    for (NoConnectionError.AuthFailureError authFailureError : this.appStateListeners) {
                        authFailureError.JSONException(this);
                    }
                }
                return;
            }
            return;
        }
        Log.debug("nf_appVisible", _u6e8u6e6u6e4._۟ۦۥ(7327));
    }

    /**
     * Called with true when the set was non-empty before the removal. Listeners get
     * NoConnectionError(this) only if the set is empty afterwards. For example, with {A, B}
     * started and A stopping, B keeps the app in the foreground and nothing is sent.
     */
    private void notifyAppInBackground(boolean z) {
        String tag = _u6e8u6e6u6e4._۟ۦۥ(7325);
        if (z) {
            Log.debug(tag, "Application was in foreground, send AppInBackgroundEvent");
            if (AuthFailureError()) {
                return;
            }
            synchronized (this.appStateListeners) {
                for (NoConnectionError.AuthFailureError authFailureError : this.appStateListeners) {
                    Object[] objArr = new Object[1];
                    objArr[0] = authFailureError.getClass().getSimpleName();
                    Log.warnFormat(tag, "sendAppInBackgroundEvent:: listener: %s ", objArr);
                    authFailureError.NoConnectionError(this);
                }
            }
            return;
        }
        Log.debug(tag, "Application was already in background, do NOT send event");
    }

    /**
     * Re-reads the weak reference for each listener, so a listener receives null if the activity
     * has already been collected.
     */
    private void notifyActivityAvailability() {
        Log.debug(_u6e8u6e6u6e4._۟ۦۥ(7325), "send onActivity:: activityAvailabilityListeners ");
        synchronized (this.activityAvailabilityListeners) {
            for (NoConnectionError.NoConnectionError_2 noConnectionError_2 : this.activityAvailabilityListeners) {
                WeakReference<Activity> weakReference = this.currentActivity;
                Activity activity = null;
                if (weakReference != null) {
                    activity = weakReference.get();
                }
                noConnectionError_2.onActivity(activity);
            }
        }
    }

    // Only takes the given activity when no live activity is held yet
    @Override
    public final void AuthFailureError(Activity activity) {
        // Availability listeners are notified only when the activity is actually replaced. While a
        // live activity is held, the call does nothing.
        WeakReference<Activity> weakReference = this.currentActivity;
        if (weakReference == null || weakReference.get() == null) {
            Log.debug(_u6e8u6e6u6e4._۟ۦۥ(7325), _u6e8u6e6u6e4._۟ۦۥ(7328));
            this.currentActivity = new WeakReference<>(activity);
            notifyActivityAvailability();
        }
    }

    @Override
    public final void AuthFailureError(NoConnectionError.NoConnectionError_2 noConnectionError_2) {
        this.activityAvailabilityListeners.remove(noConnectionError_2);
    }

    @Override
    public final boolean AuthFailureError() {
        boolean z = this.startedActivityHashes.size() > 0;
        Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7325), "isApplicationInForeground: %b", Boolean.valueOf(z));
        return z;
    }

    @Override
    public final int JSONException() {
        return this.createdCount.get();
    }

    @Override
    public final void JSONException(Activity activity) {
        // Routed through onActivityStarted, so repeating it for an already started activity is
        // ignored by the hash-set check.
        onActivityStarted(activity);
    }

    @Override
    public final Activity NetworkError() {
        WeakReference<Activity> weakReference = this.currentActivity;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override
    public final void NetworkError(NoConnectionError.AuthFailureError authFailureError) {
        // A listener already in the list is not added again, so it is notified once per event.
        if (!this.appStateListeners.contains(authFailureError)) {
            this.appStateListeners.add(authFailureError);
        }
    }

    @Override
    public final boolean NoConnectionError() {
        return !AuthFailureError();
    }

    @Override
    public final void ParseError(NoConnectionError.NoConnectionError_2 noConnectionError_2) {
        this.activityAvailabilityListeners.add(noConnectionError_2);
    }

    @Override
    public final void ParseError(com.netflix.nfgsdk.d.JSONException.AuthFailureError authFailureError) {
        if (!this.sdkUiListeners.contains(authFailureError)) {
            this.sdkUiListeners.add(authFailureError);
        }
    }

    @Override
    public final boolean ParseError() {
        return this.sdkVisibleCount.get() > 0;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        this.createdCount.incrementAndGet();
        // Every newly created activity becomes current, replacing the previous one even if that
        // one is still alive, unlike AuthFailureError(Activity).
        this.currentActivity = new WeakReference<>(activity);
        notifyActivityAvailability();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        this.createdCount.decrementAndGet();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Pausing only logs; the current activity is kept until another is created or resumed.
        super.onActivityPaused(activity);
        String prefix = _u6e8u6e6u6e4._۟ۦۥ(7329);
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(activity.getClass().getCanonicalName());
        Log.info(_u6e8u6e6u6e4._۟ۦۥ(7325), sb.toString());
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        this.currentActivity = new WeakReference<>(activity);
        notifyActivityAvailability();
        String prefix = _u6e8u6e6u6e4._۟ۦۥ(7330);
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(activity.getClass().getCanonicalName());
        Log.info(_u6e8u6e6u6e4._۟ۦۥ(7325), sb.toString());
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        boolean z;
        Object[] objArr = {activity.getClass().getCanonicalName()};
        String tag = _u6e8u6e6u6e4._۟ۦۥ(7325);
        Log.errorFormat(tag, "onActivityStarted %s", objArr);
        // An activity already in the set skips everything below, so its SDK count and listeners
        // are not touched a second time.
        if (!this.startedActivityHashes.contains(Integer.valueOf(activity.hashCode()))) {
            if (activity instanceof SdkBaseActivity) {
                StringBuilder sb = new StringBuilder("visible mSdkActivitiesVisibleCount = ");
                sb.append(this.sdkVisibleCount.get());
                Log.debug(tag, sb.toString());
                // z records whether SDK UI was visible before this increment. With count 0, z is
                // false, the count becomes 1 and SDK UI listeners get ParseError(). With count 1,
                // a second SDK activity only raises the count to 2.
                if (this.sdkVisibleCount.get() <= 0) {
                    z = false;
                } else {
                    z = true;
                }
                this.sdkVisibleCount.incrementAndGet();
                if (!z) {
                    Log.debug(tag, "sendNetflixUiChange: mSdkActivitiesVisibleCount SDK UI (activity) from hidden to visible");
                    for (com.netflix.nfgsdk.d.JSONException.AuthFailureError authFailureError : this.sdkUiListeners) {
                        authFailureError.ParseError();
                    }
                } else {
                    Log.debug(tag, "sendNetflixUiChange: SDK UI from visible to visible");
                }
            }
            // Must be computed before the add: true means this is the first started activity and
            // the app has just come to the foreground.
            boolean z2 = this.startedActivityHashes.size() <= 0;
            this.startedActivityHashes.add(Integer.valueOf(activity.hashCode()));
            notifyAppVisibility(z2);
            NetflixActivityStateManager.INSTANCE.onAnyActivityStart(activity);
            return;
        }
        Log.errorFormat(tag, "onActivityStarted %s alreadyDone", activity.getClass().getCanonicalName());
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        boolean z;
        Object[] objArr = {activity.getClass().getCanonicalName()};
        String tag = _u6e8u6e6u6e4._۟ۦۥ(7325);
        Log.errorFormat(tag, "onActivityStopped %s", objArr);
        // Unlike start, stop does not check the hash set, so the SDK counter drops on every stop
        // of an SdkBaseActivity.
        if (activity instanceof SdkBaseActivity) {
            StringBuilder sb = new StringBuilder("hidden mSdkActivitiesVisibleCount = ");
            sb.append(this.sdkVisibleCount.get());
            Log.debug(tag, sb.toString());
            this.sdkVisibleCount.decrementAndGet();
            // Tested after the decrement. Going from 1 to 0 makes z false, and SDK UI listeners
            // get JSONException(); going from 2 to 1 only logs.
            if (this.sdkVisibleCount.get() <= 0) {
                z = false;
            } else {
                z = true;
            }
            if (!z) {
                Log.debug(tag, "sendNetflixUiChange: mSdkActivitiesVisibleCount SDK UI (activity) from visible to hidden, report");
                for (com.netflix.nfgsdk.d.JSONException.AuthFailureError authFailureError : this.sdkUiListeners) {
                    authFailureError.JSONException();
                }
            } else {
                Log.warn(tag, "sendNetflixUiChange: SDK UI from hidden to hidden?");
            }
        }
        // Taken before the removal and passed to notifyAppInBackground, which uses the set's size
        // after the removal to decide whether the app really left the foreground.
        boolean z2 = this.startedActivityHashes.size() > 0;
        this.startedActivityHashes.remove(Integer.valueOf(activity.hashCode()));
        notifyAppInBackground(z2);
    }
}
