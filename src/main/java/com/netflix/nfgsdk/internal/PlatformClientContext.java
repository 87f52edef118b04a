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
    String getPlatformName();

    Context getContext();

    long getCreatedAt();

    Gson getGson();

    String getPackageName();

    SdkUiApi values();

    default Context getAndroidContext() {
        return getContext();
    }

    default Context getAppContext() {
        return getContext();
    }

    default Context d() {
        return getContext();
    }

    default SdkUiApi getFlowCoordinator() {
        return values();
    }

    default SdkUiApi getUiFlowController() {
        return values();
    }

    default String getAppVersionName() {
        return AppUtils.getVersionName(getContext());
    }
}
