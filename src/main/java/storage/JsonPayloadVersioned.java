/*
 * Parses a JSON string into a version number and a payload object, and accepts the payload either
 * as a nested object or as a string that itself holds JSON. Null input leaves version at 0 and
 * payload null. A parse failure is logged and swallowed, and any fields already set keep their
 * values.
 */
package storage;

import com.netflix.mediaclient.Log;

import org.json.JSONObject;

public final class JsonPayloadVersioned {
    static {
        JsonPayloadVersioned.initStrings(!true);
    }

    public long version;
    public JSONObject payload;

    public JsonPayloadVersioned(String parent){
        String tagForVersion = JsonPayloadVersioned.keyVersion;
        String tagForPayload = JsonPayloadVersioned.keyPayload;

        JSONObject currentObject;
        if (parent != null){
            try {
                currentObject = new JSONObject(parent);

                if (currentObject.has(tagForVersion)) {
                    // optLong gives 0 when the value can't be read as a number.
                    this.version = currentObject.optLong(tagForVersion);
                }

                if (currentObject.has(tagForPayload)) {
                    this.payload = currentObject.optJSONObject(tagForPayload);

                    // The payload may also be stored as a JSON string.
                    if (this.payload == null) {
                        // If this text is not a valid JSON object, the exception goes to the
                        // catch, leaving payload null while version may already be set.
                        String json = currentObject.getString(tagForPayload);
                        this.payload = new JSONObject(json);
                    }
                }
            }
            catch (Exception e){
                Log.debug(JsonPayloadVersioned.logTag, JsonPayloadVersioned.msgParseError);
            }
        }
    }

    static String msgParseError, logTag, keyVersion, keyPayload;
    public static void initStrings(boolean b){
        if (b){
            JsonPayloadVersioned.initStrings(false);
        }
        JsonPayloadVersioned.keyVersion = ItemAdapter2.decode("");
        JsonPayloadVersioned.logTag = ItemAdapter2.decode("");
        JsonPayloadVersioned.msgParseError = ItemAdapter2.decode("");
        JsonPayloadVersioned.keyPayload = ItemAdapter2.decode("");
    }
}
