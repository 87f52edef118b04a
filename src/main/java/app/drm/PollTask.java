/*
 * Runnable that RenewalTimer posts 60 seconds after scheduling; when it runs it asks the tracker
 * whether any activities remain. With none, the registered DrmManager session releases its keys.
 * Otherwise it clears the timer's pending flag and removes the timer's queued task from the
 * handler.
 */
package app.drm;

import app.lifecycle.ActivityTracker;

import com.netflix.mediaclient.Log;

class PollTask implements Runnable {
    static String idleMessage;
    static String tag;
    static String activeMessage;
    static String stateMessage;
    final RenewalTimer timer;

    static {
        initStrings(false);
    }

    private PollTask(RenewalTimer timer) {
        this.timer = timer;
    }

    /**
     * The second argument is ignored; only the timer is kept.
     */
    public PollTask(RenewalTimer timer, LeaderboardSession ignored) {
        this(timer);
    }

    public static void initStrings(boolean flag) {
        if (flag)
            initStrings(false);
        idleMessage = DrmErrorReporter.decode("");
        tag = DrmErrorReporter.decode("");
        activeMessage = DrmErrorReporter.decode("");
        stateMessage = DrmErrorReporter.decode("");
    }

    @Override
    public void run() {
        if (Log.enabled) {
            Log.debugFormat(tag, stateMessage, !((ActivityTracker) timer.drm).hasActivities());
        }
        if (!((ActivityTracker) timer.drm).hasActivities()) {
            Log.debug(tag, idleMessage);
            // Requires DrmManager.register to have run, since getInstance returns null before
            // that.
            DrmManager.getInstance().releaseKeys();
            return;
        } else {
            Log.debug(tag, activeMessage);
            // Clearing pending lets the next onOpen post the task without first removing a queued
            // copy.
            timer.pending.set(false);
            if (timer.renewalTask != null) {
                timer.handler.removeCallbacks(timer.renewalTask);
            }
            return;
        }
    }
}
