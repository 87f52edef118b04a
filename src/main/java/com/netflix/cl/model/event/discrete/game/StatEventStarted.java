/*
 * Builds a gameplay event for the start of a stats request, holding the stat item and the request
 * type. Key names and the context type name come from SummarizeZenvaDexDB.decodeString during
 * class initialization. toJSONObject adds both fields to the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class StatEventStarted extends GameplayEvent
{
    private StatItem statItem;
    private StatsService requestType;
    static String contextTypeName;
    static String statItemKey;
    static String requestTypeKey;

    /**
     * Class initialization sets contextTypeName before the constructor passes it to
     * addContextType.
     */
    static
    {
        StatEventStarted.initKeys(false);
    }

    public StatEventStarted(StatItem statItem, StatsService requestType, String gameplayEventValue)
    {
        super(gameplayEventValue);
        this.addContextType(contextTypeName);
        this.statItem = statItem;
        this.requestType = requestType;
    }

    public static void initKeys(boolean reinitialize)
    {
        // When true, the three names are set by the nested call and then set again below.
        if (reinitialize) {
            StatEventStarted.initKeys(false);
        }
        contextTypeName = SummarizeZenvaDexDB.decodeString("");
        statItemKey = SummarizeZenvaDexDB.decodeString("");
        requestTypeKey = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject()
    {
        JSONObject object = super.toJSONObject();
        StatItem statItem = this.statItem;
        ExtCLUtils.addObjectToJson(object, statItemKey, statItem);
        StatsService requestType = this.requestType;
        ExtCLUtils.addObjectToJson(object, requestTypeKey, requestType);
        return object;
    }
}
