package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SignedInFailedWithErrors extends SignInFailed {
    static String errorDetailsKey;
    /**
     * Hides SignInFailed.contextType, so inside this class the name refers to this field.
     */
    static String contextType;

    static {
        initSignedInFailedWithErrorsStrings(false);
    }

    public static void initSignedInFailedWithErrorsStrings(boolean staticInit) {
        if (staticInit) initSignedInFailedWithErrorsStrings(false);
        contextType = SavePlayerHandleEnd.decodeString("");
        errorDetailsKey = SavePlayerHandleEnd.decodeString("");
    }


    private ErrorDetails errorDetails;

    public SignedInFailedWithErrors(ErrorDetails errorDetails, AuthType authType) {
        // The super call adds the parent's context type first, so each instance carries two
        // context types, the parent's and then this class's.
        super(authType);
        this.addContextType(contextType);
        this.errorDetails = errorDetails;
    }


    @Override
    public JSONObject toJSONObject() {
        // The parent's JSON already holds authType, and errorDetails is added after it.
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, errorDetailsKey, this.errorDetails);
        return jsonObject;
    }
}
