package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ServePlayerAutoGenHandle extends GameplayEvent {
    static String handleKey;
    static String contextType;

    static {
        initServePlayerAutoGenHandleStrings(false);
    }

    public static void initServePlayerAutoGenHandleStrings(boolean staticInit) {
        if (staticInit) initServePlayerAutoGenHandleStrings(false);
        // The key is decoded before the context type. Neither depends on the other, and true
        // merely repeats both.
        handleKey = SavePlayerHandleEnd.decodeString("");
        contextType = SavePlayerHandleEnd.decodeString("");
    }


    private String handle;

    public ServePlayerAutoGenHandle(String handle, String sessionID) {
        // GameplayEvent takes only the session ID, and there is no message ID here, unlike the Api
        // events.
        super(sessionID);
        this.addContextType(contextType);
        this.handle = handle;
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, handleKey, this.handle);
        return jsonObject;
    }
}
