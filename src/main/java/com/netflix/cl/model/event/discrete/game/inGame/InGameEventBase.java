/*
 * Abstract base for in-game events that records a game id, a gameplay session id, an appliance
 * container id, a monotonic time value and an appliance UUID. The static block sets the context
 * type and the five key names through this class's own decodeString. Every constructor then tags
 * the event with that context type. Subclasses get all five fields in their JSON from
 * toJSONObject, which adds them to DiscreteEvent's output. The String fields go through
 * addStringToJson and the Long fields through addObjectToJson.
 */
package com.netflix.cl.model.event.discrete.game.inGame;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class InGameEventBase extends DiscreteEvent
{
    private Long gameId;
    private String gameplaySessionId;
    private String gameApplianceContainerId;
    private Long monoTimeUs;
    private String gameApplianceUuid;
    static String contextTypeName;
    static String containerIdKey;
    static String sessionIdKey;
    static String gameIdKey;
    static String applianceUuidKey;
    static String monoTimeKey;
    /**
     * A separate table from the one in SummarizeZenvaDexDB. It is built with +7 instead of +47, so
     * the two decoders give different output for the same input.
     */
    public static char[] xorKeyTable;

    static
    {
        // Must run before any constructor, because the constructor reads contextTypeName.
        InGameEventBase.initKeys(false);
    }

    public InGameEventBase(Long gameId, String gameplaySessionId, String gameApplianceContainerId, Long monoTimeUs, String gameApplianceUuid)
    {
        // No arguments are passed to DiscreteEvent's constructor, so its no-argument constructor
        // runs first.
        this.addContextType(contextTypeName);
        this.gameId = gameId;
        this.gameplaySessionId = gameplaySessionId;
        this.gameApplianceContainerId = gameApplianceContainerId;
        this.monoTimeUs = monoTimeUs;
        this.gameApplianceUuid = gameApplianceUuid;
    }

    public static void initKeys(boolean reinitialize)
    {
        if (reinitialize) {
            // With true, the six names are set by the nested call and then set again below.
            InGameEventBase.initKeys(false);
        }
        contextTypeName = decodeString("");
        containerIdKey = decodeString("");
        sessionIdKey = decodeString("");
        gameIdKey = decodeString("");
        monoTimeKey = decodeString("");
        applianceUuidKey = decodeString("");
    }

    // Decodes an obfuscated string by XOR-ing each char with a lazily generated key table.
    public static String decodeString(String encoded)
    {
        int index = 0;
        // The table is built lazily on the first call, which happens during initKeys in static
        // initialization.
        if (xorKeyTable == null) {
            xorKeyTable = new char[Short.MAX_VALUE];
            int state = 3;
            for (int tableIndex = 0; tableIndex < Short.MAX_VALUE; tableIndex++) {
                // The state is never negative, so each entry falls in 0..62, and each entry
                // depends on the one before it.
                state = (state + (state ^ tableIndex) + 7) % 63;
                xorKeyTable[tableIndex] = (char) state;
            }
        }

        char[] decoded = new char[encoded.length()];
        char[] source = encoded.toCharArray();

        while (index < encoded.length()) {
            // Index i uses table entry i, so inputs longer than 32767 characters run past the
            // table.
            decoded[index] += (char) (source[index] ^ xorKeyTable[index]);
            ++index;
        }

        return new String(decoded);
    }

    @Override
    public JSONObject toJSONObject()
    {
        // The parent's JSON comes first, and the five in-game fields are added on top of it.
        JSONObject object = super.toJSONObject();
        Long gameId = this.gameId;
        ExtCLUtils.addObjectToJson(object, gameIdKey, gameId);
        String gameplaySessionId = this.gameplaySessionId;
        ExtCLUtils.addStringToJson(object, sessionIdKey, gameplaySessionId);
        String gameApplianceContainerId = this.gameApplianceContainerId;
        ExtCLUtils.addStringToJson(object, containerIdKey, gameApplianceContainerId);
        Long monoTimeUs = this.monoTimeUs;
        ExtCLUtils.addObjectToJson(object, monoTimeKey, monoTimeUs);
        String gameApplianceUuid = this.gameApplianceUuid;
        ExtCLUtils.addStringToJson(object, applianceUuidKey, gameApplianceUuid);
        return object;
    }
}
