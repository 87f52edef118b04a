/*
 * Stops retrying once more than timeoutMs milliseconds have passed since startTime, measured with
 * SystemClock.elapsedRealtime. Both outcomes are logged at debug level under the owner's tag,
 * giving the elapsed time and the limit.
 */
package app.retry;

import android.os.SystemClock;

import com.netflix.mediaclient.Log;

import policy.RetryPolicy;

/**
 *  The type Elapsed time retry policy.
 */
public class ElapsedTimeRetryPolicy implements RetryPolicy
{
    private final long timeoutMs;
    final AgentContract owner;

    static String elapsedPrefix;
    static String exceededSuffix;
    static String withinSuffix;
    static{initStrings(false);}
    public static void initStrings(boolean init) {
        if(init)initStrings(false);
        withinSuffix = KeyLoadTask.decode("");
        elapsedPrefix = KeyLoadTask.decode("");
        exceededSuffix = KeyLoadTask.decode("");
    }

    public ElapsedTimeRetryPolicy(AgentContract owner, long timeoutMs)
    {
        this.owner = owner;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public boolean shouldStop(int attemptNumber, long startTime)
    {
        // startTime must also come from elapsedRealtime, because a difference against wall-clock
        // time would not measure elapsed milliseconds.
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        // The comparison is strict. With timeoutMs 5000, an elapsed 5000 continues and 5001 stops.
        if(elapsed > timeoutMs)
        {
            Log.debug(owner.tag, new StringBuilder(elapsedPrefix).append(elapsed).append(exceededSuffix).append(timeoutMs).toString());
            return true;
        } else {
            Log.debug(owner.tag, new StringBuilder(elapsedPrefix).append(elapsed).append(withinSuffix).append(timeoutMs).toString());
            return false;
        }
    }
}
