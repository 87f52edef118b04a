/*
 * Gameplay event that holds an array of stat database records and writes it under one JSON key on
 * top of the parent's JSON. The key and the context type name are filled at class initialization
 * by SummarizeZenvaDexDB.decodeString.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.StatDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SummarizeStatDB extends GameplayEvent
{
    private StatDbRecord[] localDbState;
    static String contextTypeName;
    static String dbRecordsKey;

    static
    {
        SummarizeStatDB.initKeys(false);
    }

    public SummarizeStatDB(StatDbRecord[] localDbState, String gameplayEventValue)
    {
        super(gameplayEventValue);
        this.addContextType(contextTypeName);
        // The caller's array reference is kept as is, not copied.
        this.localDbState = localDbState;
    }

    public static void initKeys(boolean reinitialize)
    {
        if (reinitialize) {
            SummarizeStatDB.initKeys(false);
        }
        contextTypeName = SummarizeZenvaDexDB.decodeString("");
        dbRecordsKey = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject()
    {
        JSONObject object = super.toJSONObject();
        StatDbRecord[] localDbState = this.localDbState;
        ExtCLUtils.addObjectToJson(object, dbRecordsKey, localDbState);
        return object;
    }
}
