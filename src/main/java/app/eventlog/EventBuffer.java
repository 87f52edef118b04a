package app.eventlog;

/**
 * The upload state the background task consults before it scans the stored events. Nothing in the event logger
 * queues work here, so it never reports pending work and never asks to delay the scan.
 */
public final class EventBuffer {

    public boolean hasPending() {
        return false;
    }

    public void refresh() {
    }

    public boolean shouldDelay() {
        return hasPending();
    }
}
