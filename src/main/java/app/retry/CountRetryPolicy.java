/*
 * Stops retrying once the counter's attempt count reaches a fixed threshold. The count comes from
 * the supplied counter, not from the attemptNumber argument. Each decision is logged at debug
 * level under the counter's tag, with the count and threshold placed between decoded text
 * fragments.
 */
package app.retry;

import com.netflix.mediaclient.Log;

import policy.RetryPolicy;

public class CountRetryPolicy implements RetryPolicy
{
    final AgentContract counter;
    private final int threshold;

    public static void initStrings(boolean init) {
        boolean isInit = init; if (isInit) {initStrings(false);}
        belowPrefix = KeyLoadTask.decode("");
        reachedPrefix = KeyLoadTask.decode("");
        reachedSuffix = KeyLoadTask.decode("");
        belowSuffix = KeyLoadTask.decode("");
    }

    static String reachedPrefix;
    static String belowPrefix;
    static String reachedSuffix;
    static String belowSuffix;
    static {

        initStrings(false);
    }

    public CountRetryPolicy(AgentContract counter, int threshold)
    {
        this.counter = counter;
        this.threshold = threshold;
    }

    @Override
    public boolean shouldStop(int attemptNumber, long startTime)
    {
        int attempts = counter.getAttemptCount();
        // The comparison is inclusive. With threshold 3, a count of 2 continues and a count of 3
        // stops. A threshold of 0 stops as soon as the count is 0 or more.
        if(attempts >= threshold)
        {
            Log.debug(counter.tag, new StringBuilder(reachedPrefix).append(attempts).append(reachedSuffix).append(threshold).toString());
            return true;
        } else
        {
            Log.debug(counter.tag, new StringBuilder(belowPrefix).append(attempts).append(belowSuffix).append(threshold).toString());
            return false;
        }
    }
}
