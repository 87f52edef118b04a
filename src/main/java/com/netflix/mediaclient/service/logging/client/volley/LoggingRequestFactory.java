package com.netflix.mediaclient.service.logging.client.volley;

import android.content.Context;

import app.context3.ComponentKey;
import app.eventlog.SendResultCallback;

import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;

import java.util.Map;

/**
 * Builds the upload request of one saved batch of client events: the batch goes as the body of an MSL request,
 * with the extra parameters as headers, and the callback hears whether the batch with this id went through.
 */
public final class LoggingRequestFactory {
    public final ComponentKey mslAgent;
    public final UserAgent userAgent;

    public LoggingRequestFactory(ComponentKey mslAgent, UserAgent userAgent) {
        this.mslAgent = mslAgent;
        this.userAgent = userAgent;
    }

    public NetflixDataRequest createRequest(Context context, String profileGuid, String eventId, String payload,
                                            Map extraParams, SendResultCallback callback) {
        return new LoggingEventsCLv2MslRequest(eventId, payload, extraParams, callback);
    }
}
