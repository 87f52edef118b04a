/*
 * A Request$ResourceLocationType task fixed to the valueOf.AuthFailureError type. Every
 * constructor argument is passed through unchanged, and construction may throw
 * UnsupportedSchemeException.
 */
package com.netflix.mediaclient.service.deviceauth.d;

import android.content.Context;
import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;

import unnamed._u6e8u6e6u6e4;

public final class TimeoutError extends Request$ResourceLocationType {
    public TimeoutError(Context context, DeviceAuthAgent deviceAuthAgent, JSONException.JSONException_2 provisionTaskListener, ParseError wrapper, com.netflix.mediaclient.android.app.NoConnectionError httpClientFactory) throws UnsupportedSchemeException {
        super(context, valueOf.AuthFailureError, deviceAuthAgent, provisionTaskListener, wrapper, httpClientFactory);
    }

    @Override
    protected final void NoConnectionError() {
        Log.debug(ServerError, _u6e8u6e6u6e4._۟ۦۥ(7489));
        com.netflix.mediaclient.util.VolleyError.AuthFailureError(NetworkError);
    }
}
