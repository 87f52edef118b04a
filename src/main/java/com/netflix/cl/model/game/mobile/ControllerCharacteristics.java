/*
 * Holds twelve nullable Boolean flags describing a controller's inputs and features, and adds them
 * to the JSON object built by Data.toJSONObject. The JSON field names live in static fields shared
 * by every instance. A static initializer fills them through initKeys before any instance exists,
 * so toJSONObject reads assigned names. Construction only stores the flags, and serialization adds
 * one entry per flag under its matching key.
 */
package com.netflix.cl.model.game.mobile;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ControllerCharacteristics extends Data {
    /**
     * JSON key names, one per flag below; static and package-visible so initKeys can reassign them
     * for all instances at once.
     */
    static String dPadKey;
    static String hapticsKey;
    static String menuHomeButtonKey;
    static String bumperRightKey;
    static String buttonSetKey;
    static String joystickLeftKey;
    static String triggerRightKey;
    static String bumperLeftKey;
    static String gyrometerKey;
    static String microphoneKey;

    static String joystickRightKey;

    static String triggerLeftKey;

    /**
     * Boxed Booleans, so a capability can also be null rather than true or false; what a null
     * produces in the JSON is decided by ExtCLUtils.addObjectToJson.
     */
    private Boolean triggerLeft;
    private Boolean buttonSet;
    private Boolean joystickLeft;
    private Boolean haptics;
    private Boolean joystickRight;
    private Boolean bumperLeft;
    private Boolean bumperRight;
    private Boolean triggerRight;
    private Boolean dPad;
    private Boolean menuHomeButton;
    private Boolean microphone;
    private Boolean gyrometer;

    static {
        // Runs at class load, so the keys are set before the first constructor or toJSONObject
        // call.
        initKeys(false);
    }

    /**
     * Sets every key from AppTamperingType.decodeString; passing true runs the same assignments
     * through the recursive false call and then repeats them, so both flags end in the same state.
     */
    public static void initKeys(boolean isRandom) {
        if (isRandom) {
            initKeys(false);
        }

        dPadKey = AppTamperingType.decodeString("");
        hapticsKey = AppTamperingType.decodeString("");
        menuHomeButtonKey = AppTamperingType.decodeString("");
        bumperRightKey = AppTamperingType.decodeString("");
        buttonSetKey = AppTamperingType.decodeString("");
        joystickLeftKey = AppTamperingType.decodeString("");
        triggerRightKey = AppTamperingType.decodeString("");
        bumperLeftKey = AppTamperingType.decodeString("");
        gyrometerKey = AppTamperingType.decodeString("");
        microphoneKey = AppTamperingType.decodeString("");

        joystickRightKey = AppTamperingType.decodeString("");

        triggerLeftKey = AppTamperingType.decodeString("");
    }



    /**
     * Parameter order differs from field declaration order, and since all twelve are Boolean,
     * swapping two arguments still compiles.
     */
    public ControllerCharacteristics(Boolean buttonSet, Boolean dPad, Boolean bumperLeft,
                                     Boolean gyrometer,
                                     Boolean triggerRight, Boolean bumperRight,
                                     Boolean joystickRight, Boolean haptics,
                                     Boolean joystickLeft,
                                     Boolean triggerLeft,
                                     Boolean menuHomeButton, Boolean microphone) {
        this.buttonSet = buttonSet;
        this.dPad = dPad;
        this.bumperLeft = bumperLeft;
        this.gyrometer = gyrometer;
        this.triggerRight = triggerRight;
        this.bumperRight = bumperRight;
        this.joystickRight = joystickRight;
        this.haptics = haptics;
        this.joystickLeft = joystickLeft;
        this.triggerLeft = triggerLeft;
        this.menuHomeButton = menuHomeButton;
        this.microphone = microphone;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Starts from the base class's JSON so its entries are kept, then adds each flag under its
        // key.
        JSONObject jsonObject = super.toJSONObject();

        ExtCLUtils.addObjectToJson(jsonObject, buttonSetKey, buttonSet);
        ExtCLUtils.addObjectToJson(jsonObject, dPadKey, dPad);
        ExtCLUtils.addObjectToJson(jsonObject, bumperLeftKey, bumperLeft);
        ExtCLUtils.addObjectToJson(jsonObject, gyrometerKey, gyrometer);
        ExtCLUtils.addObjectToJson(jsonObject, triggerRightKey, triggerRight);
        ExtCLUtils.addObjectToJson(jsonObject, bumperRightKey, bumperRight);
        ExtCLUtils.addObjectToJson(jsonObject, joystickRightKey, joystickRight);
        ExtCLUtils.addObjectToJson(jsonObject, hapticsKey, haptics);
        ExtCLUtils.addObjectToJson(jsonObject, joystickLeftKey, joystickLeft);
        ExtCLUtils.addObjectToJson(jsonObject, triggerLeftKey, triggerLeft);
        ExtCLUtils.addObjectToJson(jsonObject, menuHomeButtonKey, menuHomeButton);
        ExtCLUtils.addObjectToJson(jsonObject, microphoneKey, microphone);
        return jsonObject;
    }
}
