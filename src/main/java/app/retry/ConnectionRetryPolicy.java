/*
 * A retry policy built from a network monitor and a load task, with its log strings decoded
 * through KeyLoadTask when the class loads.
 */
package app.retry;

import com.netflix.mediaclient.Log;

import policy.RetryPolicy;

public final class ConnectionRetryPolicy implements RetryPolicy
{
    public final NetworkMonitor network;
    public final ItemAdapter2 target;
    static String logTag;
    static String logMessage;
    static {
        initStrings(false);
    }

    public static void initStrings(boolean init) {
        boolean isInit = init; if (isInit) {initStrings(false);}
        logTag = KeyLoadTask.decode("");
        logMessage = KeyLoadTask.decode("");
    }

    public ConnectionRetryPolicy(NetworkMonitor network, KeyLoadTask target)
    {
        this.network = network;
        this.target = target;
    }

    // Never asks to stop; only logs when no network is available.
    @Override
    public final boolean shouldStop(int attemptNumber, long startTime)
    {
        // attemptNumber and startTime are not consulted. Whether getActiveNetwork returns null
        // only decides whether a debug line is written.
        if(network.getActiveNetwork() != null) {target.getClass(); return false;}
        Log.debug(logTag, logMessage);
        return false;
    }
}
