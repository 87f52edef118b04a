/*
 * Builds a gameplay event for a finished stats request: it holds the stat item, the request type,
 * a retry count and a response code, and writes them into JSON. The JSON key names and the context
 * type name are static and are filled by SummarizeZenvaDexDB.decodeString when the class is
 * initialized. Because the static block runs before any constructor, the constructor can pass
 * contextTypeName to addContextType. toJSONObject starts from the parent's JSON and adds the four
 * fields.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class StatEventCompleted extends GameplayEvent
{
    private StatItem statItem;
    private StatsService requestType;
    private Long retryCount;
    private String responseCode;
    static String contextTypeName;
    static String statItemKey;
    static String requestTypeKey;
    static String retryCountKey;
    static String responseCodeKey;

    /**
     * Runs once, the first time the class is used, so every key is set before the constructor or
     * toJSONObject reads it.
     */
    static
    {
        StatEventCompleted.initKeys(false);
    }

    public StatEventCompleted(StatItem statItem, StatsService requestType, Long retryCount, String responseCode, String gameplayEventValue)
    {
        super(gameplayEventValue);
        this.addContextType(contextTypeName);
        this.statItem = statItem;
        this.requestType = requestType;
        this.retryCount = retryCount;
        this.responseCode = responseCode;
    }

    public static void initKeys(boolean reinitialize)
    {
        // With true, the nested call sets all five names and then the lines below set them again;
        // with false they are set once.
        if (reinitialize) {
            StatEventCompleted.initKeys(false);
        }
        statItemKey = SummarizeZenvaDexDB.decodeString("");
        responseCodeKey = SummarizeZenvaDexDB.decodeString("");
        contextTypeName = SummarizeZenvaDexDB.decodeString("");
        retryCountKey = SummarizeZenvaDexDB.decodeString("");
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
        Long retryCount = this.retryCount;
        ExtCLUtils.addObjectToJson(object, retryCountKey, retryCount);
        String responseCode = this.responseCode;
        // responseCode is the one String field, so it uses addStringToJson while the other three
        // go through addObjectToJson.
        ExtCLUtils.addStringToJson(object, responseCodeKey, responseCode);
        return object;
    }
}
