/*
 * What the platform needs from its host: the application Context, the platform name, the creation
 * time, a shared Gson, the package name and the SDK's UI flows. The readable accessors at the end
 * return the same objects for the callers that use those names.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.mediaclient.util.AppUtils;

public interface PlatformClientContext {
    String AuthFailureError();

    Context JSONException();

    long NetworkError();

    Gson NoConnectionError();

    String ParseError();

    SdkUiApi values();

    default Context getContext() {
        return JSONException();
    }

    default Context getAndroidContext() {
        return JSONException();
    }

    default Context getAppContext() {
        return JSONException();
    }

    default Context d() {
        return JSONException();
    }

    default SdkUiApi getFlowCoordinator() {
        return values();
    }

    default SdkUiApi getUiFlowController() {
        return values();
    }

    default String getAppVersionName() {
        return AppUtils.getVersionName(JSONException());
    }
}
