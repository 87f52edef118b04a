package storage;

import com.netflix.mediaclient.Log;

import org.json.JSONObject;

public final class JsonPayload {
    static {
        JsonPayload.initStrings(!true);
    }

    public long version;
    public JSONObject payload;

    public JsonPayload(String parent){
        String tagForVersion = JsonPayload.keyVersion;
        String tagForPayload = JsonPayload.keyPayload;

        JSONObject currentObject;
        if (parent != null){
            try {
                currentObject = new JSONObject(parent);

                if (currentObject.has(tagForVersion)) {
                    this.version = currentObject.optLong(tagForVersion);
                }

                if (currentObject.has(tagForPayload)) {
                    this.payload = currentObject.optJSONObject(tagForPayload);

                    // The payload may also be stored as a JSON string.
                    if (this.payload == null) {
                        String json = currentObject.getString(tagForPayload);
                        this.payload = new JSONObject(json);
                    }
                }
            }
            catch (Exception e){
                Log.debug(JsonPayload.logTag, JsonPayload.msgParseError);
            }
        }
    }

    static String msgParseError, logTag, keyVersion, keyPayload;
    public static void initStrings(boolean b){
        if (b){
            JsonPayload.initStrings(false);
        }
        JsonPayload.keyVersion = ItemAdapter2.decode("");
        JsonPayload.logTag = ItemAdapter2.decode("");
        JsonPayload.msgParseError = ItemAdapter2.decode("");
        JsonPayload.keyPayload = ItemAdapter2.decode("");
    }
}
