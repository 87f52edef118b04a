/*
 * Static helpers around the WebView CookieManager: they set one of two named cookies, flush the
 * store to persistent storage, clear every cookie, and pick a value out of a cookie string. Every
 * method except findCookieValue goes through getCookieManager, which returns null whenever
 * getInstance fails, and the caller then skips its cookie action, so without a working cookie
 * manager these methods only log.
 */
package app.storage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.netflix.mediaclient.Log;

public abstract class CookieUtils {
    static String cookieDomain;
    static String cookieUrl;
    static String findLogMessage;
    static String flushLogPrefix;
    static String logTag;
    static String primaryCookieName;
    static String secondaryCookieName;
    static String secondaryFlushLogPrefix;
    /**
     * Set the first time getInstance throws; the getter still retries getInstance on every call,
     * so this flag only records that a failure happened.
     */
    public static boolean cookieUnavailable = false;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean isRecursive) {
        if (isRecursive) {
            initStrings(false);
        }
        findLogMessage = GetContinuation.decodeString("");
        secondaryCookieName = GetContinuation.decodeString("");
        logTag = GetContinuation.decodeString("");
        cookieUrl = GetContinuation.decodeString("");
        secondaryFlushLogPrefix = GetContinuation.decodeString("");
        flushLogPrefix = GetContinuation.decodeString("");
        cookieDomain = GetContinuation.decodeString("");
        primaryCookieName = GetContinuation.decodeString("");
    }

    /**
     * Returns the untrimmed value of the first pair whose name equals key, ignoring case and
     * surrounding whitespace. It returns null when cookieStr is null or nothing matches, and pairs
     * without a value are skipped by the length check. A null key throws NullPointerException once
     * a pair with a value is reached.
     */
    public static String findCookieValue(String key, String cookieStr) {
        if (cookieStr != null) {
            for (String pair : cookieStr.split("")) {
                String[] parts = pair.split("");
                if (parts.length >= 2 && key.equalsIgnoreCase(parts[0].trim())) {
                    String value = parts[1];
                    Log.verboseFormat(logTag, findLogMessage, key, value);
                    return value;
                }
            }
            return null;
        }
        return null;
    }

    public static void clearCookies(Context context) {
        // The context is not used, so this is the same as clearAllCookies.
        clearAllCookies();
    }

    public static void clearAllCookies() {
        // The removal is posted to the main looper, so it runs later on the main thread and has
        // not happened when this method returns. Passing null as the callback means no completion
        // is reported.
        new Handler(Looper.getMainLooper()).post(() -> {
            CookieManager cookieManager = getCookieManager();
            if (cookieManager != null) {
                cookieManager.removeAllCookies(null);
            }
        });
    }

    /**
     * A null or empty cookieValue sets nothing, but the store is still flushed and the current
     * cookies are logged.
     */
    public static void flushCookies(String cookieValue) {
        if (!TextUtils.isEmpty(cookieValue)) {
            setCookie(primaryCookieName, cookieValue);
        }
        ItemAdapter2 flushOperation = manager -> manager.flush();
        CookieManager cookieManager = getCookieManager();
        if (cookieManager != null) {
            flushOperation.apply(cookieManager);
        }
        // getCookie returns null when there is no manager, and StringBuilder appends that as the
        // text null.
        Log.debug(logTag, new StringBuilder(flushLogPrefix).append(getCookie()).toString());
    }

    public static CookieManager getCookieManager() {
        try {
            return CookieManager.getInstance();
        } catch (Throwable e) {
            if (!cookieUnavailable) {
                cookieUnavailable = true;
                return null;
            }
            return null;
        }
    }

    /**
     * Does the same steps as flushCookies, but with the secondary cookie name and its own log
     * prefix.
     */
    public static void flushCookieStore(String cookieValue) {
        if (!TextUtils.isEmpty(cookieValue)) {
            setCookie(secondaryCookieName, cookieValue);
        }
        ItemAdapter2 flushOperation = manager -> manager.flush();
        CookieManager cookieManager = getCookieManager();
        if (cookieManager != null) {
            flushOperation.apply(cookieManager);
        }
        Log.debug(logTag, new StringBuilder(secondaryFlushLogPrefix).append(getCookie()).toString());
    }

    public static void setCookie(String name, String value) {
        // Builds name, a separator and value into one cookie string and sets it for cookieDomain.
        // With no manager the cookie is dropped without any error.
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append("");
        sb.append(value);
        ItemAdapter2 operation = manager -> {
            manager.setCookie(cookieDomain, sb.toString());
        };
        CookieManager cookieManager = getCookieManager();
        if (cookieManager != null) {
            operation.apply(cookieManager);
        }
    }

    public static String getCookie() {
        CookieManager cookieManager = getCookieManager();
        if (cookieManager == null) {
            return null;
        }
        return cookieManager.getCookie(cookieUrl);
    }
}
