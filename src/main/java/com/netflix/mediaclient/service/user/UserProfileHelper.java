/*
 * Static helpers for the user profile list. They read and write the profile list as a JSON string
 * in AppPreferences, and parse that string into UserProfileImpl objects. They also post a login
 * result to a UserAgentCallback on a Handler, and check whether a profile still needs a handle.
 * Reading uses PROFILES_PREF_KEY and saving uses STORAGE_KEY; both are set by initStrings at class
 * load.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.AppPreferences;
import com.netflix.mediaclient.util.StringUtils;
import profile.UserProfileImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class UserProfileHelper {
    static {
        initStrings(false);
    }

    public static String getStoredProfilesJson(Context context) {
        // Returns null when nothing is stored under the key, because null is passed as the
        // default.
        return AppPreferences.getString(context, PROFILES_PREF_KEY, null);
    }

    public static ArrayList<UserProfile> parseProfiles(String jsonProfiles) {
        Log.debug(TAG, PARSE_LOG_PREFIX + jsonProfiles);
        // A null or empty input returns null, while an input that fails to parse returns a list,
        // so callers must handle both.
        if (StringUtils.isEmpty(jsonProfiles)) {
            return null;
        }
        ArrayList<UserProfile> profiles = new ArrayList<>();
        try {
            // The text must hold a JSON array at the top level; a failed cast throws
            // ClassCastException, which the JSONException handler below does not catch.
            JSONArray profilesArray = (JSONArray) new JSONTokener(jsonProfiles)
                    .nextValue();
            for (int i = 0; i < profilesArray.length(); i++) {
                // Each element is turned to text and parsed again. This accepts both nested
                // objects and the string elements that saveProfiles writes.
                String current = profilesArray.opt(i).toString();
                JSONObject jo = new JSONObject(current);
                UserProfile up = new UserProfileImpl(jo);
                // Checking Log.enabled first avoids building the profile's string form when
                // logging is off.
                if (Log.enabled) {
                    Log.debug(TAG, PROFILE_LOG_PREFIX + up);
                }
                profiles.add(up);
            }
        }
        catch (JSONException e) {
            // Profiles added before the failing element stay in the list. Example: if the third of
            // three elements is malformed, the method returns the first two.
            Log.error(TAG, PARSE_ERROR_PREFIX + e);
        }
        return profiles;
    }

    public static void saveProfiles(Context context, List<UserProfile> userProfile) {
        JSONArray profiles = new JSONArray();
        // A null list is saved as an empty array, "[]".
        if (userProfile != null) {
            for (UserProfile cp : userProfile) {
                // Each profile is stored as its toString text; parseProfiles can read it back only
                // if that text is a JSON object.
                profiles.put(cp.toString());
            }
        }
        Log.debug(TAG, SAVE_LOG_PREFIX + profiles);
        String profilesString = profiles.toString();
        AppPreferences.putString(context, STORAGE_KEY, profilesString);
    }

    public static void notifyLoginComplete(Handler handler, final Status status,
            final User user, final UserAgentCallback callback) {

        // With no callback, nothing is posted to the handler.
        if (callback == null)
            return;

        // The callback runs later on the handler's thread, not on the calling thread.
        handler.post (new Runnable() {
            @Override
            public void run() {
                // A success status with a null user still reports null id and name.
                if (status.isSuccess() && user != null) {
                    callback.onLoginComplete(status, user.getUserGuid(), user.getProfileName());
                } else {
                    callback.onLoginComplete(status, null, null);
                }
            }
        });
    }

    public static boolean needsHandle(UserProfile up) {
        if (up == null)
            return false;

        HandleConfiguration hc = up.getHandleConfiguration();
        // True only when the full handle is null or empty, a handle configuration exists, and that
        // configuration requires a handle; a missing configuration means no handle is needed.
        boolean needsHandle = TextUtils.isEmpty(up.getFullHandle()) && hc != null
                && hc.isHandleRequired();
        return needsHandle;
    }

    // decodes the log tag, log messages and preference keys
    public static void initStrings(boolean writeNew) {
        // With true, the fields are assigned by the recursive call and then once more by the lines
        // below.
        if (writeNew) {
            initStrings(false);
        }
        TAG = ObfuscatedStrings.decode("");
        PROFILE_LOG_PREFIX = ObfuscatedStrings.decode("");
        PARSE_ERROR_PREFIX = ObfuscatedStrings.decode("");
        SAVE_LOG_PREFIX = ObfuscatedStrings.decode("");
        PARSE_LOG_PREFIX = ObfuscatedStrings.decode("");
        STORAGE_KEY = ObfuscatedStrings.decode("");
        PROFILES_PREF_KEY = ObfuscatedStrings.decode("");
    }

	static String TAG;
	static String PROFILE_LOG_PREFIX;
	static String PARSE_ERROR_PREFIX;
	static String SAVE_LOG_PREFIX;
	static String PARSE_LOG_PREFIX;
	static String STORAGE_KEY;
	static String PROFILES_PREF_KEY;

}
