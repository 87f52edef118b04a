/*
 * Builds a gameplay event carrying one command value and writes it into the parent JSON under a
 * static key. The key and the context type are both assigned from SavePlayerHandleEnd.decodeString
 * during class initialization, before any constructor runs.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * This class represents the netflix access command request.
 */
public class NetflixAccessButtonRequest extends GameplayEvent {
    static String eventContextType;

    static String commandKey;
    private CommandValue command;

    static {
        initCommandKeys(false);
    }

    public NetflixAccessButtonRequest(CommandValue command, String tag) {
        super(tag);
        addContextType(eventContextType);
        this.command = command;
    }

    /**
     * Reassigning both strings affects later constructors and every later toJSONObject call,
     * including calls on events already built.
     */
    public static void initCommandKeys(boolean dummy) {
        if (dummy) {initCommandKeys(false);}
        commandKey = SavePlayerHandleEnd.decodeString("");
        eventContextType = SavePlayerHandleEnd.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject result = super.toJSONObject();
        ExtCLUtils.addObjectToJson(result, commandKey, command);
        return result;
    }
}
