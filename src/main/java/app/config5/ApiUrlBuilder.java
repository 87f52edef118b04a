/*
 * Builds service URLs from a shared base prefix, a host and a path. getEnvironment turns a stored
 * integer preference into a ProfileType. buildEndpoint and getUrl both switch on that type's
 * ordinal to choose among the host strings, and buildEndpoint also accepts a host override from
 * preferences. All text parts live in static fields that initUrlParts fills at class load, so
 * every instance shares them. getUrl caches its result per instance in cachedUrl.
 */
package app.config5;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.AppPreferences;
import com.netflix.mediaclient.util.ConnectivityUtils;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import app.agent.DeviceDebugReporter;
import app.device.id.DeviceIdBase;
import app.endpoint.EndpointProvider;

import java.net.MalformedURLException;
import java.net.URL;

public final class ApiUrlBuilder implements EndpointProvider {
    /**
     * Leading part of every URL built here, used by both buildEndpoint and getUrl.
     */
    static String baseUrlPrefix;

    static String defaultSuffix;

    /**
     * Preference key holding the integer code that getEnvironment matches against ProfileType
     * codes.
     */
    static String environmentKey;

    static String errorMessage;

    static String hostDefault;

    static String hostFour;

    static String hostOne;

    static String hostThree;

    static String hostTwo;

    static String logMessageKey;

    static String logMessageTag;

    static String logPrefix;

    static String logTag;

    /**
     * Preference key whose non-empty value replaces the environment-chosen host, in buildEndpoint
     * only.
     */
    static String overrideKey;

    static String pathSuffix;
    public static int guardValue = 6259;

    static
    {
        // Runs at class load, so every static string is set before any method here reads it.
        initUrlParts(false);
    }

    public final Context context;

    public final PlatformClientContext platformContext;

    /**
     * Set on the first successful getUrl call and returned unchanged after that, even if the
     * environment preference changes later.
     */
    public URL cachedUrl;

    public URL secureUrl;

    public ApiUrlBuilder(PlatformClientContext context) {
        this.context = context.getContext();
        // Each construction overwrites this static token with a freshly built device string.
        DeviceDebugReporter.userToken = DeviceIdBase.buildDeviceString();
        this.platformContext = context;
    }

    public static ProfileType getEnvironment(Context context) {
        ProfileType type = ProfileType.DEFAULT;
        // The -1 default marks an unset preference, and any negative value leaves the result at
        // DEFAULT.
        int raw = AppPreferences.getInt(context, environmentKey, -1);
        if (raw >= 0) {
            int n = 0;
            ProfileType[] profileTypes = ProfileType.values();
            int n2 = profileTypes.length;
            while (true) {
                // Reset on each pass so that a scan that runs past the last value without a match
                // ends with DEFAULT rather than the last value tried; for example, a stored code
                // that no ProfileType carries yields DEFAULT.
                type = ProfileType.DEFAULT;
                if (n >= n2) break;
                type = profileTypes[n];
                // Matches on the stored code field, not the ordinal, so codes saved in preferences
                // stay valid if the enum is reordered.
                if (type.code == raw) break;
                n+=1;
                // guardValue starts at 6259, so this block is not entered
                if (6258>=guardValue)
                {

                    while (true)
                    {
                        int previous = guardValue;
                        if (previous+52==50)
                        {
                            guardValue=(guardValue^0x6d8)+previous;
                            break;
                        }
                        else if (previous+52==56)
                        {
                            guardValue=((3*previous)^0xceb)*96;
                            guardValue=(guardValue^0x6d8)+previous;
                            break;
                        }
                        else if (previous+52==176)
                        {
                            guardValue= previous%62;
                            while (true)
                                guardValue= guardValue %65>>59;
                        }
                        else if (previous+52==266)
                        {
                            while (true)
                                guardValue= guardValue %65>>59;
                        }
                    }

                }
            }
        }
        final Object[] args = new Object[]{type};
        Log.debugFormat(logTag, logMessageTag, args);
        return type;
    }

    /**
     * With reset true, the method first runs itself with false and then assigns every field again,
     * so both paths leave the fields set the same way.
     */
    public static void initUrlParts(boolean reset) {
        if (reset)
        {
            initUrlParts(false);
        }
        baseUrlPrefix = ProfileType.decodeString("");
        pathSuffix = ProfileType.decodeString("");
        hostOne = ProfileType.decodeString("");
        overrideKey = ProfileType.decodeString("");
        logPrefix = ProfileType.decodeString("");
        environmentKey = ProfileType.decodeString("");
        hostTwo = ProfileType.decodeString("");
        hostFour = ProfileType.decodeString("");
        logMessageTag = ProfileType.decodeString("");
        logTag = ProfileType.decodeString("");
        logMessageKey = ProfileType.decodeString("");
        hostThree = ProfileType.decodeString("");
        hostDefault = ProfileType.decodeString("");
        defaultSuffix = ProfileType.decodeString("");
        errorMessage = ProfileType.decodeString("");
    }

    public final String buildEndpoint(String path) {
        StringBuilder sb = new StringBuilder(baseUrlPrefix);
        String host = AppPreferences.getString(this.context, overrideKey, "");
        // A non-empty override wins outright, and the environment is not consulted.
        if (!ConnectivityUtils.isEmpty(host)) {
            if(Log.enabled) {
                String builder = new StringBuilder(logPrefix).append(host).toString();
                Log.debug(logMessageKey, builder);
            }
        }
        else {
            // Switches on the ordinal, so reordering the ProfileType constants changes which host
            // each environment gets; ordinal 0 and any ordinal above 3 use defaultSuffix.
            switch (getEnvironment(this.context).ordinal()) {
                case 1:
                    host = hostThree;
                    break;
                case 2:
                case 3:
                    host = hostFour;
                    break;
                case 0:
                default:
                    host = defaultSuffix;
                    break;
            }
        }
        sb.append(host);
        // A null path yields just the prefix plus the host.
        if (path != null) {
            sb.append(path);
        }
        return sb.toString();
    }

    public final URL getUrl() {
        URL cached = this.cachedUrl;
        if (cached != null) {
            return cached;
        }
        StringBuilder host = new StringBuilder(baseUrlPrefix);
        // Preset so that ordinal 0 and ordinals above 3, which have no case, fall back to
        // hostDefault.
        String host2 = hostDefault;
        switch (getEnvironment(this.context).ordinal()) {
            case 1:
                host2 = hostOne;
                break;
            case 2:
            case 3:
                host2 = hostTwo;
                break;
        }
        // Unlike buildEndpoint, no override preference applies here, and pathSuffix is always
        // appended.
        host.append(host2).append(pathSuffix);
        try {
            this.cachedUrl = new URL(host.toString());
            return this.cachedUrl;
        } catch (MalformedURLException err) {
            // A string that java.net.URL cannot parse becomes an unchecked IllegalStateException,
            // and nothing is cached in that case.
            throw new IllegalStateException(errorMessage, err);
        }
    }
}
