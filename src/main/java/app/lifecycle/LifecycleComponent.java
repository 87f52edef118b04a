package app.lifecycle;

import com.netflix.cl.Logger;

/**
 * Base of the client-event store, registered with the activity tracker: when the app goes to the background,
 * the events the Logger holds are handed on to be saved and uploaded.
 */
public abstract class LifecycleComponent implements ActivityListener {

    @Override
    public void onForeground(ActivityProvider activityProvider) {
    }

    @Override
    public void onBackground(ActivityProvider activityProvider) {
        Logger.INSTANCE.flush();
    }
}
