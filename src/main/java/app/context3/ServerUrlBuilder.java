/*
 * Builds the API base URL from three parts: urlPrefix, an endpoint, and urlSuffix. The endpoint
 * comes from a stored preference when one is set, otherwise from the build environment's ordinal
 * through a fixed table of four endpoints. The locator passed in must be a VolleyNetworkAgent,
 * whose clientFactory supplies the Android context for both lookups. A string that does not form a
 * valid URL is rethrown as an unchecked exception.
 */
package app.context3;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.AppPreferences;
import com.netflix.mediaclient.util.ConnectivityUtils;

import java.net.MalformedURLException;
import java.net.URL;

import app.config5.ApiUrlBuilder;
import app.volley.GraphQLServiceLocator;
import app.volley.VolleyNetworkAgent;

public final class ServerUrlBuilder {

    static String defaultEndpoint;
    static String endpointKey;
    static String fourthEndpoint;
    static String malformedUrlMsg;
    static String secondEndpoint;
    static String thirdEndpoint;
    static String urlBuildMsg;
    static String urlLogTag;
    static String urlPrefix;
    static String urlSuffix;
    static {
        // Writes the shared counter and makes MslSessionController load before the strings below
        // are decoded.
        MslSessionController.stateCode = 4555;
        initStrings(false);
    }

    public static void initStrings(boolean flag) {
        if (flag) {
            initStrings(false);
        }
        malformedUrlMsg = MslSessionController.decodeString("");
        endpointKey = MslSessionController.decodeString("");
        defaultEndpoint = MslSessionController.decodeString("");
        urlPrefix = MslSessionController.decodeString("");
        urlBuildMsg = MslSessionController.decodeString("");
        fourthEndpoint = MslSessionController.decodeString("");
        urlLogTag = MslSessionController.decodeString("");
        thirdEndpoint = MslSessionController.decodeString("");
        secondEndpoint = MslSessionController.decodeString("");
        urlSuffix = MslSessionController.decodeString("");
    }

    public final GraphQLServiceLocator settings;

    public ServerUrlBuilder(GraphQLServiceLocator settings) {
        this.settings = settings;
    }

    public final URL buildUrl() {
        // The cast throws ClassCastException if settings is any other GraphQLServiceLocator
        // implementation.
        ApiUrlBuilder env = ((VolleyNetworkAgent) settings).clientFactory;
        String path = urlSuffix;

        // An absent preference returns the empty string, which isEmpty then treats as no override.
        String override = AppPreferences.getString(env.context, endpointKey, "");
        if (ConnectivityUtils.isEmpty(override)) {
            override = defaultEndpoint;
            // Ordinals 0 to 3 select the four endpoints in order; any higher ordinal keeps
            // defaultEndpoint from the line above.
            switch (ApiUrlBuilder.getEnvironment(env.context).ordinal()) {
                case 0:
                    override = defaultEndpoint;
                    break;
                case 1:
                    override = secondEndpoint;
                    break;
                case 2:
                    override = thirdEndpoint;
                    break;
                case 3:
                    override = fourthEndpoint;
                    break;
                default:
                    break;
            }
        } else if (Log.enabled) {
            String baseUrl = new StringBuilder(urlBuildMsg).append(override).toString();
            Log.debug(urlLogTag, baseUrl);
        }

        // Example: with endpoint "h" the URL text is urlPrefix + "h" + urlSuffix, with no
        // separator added between the parts.
        String baseUrl = new StringBuilder(urlPrefix).append(override).append(path).toString();
        try {
            return new URL(baseUrl);
        } catch (MalformedURLException e) {
            // A bad override or table entry surfaces as an unchecked IllegalStateException
            // carrying the original exception as its cause, so callers need no throws clause.
            IllegalStateException illegalStateException = new IllegalStateException(malformedUrlMsg, e);
            throw illegalStateException;
        }
    }
}
