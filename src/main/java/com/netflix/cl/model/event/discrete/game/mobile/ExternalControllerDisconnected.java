/*
 * Mirrors the connected-controller event for a disconnect, storing the same four values under its
 * own five static strings, which are separate from ExternalControllerConnected's even where the
 * names match. It offers no getters, so the values are reachable only through toJSONObject.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.mobile.ControllerCharacteristics;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Event for an external controller being disconnected.
 */
public class ExternalControllerDisconnected extends GameplayEvent {
    static String controllerCharacteristicsKey;
    static String controllerIdKey;
    static String controllerNameKey;
    static String eventContextType;
    static String controllerNbrKey;

    private ControllerCharacteristics controllerCharacteristics;
    private String controllerId;
    private String controllerName;
    private Long controllerNbr;

    static {
        // Runs once during class initialization, before the first constructor call reads
        // eventContextType.
        initControllerDisconnectedKeys(false);
    }

    public ExternalControllerDisconnected(ControllerCharacteristics controllerCharacteristics, String controllerId, String controllerName, Long controllerNbr, String tag) {
        super(tag);
        addContextType(eventContextType);
        this.controllerCharacteristics = controllerCharacteristics;
        this.controllerId = controllerId;
        this.controllerName = controllerName;
        this.controllerNbr = controllerNbr;
    }

    /**
     * The assignments follow no field order, which does not matter because each one is
     * independent; true repeats the whole set through a recursive false call.
     */
    public static void initControllerDisconnectedKeys(boolean dummy) {
        if (dummy) {initControllerDisconnectedKeys(false);}
        controllerCharacteristicsKey = SavePlayerHandleEnd.decodeString("");
        controllerNbrKey = SavePlayerHandleEnd.decodeString("");
        controllerNameKey = SavePlayerHandleEnd.decodeString("");
        controllerIdKey = SavePlayerHandleEnd.decodeString("");
        eventContextType = SavePlayerHandleEnd.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject result = super.toJSONObject();
        // Characteristics and number go through addObjectToJson, id and name through
        // addStringToJson.
        ExtCLUtils.addObjectToJson(result, controllerCharacteristicsKey, controllerCharacteristics);
        ExtCLUtils.addStringToJson(result, controllerIdKey, controllerId);
        ExtCLUtils.addStringToJson(result, controllerNameKey, controllerName);
        ExtCLUtils.addObjectToJson(result, controllerNbrKey, controllerNbr);
        return result;
    }
}
