/*
 * Wraps a JSON object parsed from a string and renders it as a static prefix followed by a one-key
 * JSON object that holds the parsed value. The static block sets AppContextTask.seed before any of
 * the decoded message strings are filled in.
 */
package app.context2;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.ConnectivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonEnvelope
{
    static String prefix;
    static String key;
    static String logMessage;
    static String logTag;
    public JSONObject json;
    static {
        AppContextTask.seed = 5576;
        initStrings(false);
    }
    public static void initStrings(boolean init) {
        boolean isInit = init; if (isInit) {initStrings(false);}
        prefix = AppContextTask.decode("");
        logMessage = AppContextTask.decode("");
        key = AppContextTask.decode("");
        logTag = AppContextTask.decode("");
    }

    public JsonEnvelope(String json) throws JSONException
    {
        // An input that ConnectivityUtils.isEmpty flags leaves json null. toString then puts a
        // null value, which org.json treats as removing the key.
        if(!ConnectivityUtils.isEmpty(json)) this.json = new JSONObject(json);
    }

    @Override
    public final String toString()
    {
        try
        {
            return new StringBuilder(prefix).append(new JSONObject().put(key, json).toString()).toString();
        }
        catch(Throwable e)
        {
            // Any failure while building the text, such as a JSONException from put, is logged and
            // turned into a null result instead of propagating.
            Log.errorThrowable(logTag, logMessage, e);
            return null;
        }
    }
}
