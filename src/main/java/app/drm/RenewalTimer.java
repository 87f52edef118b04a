/*
 * Watches an ActivityTracker and runs a PollTask on the main-thread Handler 60 seconds after
 * activity changes. Because the constructor registers as a listener and calls scheduleCheck, a
 * poll is queued at once when no activities exist. onOpen marks the timer pending and reposts the
 * single renewalTask, replacing any queued copy. onClose clears pending, cancels the task and asks
 * the DrmManager session to restore keys. PollTask reads drm, handler, pending and renewalTask
 * directly.
 */
package app.drm;

import android.os.Handler;
import android.os.Looper;

import app.lifecycle.ActivityListener;
import app.lifecycle.ActivityProvider;
import app.lifecycle.ActivityTracker;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.Checks;
import com.netflix.msl.client.error.RestoreKeyFailedException;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RenewalTimer extends ActivityListener {
    static String scheduleMessage;
    static String openMessage;
    static String nullTrackerMessage;
    static String alreadyPendingMessage;
    static String rescheduleMessage;
    static String closeMessage;
    static String tag;
    public final ActivityProvider drm;
    public final Handler handler;
    public final ArrayList callbacks;
    public AuthCallbacks authCallbacks;
    public Runnable renewalTask;
    /**
     * Set by onOpen while a poll is queued, cleared by onClose and by PollTask; it also serves as
     * the lock for onOpen.
     */
    public final AtomicBoolean pending;

    static {
        initStrings(false);
    }

    public RenewalTimer(ActivityTracker tracker) {
        pending = new AtomicBoolean(false);
        callbacks = new ArrayList();
        authCallbacks = AuthCallbacks.DEFAULT;
        handler = new Handler(Looper.getMainLooper());
        // The null check runs after the other fields are set but before tracker is stored or used.
        Checks.notNull(tracker, nullTrackerMessage);
        drm = tracker;
        tracker.addListener(this);
        scheduleCheck();
    }

    public static void initStrings(boolean flag) {
        if (flag)
            initStrings(false);
        scheduleMessage = DrmErrorReporter.decode("");
        openMessage = DrmErrorReporter.decode("");
        nullTrackerMessage = DrmErrorReporter.decode("");
        alreadyPendingMessage = DrmErrorReporter.decode("");
        rescheduleMessage = DrmErrorReporter.decode("");
        closeMessage = DrmErrorReporter.decode("");
        tag = DrmErrorReporter.decode("");
    }

    public final void scheduleCheck() {
        if (!((ActivityTracker) drm).hasActivities()) {
            if (Log.enabled) {
                // The 60 logged here matches the 60000 millisecond delay posted below.
                Log.debugFormat(tag, scheduleMessage, 60);
            }
            renewalTask = new PollTask(this, null);
            handler.postDelayed(renewalTask, 60000L);
        }
    }

    @Override
    public final void onClose(ActivityProvider provider) {
        Log.debug(tag, closeMessage);
        pending.set(false);
        if (renewalTask != null) {
            handler.removeCallbacks(renewalTask);
        }
        try {
            // Requires DrmManager.register to have run, since getInstance returns null before
            // that.
            DrmManager.getInstance().restoreKeys();
        } catch (RestoreKeyFailedException e) {
            // a failed restore is ignored
        }
    }

    @Override
    public final void onOpen(ActivityProvider provider) {
        Log.debug(tag, openMessage);
        synchronized (pending) {
            // The task is created once and reused, so removeCallbacks can find the copy posted
            // earlier.
            if (renewalTask == null) {
                renewalTask = new PollTask(this, null);
            }
            // A second open before the poll runs removes the queued task, so the 60-second delay
            // restarts instead of two polls stacking up.
            if (pending.get()) {
                Log.warn(tag, alreadyPendingMessage);
                handler.removeCallbacks(renewalTask);
            } else {
                pending.set(true);
            }
            if (Log.enabled) {
                Log.debugFormat(tag, rescheduleMessage, 60);
            }
            handler.postDelayed(renewalTask, 60000L);
        }
    }
}
