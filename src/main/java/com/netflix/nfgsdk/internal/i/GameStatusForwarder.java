/*
 * Relays game-access callbacks to an optional downstream NoConnectionError handler. Successful
 * game info is first passed to a target object through a reflectively looked-up JSONException
 * method, then forwarded to the handler. Errors go straight to the handler after logging. A null
 * handler simply leaves each callback with only its log line.
 */
package com.netflix.nfgsdk.internal.i;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.c.valueOf;

import unnamed._u6e8u6e6u6e4;

class GameStatusForwarder implements NoConnectionError {
    Object target;
    NoConnectionError statusHandler;

    public GameStatusForwarder(NoConnectionError statusHandler, Object target) {
        this.statusHandler = statusHandler;
        this.target = target;
    }

    @Override
    public void ParseError(Status statusCode) {
        Log.info(_u6e8u6e6u6e4._۟ۦۥ(9374), "onCheckGameAccessError statusCode=" + statusCode);
        NoConnectionError handler = this.statusHandler;
        // A null handler is allowed, and the status is then only logged.
        if (handler != null) {
            handler.ParseError(statusCode);
        }
    }

    @Override
    public void ParseError(com.netflix.mediaclient.service.webclient.model.leafs.game.NoConnectionError gameInfo) {
        try {
            Log.info(_u6e8u6e6u6e4._۟ۦۥ(9374), _u6e8u6e6u6e4._۟ۦۥ(9375) + gameInfo);
            // Hands the game info to the target through a reflectively resolved method.
            try {
                // The target receives the info before the handler. If the reflective call throws,
                // the unwrapped cause propagates and the handler is never called.
                Object[] args = {gameInfo};
                ((Class) valueOf.JSONException(KeyEvent.getDeadChar(0, 0) + 305,
                        45 - TextUtils.lastIndexOf("", '0', 0, 0), (char) Color.argb(0, 0, 0, 0)))
                        .getMethod("JSONException",
                        com.netflix.mediaclient.service.webclient.model.leafs.game.NoConnectionError.class)
                        .invoke(this.target, args);
            } catch (Throwable e) {
                // invoke wraps exceptions thrown by the target method, so the cause is rethrown
                // when present.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            NoConnectionError handler = this.statusHandler;
            if (handler != null) {
                handler.ParseError(gameInfo);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sneaky rethrow: the unchecked cast to T lets checked throwables pass through callbacks that
     * declare none.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
