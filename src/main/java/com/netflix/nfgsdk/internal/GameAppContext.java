/*
 * Holds process-wide client context for the SDK: the application Context, platform name and
 * version, a Gson instance, creation time and the SdkUiImpl. getInstance builds it lazily once.
 * Later callers get the same object regardless of the Context they pass. The constructor resolves
 * name and version through reflective calls whose target classes come from
 * com.netflix.mediaclient.c.valueOf. Any failure is rethrown unchanged, so construction either
 * fully succeeds or leaves instance null for a later retry.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.mediaclient.ui.impl.SdkUICLImpl;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;
import com.netflix.mediaclient.util.JsonUtils;
import com.netflix.mediaclient.util.AppPreferences;

import java.lang.reflect.Method;

import app.gamesdk.UiSessionTracker;

import unnamed._u6e8u6e6u6e4;

public class GameAppContext implements PlatformClientContext {
    /**
     * Guarded by the synchronized getInstance. It stays null if construction throws.
     */
    private static GameAppContext instance = null;

    private final Context appContext;

    private final String platformVersion;

    private final String platformName;

    private final Gson gson;

    /**
     * Wall-clock milliseconds at construction, returned by getCreatedAt().
     */
    private final long createdAt;

    private final SdkUiImpl sdkUi;

    /**
     * Sequence number of the game's current session, as its telemetry last reported it; null when none.
     */
    private volatile Integer sequenceNumber;

    /**
     * The tracker of the SDK's UI sessions, which also holds the game's event handlers; set by the
     * tracker itself when it is built.
     */
    private volatile UiSessionTracker uiSessionTracker;

    /**
     * The Context passed in is the application context from getInstance.
     */
    private GameAppContext(Context appContext, Gson gson) {
        try {
            String methodName = _u6e8u6e6u6e4._۟ۦۥ(8880);
            this.appContext = appContext;

            // getInstance already dereferenced its argument, so this catches getApplicationContext
            // returning null. The outer catch rethrows it unchanged.
            if (this.appContext == null) {
                throw new IllegalArgumentException("appContext can't be null");
            }

            createdAt = System.currentTimeMillis();

            // Platform name and version are resolved reflectively
            Object config;
            // Calls a static method named methodName with the Context to get a config object. The
            // catch unwraps InvocationTargetException so callers see the invoked method's own
            // exception.
            try {
                Object[] args = new Object[]{appContext};
                Method method = ((Class) com.netflix.mediaclient.c.valueOf.JSONException(75 - TextUtils.indexOf("", "", 0, 0), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 40, (char) Color.blue(0))).getMethod(methodName, Context.class);
                config = method.invoke(null, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            try {
                // Reads platformName through a no-arg method named NoConnectionError on the config
                // object from the previous step, so the two blocks must stay in this order.
                Method method2 = ((Class) com.netflix.mediaclient.c.valueOf.JSONException(168 - (ViewConfiguration.getWindowTouchSlop() >> 8), 50 - ExpandableListView.getPackedPositionChild(0L), (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 40740))).getMethod("NoConnectionError", null);
                this.platformName = (String) method2.invoke(config, null);
            } catch (Throwable th2) {
                Throwable cause2 = th2.getCause();
                if (cause2 != null) {
                    throw cause2;
                }
                throw th2;
            }
            Object buildVersion;
            try {
                Object[] args2 = new Object[]{appContext};
                // Same static lookup pattern as the config step, producing the object that the
                // next block reads the version from.
                Method method3 = ((Class) com.netflix.mediaclient.c.valueOf.JSONException(75 + TextUtils.getCapsMode("", 0, 0), 39 - TextUtils.indexOf("", (char) 48, 0), (char) (ViewConfiguration.getJumpTapTimeout() >> 16))).getMethod(methodName, Context.class);
                buildVersion = method3.invoke(null, args2);
            } catch (Throwable th3) {
                Throwable cause3 = th3.getCause();
                if (cause3 != null) {
                    throw cause3;
                }
                throw th3;
            }
            try {
                Method method4 = ((Class) com.netflix.mediaclient.c.valueOf.JSONException(169 + TextUtils.indexOf("", (char) 48, 0), 51 - TextUtils.indexOf("", "", 0, 0), (char) (40740 - Gravity.getAbsoluteGravity(0, 0)))).getMethod(methodName, null);
                // Calls methodName again, this time as a no-arg method on the object from the
                // previous step.
                this.platformVersion = (String) method4.invoke(buildVersion, null);
            } catch (Throwable th4) {
                Throwable cause4 = th4.getCause();
                if (cause4 != null) {
                    throw cause4;
                }
                throw th4;
            }
            // Needs platformName, so it must follow the name lookup.
            AppPreferences.putString(appContext, _u6e8u6e6u6e4._۟ۦۥ(8881), this.platformName);
            this.gson = gson;
            // Built last with this, so every other field is already assigned when SdkUiImpl
            // receives the context.
            this.sdkUi = new SdkUiImpl(this, SdkUICLImpl.INSTANCE);
        } catch (Throwable th) {
            // Written as throw so the compiler treats the constructor as ending here. The original
            // throwable, checked or not, propagates unwrapped.
            throw sneakyThrow(th);
        }
    }

    public static synchronized GameAppContext getInstance(Context appContext) {
            if (instance == null) {
                // Only the first caller's Context is used. Later arguments are ignored once the
                // instance exists.
                instance = new GameAppContext(appContext.getApplicationContext(), JsonUtils.gson);
            }

        return instance;
    }

    @Override
    public final String getPlatformName() {
        return this.platformName;
    }

    @Override
    public final Context getContext() {
        return this.appContext;
    }

    @Override
    public final long getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public final Gson getGson() {
        return this.gson;
    }

    @Override
    public final String getPackageName() {
        // Read from the Context on each call rather than cached.
        return appContext.getPackageName();
    }

    @Override
    public final SdkUiApi values() {
        return sdkUi;
    }

    public final String getPlatformVersion() {
        return platformVersion;
    }

    // Readable names of the accessors above, for the callers that use them
    public final Context appContext() {
        return appContext;
    }

    public final String packageName() {
        return getPackageName();
    }

    public final String gameId() {
        return getPlatformName();
    }

    public final SdkUiApi getSdkUiApi() {
        return sdkUi;
    }

    public final SdkUiApi getNetflixMenu() {
        return sdkUi;
    }

    public final UiSessionTracker getEventRegistry() {
        return uiSessionTracker;
    }

    public final void setUiSessionTracker(UiSessionTracker uiSessionTracker) {
        this.uiSessionTracker = uiSessionTracker;
    }

    public final Integer getSequenceNumber() {
        return sequenceNumber;
    }

    public final void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    // Decoder of the hidden strings of this package's callers: it decodes nothing and returns what it is given
    public static String decodeString(String s) {
        return s;
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the unchecked cast is erased, so
        // any throwable escapes without a throws clause.
        throw (T) thrown;
    }
}
