/*
 * Achievement error event that forwards all ten constructor arguments to AchievementErrorBase and
 * then tags itself with its own context type. It adds no fields, so toJSONObject returns the
 * parent's JSON unchanged. The context type name is filled by SavePlayerHandleEnd.decodeString
 * when the class initializes.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.AchievementErrorBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

public class AchievementError extends AchievementErrorBase
{
    static String contextTypeName;

    static
    {
        // Sets contextTypeName before any constructor can read it.
        AchievementError.initKeys(false);
    }

    public AchievementError(AchievementActionType actionType, Long baseNumber, String baseText, String[] baseTexts, Long secondNumber, Long thirdNumber, String extraText, ErrorType errorType, ErrorDetails errorDetails, String trailingText)
    {
        super(actionType, baseNumber, baseText, baseTexts, secondNumber, thirdNumber, extraText, errorType, errorDetails, trailingText);
        this.addContextType(contextTypeName);
    }

    public static void initKeys(boolean reinitialize)
    {
        if (reinitialize) {
            // A true argument sets the name twice: once in the nested call and once below.
            AchievementError.initKeys(false);
        }
        contextTypeName = SavePlayerHandleEnd.decodeString("");
    }

    @Override
    public JSONObject toJSONObject()
    {
        return super.toJSONObject();
    }
}
