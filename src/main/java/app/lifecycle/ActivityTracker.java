package app.lifecycle;

import android.app.Activity;

import app.ui.UiListener;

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

public final class ActivityTracker extends ActivityCallbacksBase implements ActivityProvider {

    public static int stateCode = 2935;
    public final AtomicInteger resumedCount;
    public final HashSet<Integer> startedActivities;
    public final AtomicInteger sdkActivityCount;
    public final List<ActivityListener> listeners;
    public final Set<RegisteredListener> resumeListeners;
    public final List<UiListener> uiListeners;
    public WeakReference<Activity> activityRef;

    public ActivityTracker(PlatformClientContext clientContext) {
        resumedCount = new AtomicInteger(1);
        startedActivities = new HashSet<>();
        sdkActivityCount = new AtomicInteger(0);
        listeners = Collections.synchronizedList(new ArrayList());
        resumeListeners = Collections.synchronizedSet(new HashSet());
        uiListeners = Collections.synchronizedList(new ArrayList());
        Log.debug(ActivityTracker.LOG_TAG, ActivityTracker.MSG_CONSTRUCTED);
        clientContext.getContext();
    }

    public final Activity currentActivity() {
        return this.activityRef != null ? this.activityRef.get() : null;
    }

    public final void addListener(ActivityListener listener) {
        if (!this.listeners.contains(listener))
            this.listeners.add(listener);
    }

    public final void addUiListener(UiListener listener) {
        if (!this.uiListeners.contains(listener))
            this.uiListeners.add(listener);
    }

    public final boolean hasActivities() {
        boolean hasStarted = this.startedActivities.size() > 0;
        Log.debugFormat(ActivityTracker.LOG_TAG, ActivityTracker.MSG_HAS_ACTIVITIES, hasStarted);
        return hasStarted;
    }

    @Override
    public final void onActivityPaused(Activity stopping) {
        super.onActivityPaused(stopping);
        String message = new StringBuilder(ActivityTracker.MSG_PAUSED_PREFIX).append(stopping.getClass().getCanonicalName()).toString();
        Log.info(ActivityTracker.LOG_TAG, message);
        this.resumedCount.decrementAndGet();
    }

    @Override
    public final void onActivityResumed(Activity resumed) {
        super.onActivityResumed(resumed);
        this.resumedCount.incrementAndGet();
        this.activityRef = new WeakReference<>(resumed);
        Log.debug(ActivityTracker.LOG_TAG, ActivityTracker.MSG_RESUME_NOTIFY);
        synchronized (this.resumeListeners) {
            for (RegisteredListener listener : this.resumeListeners) {
                Activity current = this.currentActivity();
                if (current != null)
                    listener.onActivityAvailable(current);
            }
        }
        String message = new StringBuilder(ActivityTracker.MSG_RESUMED_PREFIX).append(resumed.getClass().getCanonicalName()).toString();
        Log.info(ActivityTracker.LOG_TAG, message);
    }

    @Override
    public final void onActivityStarted(Activity started) {
        Log.infoFormat(ActivityTracker.LOG_TAG, ActivityTracker.MSG_STARTED, started.getClass().getCanonicalName());
        // Is this activity already started?
        if (this.startedActivities.contains(started.hashCode())) {
            Log.infoFormat(ActivityTracker.LOG_TAG, ActivityTracker.MSG_ALREADY_STARTED, started.getClass().getCanonicalName());
            return;
        }
        // Handle SDK activity starts
        if (started instanceof SdkBaseActivity) {
            String sdkStart = new StringBuilder(ActivityTracker.MSG_START_COUNT_PREFIX).append(this.sdkActivityCount.get()).toString();
            Log.debug(ActivityTracker.LOG_TAG, sdkStart);
            boolean wasFirstStart = this.sdkActivityCount.get() <= 0; // is it the first SDK activity start?
            this.sdkActivityCount.incrementAndGet();
            if (wasFirstStart) {
                Log.debug(ActivityTracker.LOG_TAG, ActivityTracker.MSG_FIRST_START);
                for (UiListener ui : this.uiListeners) {
                    ui.onNetflixUiShown();
                }
            } else {
                Log.debug(ActivityTracker.LOG_TAG, ActivityTracker.MSG_UI_NOT_FIRST_START);
            }
        }
        int activityHash = started.hashCode(); // put activity in started set
        boolean wasBackground = this.startedActivities.size() <= 0; // are we moving foreground?

        if (wasBackground) {
            // Not entered while stateCode keeps its initial value
            if (ActivityTracker.stateCode <= 2934) {
                while (true) {
                    int current = ActivityTracker.stateCode;
                    int shifted = current + 104;
                    int next;
                    if (shifted != 15) {
                        if (shifted != 60) {
                            if (shifted != 172) {
                                continue;
                            }
                        } else {
                            ActivityTracker.stateCode = current + current >> 52;
                        }
                        next = ActivityTracker.stateCode >> 309;
                    } else {
                        next = current >> 25 ^ 0x773;
                    }
                    ActivityTracker.stateCode = next;
                }
            }
        }
        this.startedActivities.add(activityHash);
        // Have we moved to foreground?

        if (wasBackground) {
            Log.debug(LOG_TAG, MSG_FOREGROUND_START);
            if (this.hasActivities())
                synchronized (listeners) {
                    for (ActivityListener listener : this.listeners) {
                        listener.onForeground(this);
                    }
                }
        } else {
            Log.debug(ActivityTracker.LOG_TAG, ActivityTracker.MSG_NOT_VISIBLE);
        }

        NetflixActivityStateManager.INSTANCE.onAnyActivityStart(started);
    }

