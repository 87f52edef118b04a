/*
 * Gameplay event for an array of database records, and also the home of the decodeString helper
 * that the other event classes in this package call for their key names. decodeString XORs each
 * character with one entry of a shared key table. The table is built on the first call, which
 * happens during this class's own static initialization.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.ZenvaDexDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SummarizeZenvaDexDB extends GameplayEvent
{
    private ZenvaDexDbRecord[] localDbState;
    static String contextTypeName;
    static String dbRecordsKey;
    /**
     * Filled once and reused by every later decodeString call; each entry is 0..62 because of the
     * % 63 step.
     */
    public static char[] xorKeyTable;

    static
    {
        SummarizeZenvaDexDB.initKeys(false);
    }

    public SummarizeZenvaDexDB(ZenvaDexDbRecord[] localDbState, String gameplayEventValue)
    {
        super(gameplayEventValue);
        this.addContextType(contextTypeName);
        this.localDbState = localDbState;
    }

    // Decodes an obfuscated string by XOR-ing each char with a lazily generated key table.
    public static String decodeString(String encoded)
    {
        int index = 0;
        if (xorKeyTable == null) {
            // The table holds 32767 entries, so any input longer than that indexes past its end
            // and throws.
            xorKeyTable = new char[Short.MAX_VALUE];
            int state = 3;
            for (int tableIndex = 0; tableIndex < Short.MAX_VALUE; tableIndex++) {
                // Each entry depends on the one before it, so the table has to be filled in order.
                // The sum is never negative, so the modulo keeps the values in range.
                state = (state + (state ^ tableIndex) + 47) % 63;
                xorKeyTable[tableIndex] = (char) state;
            }
        }

        // encoded.length() throws on a null argument; an empty input returns an empty string.
        char[] decoded = new char[encoded.length()];
        char[] source = encoded.toCharArray();

        while (index < encoded.length()) {
            // The new array starts at zero, so += just stores the XOR of the character and its
            // table entry.
            decoded[index] += (char) (source[index] ^ xorKeyTable[index]);
            ++index;
        }

        return new String(decoded);
    }

    public static void initKeys(boolean reinitialize)
    {
        if (reinitialize) {
            SummarizeZenvaDexDB.initKeys(false);
        }
        dbRecordsKey = decodeString("");
        contextTypeName = decodeString("");
    }

    @Override
    public JSONObject toJSONObject()
    {
        JSONObject object = super.toJSONObject();
        ZenvaDexDbRecord[] localDbState = this.localDbState;
        ExtCLUtils.addObjectToJson(object, dbRecordsKey, localDbState);
        return object;
    }
}
