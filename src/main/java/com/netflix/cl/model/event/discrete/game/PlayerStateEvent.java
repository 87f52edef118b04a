/*
 * Holds two profile GUIDs, current and previous, for a gameplay session. GameplayEvent stores the
 * session id, and this class adds contextType10 after the parent's tag. toJSONObject writes the
 * current GUID and then the previous one, each under its own key.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PlayerStateEvent extends GameplayEvent {
    static String currentProfileGuidKey;
    static String contextType10;
    static String previousProfileGuidKey;

    static {
        initStaticKeys10(false);
    }

    private String currentProfileGuid;
    private String previousProfileGuid;

    /**
     * The argument order is current, then previous. Both are Strings, so swapping them at a call
     * site compiles without error and goes unnoticed.
     */
    public PlayerStateEvent(String currentProfileGuid, String previousProfileGuid, String gameplaySessionId) {
        super(gameplaySessionId);
        this.addContextType(contextType10);
        this.currentProfileGuid = currentProfileGuid;
        this.previousProfileGuid = previousProfileGuid;
    }

    public static void initStaticKeys10(boolean overrideOriginal) {
        if(overrideOriginal) {
            initStaticKeys10(false);
        }

        previousProfileGuidKey = SummarizeZenvaDexDB.decodeString("");
        currentProfileGuidKey = SummarizeZenvaDexDB.decodeString("");
        contextType10 = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, currentProfileGuidKey, currentProfileGuid);
        ExtCLUtils.addStringToJson(jsonObject, previousProfileGuidKey, previousProfileGuid);
        return jsonObject;
    }
}