    @Override
    public final void onActivityStopped(Activity stopping) {
        Log.infoFormat(ActivityTracker.LOG_TAG, ActivityTracker.MSG_STOPPED, stopping.getClass().getCanonicalName());
        boolean isSdkActivity = stopping instanceof SdkBaseActivity;
        if (isSdkActivity) {
            String sdkStop = new StringBuilder(ActivityTracker.MSG_SDK_STOP_PREFIX).append(this.sdkActivityCount.get()).toString();
            Log.debug(ActivityTracker.LOG_TAG, sdkStop);
            this.sdkActivityCount.decrementAndGet();
            if (this.sdkActivityCount.get() <= 0) {
                Log.debug(ActivityTracker.LOG_TAG, ActivityTracker.MSG_LAST_STOP);
                for (UiListener ui : this.uiListeners) {
                    ui.onNetflixUiHidden();
                }
            } else {
                Log.warn(ActivityTracker.LOG_TAG, ActivityTracker.MSG_STOP_STILL_ACTIVE);
            }
        }

        boolean wasForeground = this.startedActivities.size() > 0; // are we moving background?
        int hashCode = stopping.hashCode(); // remove activity from started set
        this.startedActivities.remove(hashCode);

        if (wasForeground) {
            Log.debug(LOG_TAG, MSG_FOREGROUND_STOP);
            if (!this.hasActivities())
                synchronized (listeners) {
                    for (ActivityListener listener : this.listeners) {
                        Log.debugFormat(ActivityTracker.LOG_TAG, ActivityTracker.MSG_NOTIFY_BACKGROUND, listener.getClass().getSimpleName());
                        listener.onBackground(this);
                    }
                }
        } else {
            Log.debug(ActivityTracker.LOG_TAG, ActivityTracker.MSG_NO_FOREGROUND_STOP);
        }
    }

    //region Strings

    static String LOG_TAG, MSG_PAUSED_PREFIX, MSG_RESUMED_PREFIX, MSG_RESUME_NOTIFY, MSG_HAS_ACTIVITIES,
            MSG_SDK_STOP_PREFIX, MSG_UI_NOT_FIRST_START, MSG_CONSTRUCTED, MSG_STOPPED, MSG_NO_FOREGROUND_STOP, MSG_LAST_STOP,
            MSG_STOP_STILL_ACTIVE, MSG_START_COUNT_PREFIX, MSG_FIRST_START, MSG_STARTED, MSG_ALREADY_STARTED, MSG_NOT_VISIBLE,
            MSG_FOREGROUND_START, MSG_FOREGROUND_STOP, MSG_NOTIFY_BACKGROUND;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean calledFromStatic) {
        if (calledFromStatic) initStrings(false);
        ActivityTracker.LOG_TAG =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_CONSTRUCTED =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_RESUME_NOTIFY =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_PAUSED_PREFIX =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_RESUMED_PREFIX =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_STARTED =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_STOPPED =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_HAS_ACTIVITIES =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_SDK_STOP_PREFIX =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_START_COUNT_PREFIX =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_FIRST_START =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_UI_NOT_FIRST_START =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_ALREADY_STARTED =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_NO_FOREGROUND_STOP =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_LAST_STOP =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_STOP_STILL_ACTIVE =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_NOT_VISIBLE =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_FOREGROUND_START =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_FOREGROUND_STOP =
                UnknownStatusError.decrypt("");
        ActivityTracker.MSG_NOTIFY_BACKGROUND =
                UnknownStatusError.decrypt("");
    }

    //endregion

}
