/*
 * Produces request dispatchers. Each call logs the given name and returns a new send built over
 * the queue, EventSender, JSONException and Logger passed in, so every dispatcher made here drains
 * that same shared queue.
 */
package com.netflix.mediaclient.net;

import com.netflix.android.volley.EventSender;
import com.netflix.android.volley.Logger;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.send;
import com.netflix.android.volley.sendPriority;
import com.netflix.mediaclient.Log;

import java.util.concurrent.BlockingQueue;

import unnamed._u6e8u6e6u6e4;

public final class AuthFailureError extends com.netflix.games.ParseError {
    @Override
    public final sendPriority JSONException(BlockingQueue<Request> blockingQueue, EventSender eventSender, com.netflix.android.volley.JSONException jSONException, Logger logger, String str) {
        Object[] objArr = new Object[1];
        objArr[0] = str;
        Log.errorFormat(_u6e8u6e6u6e4._۟ۦۥ(7341), "creating NetworkDispatcher thread for %s", objArr);
        // Nothing is cached; each call yields a separate send.
        return new send(blockingQueue, eventSender, jSONException, logger, str);
    }
}
