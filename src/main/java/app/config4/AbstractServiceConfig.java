/*
 * Base class for objects built from a Context and an AchievementItem: the constructor rejects a
 * null for either, stores both in final fields, then calls the subclass's initialize, whose
 * JSONException reaches the caller of the constructor.
 */
package app.config4;

import android.content.Context;

import app.device.id.AchievementItem;

import com.netflix.mediaclient.util.ArgumentChecks;

import org.json.JSONException;

public abstract class AbstractServiceConfig {
    static String achievementName;
    static String contextName;
    public final AchievementItem config;
    public final Context context;

    static {
        initStrings(false);
    }

    public AbstractServiceConfig(Context ctx, AchievementItem config) throws JSONException {
        ArgumentChecks.checkNotNull(ctx, contextName);
        ArgumentChecks.checkNotNull(config, achievementName);
        this.config = config;
        this.context = ctx;
        // initialize runs inside this constructor, before any subclass field initializers, so an
        // override can rely only on config and context being set.
        initialize();
    }

    public static void initStrings(boolean isRecursive) {
        if (isRecursive) {
            initStrings(false);
        }
        contextName = StringDecoder.decodeString("");
        achievementName = StringDecoder.decodeString("");
    }

    public abstract void initialize() throws JSONException;
}
