/*
 * Volley calls a to create each network dispatcher thread. It logs the thread name, then returns a
 * plain NetworkDispatcher built from the given queue, network, cache and delivery, with no extra
 * behavior.
 */
package network.dispatch;

import com.netflix.android.volley.Cache;
import com.netflix.android.volley.Network;
import com.netflix.android.volley.NetworkDispatcher;
import com.netflix.android.volley.NetworkDispatcherFactory;
import com.netflix.android.volley.ResponseDelivery;
import com.netflix.mediaclient.Log;

import java.util.concurrent.PriorityBlockingQueue;

public final class NetworkDispatcherFactoryImpl extends NetworkDispatcherFactory {
    static String logMessage;
    static String logTag;

    static {
        // loopLimit is reset before initStrings, because HttpResponseStream.decodeString reads
        // that field while decoding.
        HttpResponseStream.loopLimit = 9750;
        initStrings(false);
    }

    public static void initStrings(boolean isRecursive) {
        if (isRecursive) {
            initStrings(false);
        }
        logTag = HttpResponseStream.decodeString("");
        logMessage = HttpResponseStream.decodeString("");
    }

    @Override // com.netflix.android.volley.NetworkDispatcherFactory
    public final NetworkDispatcher a(PriorityBlockingQueue queue, Network network, Cache cache, ResponseDelivery responseDelivery, String threadName) {
        Log.verboseFormat(logTag, logMessage, threadName);
        return new NetworkDispatcher(queue, network, cache, responseDelivery, threadName);
    }
}
