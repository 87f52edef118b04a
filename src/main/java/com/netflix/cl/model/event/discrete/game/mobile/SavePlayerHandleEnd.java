package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SavePlayerHandleEnd extends ApiEnd {
    static String contextType;
    static String autoGenHandlesKey;
    static String handleKey;

    static {
        initSavePlayerHandleStrings(false);
    }

    /**
     * Built on first use and reused afterward. The field has no initializer, so the table filled
     * while the static block runs is not reset when this declaration is reached.
     */
    public static char[] xorKeyTable;

    // Decodes an obfuscated string by XOR-ing each char with a lazily generated key table.
    public static String decodeString(String encoded) {
        if (xorKeyTable == null) {
            xorKeyTable = new char[32767];
            char nth = 3;
            // Each entry is the running value reduced modulo 63, so every entry lies between 0 and
            // 62 and the table comes out the same on every run.
            for (int x = 0; x < 32767; x++) {
                nth = (char) (nth + (nth ^ x) + 119);
                nth %= 63;
                xorKeyTable[x] = nth;
            }
        }
        // Output char x is input char x XORed with table entry x, so the input must be no longer
        // than the table's 32767 entries.
        char[] buffer = new char[encoded.length()];
        char[] input = encoded.toCharArray();
        for (int x = 0; x < encoded.length(); x++) {
            // buffer starts at zero, so += simply stores the XOR result.
            buffer[x] += (char) (input[x] ^ xorKeyTable[x]);
        }
        return new String(buffer);
    }

    public static void initSavePlayerHandleStrings(boolean staticInit) {
        // True repeats the three decodes once more, with the same results.
        if (staticInit) initSavePlayerHandleStrings(false);
        contextType = decodeString("");
        handleKey = decodeString("");
        autoGenHandlesKey = decodeString("");
    }


    private String handle;
    private String[] autoGenHandlesServed;

    public SavePlayerHandleEnd(String handle, String[] autoGenHandlesServed, String sessionID, Boolean isSuccessful,
                               Long startTimestamp, String gamesMessageID, Long networkServiceTimeMs,
                               String ownerVersion, String clientDeviceSubtype) {
        super(sessionID, isSuccessful, startTimestamp, gamesMessageID, networkServiceTimeMs, ownerVersion, clientDeviceSubtype);
        this.addContextType(contextType);
        this.handle = handle;
        this.autoGenHandlesServed = autoGenHandlesServed;
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, handleKey, this.handle);
        ExtCLUtils.addStringArrayToJson(jsonObject, autoGenHandlesKey, this.autoGenHandlesServed);
        return jsonObject;
    }
}
