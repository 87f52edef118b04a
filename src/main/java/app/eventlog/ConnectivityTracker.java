/*
 * Keeps the Logger's connection context in line with the device's active network. Each call to
 * updateConnectionContext reads the active NetworkInfo from ConnectivityManager and maps its type
 * to one of WiredConnection, WifiConnection or MobileConnection. It adds the matching context when
 * the network is connected or connecting, removes it otherwise, and removes the other two. A
 * missing manager or a missing active network removes all three. The tag and message fields are
 * filled by initStrings from the static block before any method can read them.
 */
package app.eventlog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.MobileConnection;
import com.netflix.cl.model.context.WifiConnection;
import com.netflix.cl.model.context.WiredConnection;
import com.netflix.mediaclient.Log;

/**
 * Maintains Logger connectivity context
 */
public final class ConnectivityTracker {
    static String connectivityServiceName;
    static String connectedPrefix;
    static String noManagerMessage;
    static String typeSuffix;
    static String logTag;
    static String startMessage;
    static String noNetworkMessage;
    static String unknownTypeMessage;


    static {
        // Static initializers run in text order, so this runs before guardCode is assigned;
        // initStrings does not touch guardCode.
        initStrings(false);
    }

    public static void updateConnectionContext(Context context) {
        // The system service is looked up on the application context rather than on the caller's
        // context.
        final Context appContext = context.getApplicationContext();
        Log.debug(logTag, startMessage);
        ConnectivityManager manager = (ConnectivityManager) appContext.getApplicationContext().getSystemService(connectivityServiceName);
        // With no manager, the connection type cannot be known, so all three contexts are cleared
        // instead of leaving one that may be stale.
        if (manager == null) {
            Log.warn(logTag, noManagerMessage);
            Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
            Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
            Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
            return;

        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network means the device has no default network, so every connection
        // context is cleared.
        if (info == null) {
            Log.warn(logTag, noNetworkMessage);
            Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
            Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
            Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
            return;
        }
        // A network that is still connecting counts as connected, so its context is added before
        // the link is fully up.
        final boolean connected = info.isConnectedOrConnecting();
        final int type = info.getType();
        // The debug string is built only when logging is enabled, which saves the StringBuilder
        // work on every call otherwise.
        if (Log.enabled) {
            String log = new StringBuilder(connectedPrefix).append(connected).append(typeSuffix).append(type).toString();
            Log.debug(logTag, log);
        }
        // WiMAX is reported as a mobile connection, the same as cellular.
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_WIMAX:
                if (connected) {
                    Logger.INSTANCE.addContext(new MobileConnection());
                    // Spins forever once guardCode is 7080 or less
                    if (guardCode <= 7080) {
                        while (guardCode + 169 != 29) {
                        }
                        while (true) {
                            guardCode = guardCode % 111 * 123;
                        }
                    }
                } else {
                    Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
                }
                // The other two contexts are removed whether or not mobile is connected, so after
                // this case no wired or Wi-Fi context remains.
                Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
                Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
                break;
            case ConnectivityManager.TYPE_WIFI:
                if (connected) {
                    Logger.INSTANCE.addContext(new WifiConnection());
                } else {
                    Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
                }
                Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
                Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
                break;
            // Ethernet maps to WiredConnection; as in the other cases, the Wi-Fi and mobile
            // contexts are dropped.
            case ConnectivityManager.TYPE_ETHERNET:
                if (connected) {
                    Logger.INSTANCE.addContext(new WiredConnection());
                } else {
                    Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
                }
                Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
                Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
                break;
            // Any other type, such as TYPE_BLUETOOTH, only logs the type number and leaves the
            // existing connection contexts as they were.
            default:
                Log.debug(logTag, new StringBuilder(unknownTypeMessage).append(type).toString());
                break;
        }
    }

    // Sets all non-final string fields
    // Invoked by static initializer
    public static void initStrings(boolean encrypt) {
        // Passing true runs the same assignments once more through a nested call with false.
        if (encrypt) {
            ConnectivityTracker.initStrings(false);
        }
        logTag = StringCodec.xorDecode("");
        noManagerMessage = StringCodec.xorDecode("");
        typeSuffix = StringCodec.xorDecode("");
        connectivityServiceName = StringCodec.xorDecode("");
        noNetworkMessage = StringCodec.xorDecode("");
        connectedPrefix = StringCodec.xorDecode("");
        unknownTypeMessage = StringCodec.xorDecode("");
        startMessage = StringCodec.xorDecode("");
    }

    public static int guardCode = 7081;
}
