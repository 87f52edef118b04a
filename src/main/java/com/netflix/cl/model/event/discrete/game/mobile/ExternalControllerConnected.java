/*
 * Builds a gameplay event describing a connected external controller: its characteristics object,
 * id, name and number. Five static strings, set together when the class initializes, supply the
 * context type the constructor registers and the four JSON keys; getters expose the stored values,
 * and toJSONObject adds them to the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.mobile.ControllerCharacteristics;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Event for an external controller being connected.
 */
public class ExternalControllerConnected extends GameplayEvent {
    static String controllerCharacteristicsKey;
    static String controllerIdKey;
    static String eventContextType;
    static String controllerNameKey;
    static String controllerNbrKey;

    private ControllerCharacteristics controllerCharacteristics;
    private String controllerId;
    private String controllerName;
    /**
     * Boxed Long, so a null number can be stored; it is written with addObjectToJson rather than
     * the string helper.
     */
    private Long controllerNbr;

    static {
        initControllerConnectedKeys(false);
    }

    public ExternalControllerConnected(ControllerCharacteristics controllerCharacteristics, String controllerId, String controllerName, Long controllerNbr, String tag) {
        super(tag);
        addContextType(eventContextType);
        this.controllerCharacteristics = controllerCharacteristics;
        this.controllerId = controllerId;
        this.controllerName = controllerName;
        this.controllerNbr = controllerNbr;
    }

    /**
     * Assigns all five shared strings; true triggers a recursive false call first, so the
     * assignments run twice from the same source.
     */
    public static void initControllerConnectedKeys(boolean dummy) {
        if (dummy) {initControllerConnectedKeys(false);}
        controllerIdKey = SavePlayerHandleEnd.decodeString("");
        eventContextType = SavePlayerHandleEnd.decodeString("");
        controllerCharacteristicsKey = SavePlayerHandleEnd.decodeString("");
        controllerNameKey = SavePlayerHandleEnd.decodeString("");
        controllerNbrKey = SavePlayerHandleEnd.decodeString("");
    }

    /**
     * Getters return the references exactly as the constructor stored them; there are no setters,
     * so the values change only by building a new event.
     */
    public ControllerCharacteristics getControllerCharacteristics() {
        return controllerCharacteristics;
    }

    public String getControllerId() {
        return controllerId;
    }

    public String getControllerName() {
        return controllerName;
    }

    public Long getControllerNbr() {
        return controllerNbr;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject result = super.toJSONObject();
        ExtCLUtils.addObjectToJson(result, controllerCharacteristicsKey, controllerCharacteristics);
        ExtCLUtils.addStringToJson(result, controllerIdKey, controllerId);
        ExtCLUtils.addStringToJson(result, controllerNameKey, controllerName);
        ExtCLUtils.addObjectToJson(result, controllerNbrKey, controllerNbr);
        return result;
    }
}
