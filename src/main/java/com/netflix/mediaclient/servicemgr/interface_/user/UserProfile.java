package com.netflix.mediaclient.servicemgr.interface_.user;

/**
 * A profile of the signed-in account as the platform keeps it: ids, name, handle, languages and
 * the gamer token of the profile.
 */
public interface UserProfile {
    String getProfileGuid();

    String getProfileName();

    String getFullHandle();

    void setFullHandle(String fullHandle);

    String getAvatarUrl();

    boolean isProfilePinLocked();

    boolean isPrimaryProfile();

    boolean isKidsProfile();

    String getPrimaryLanguage();

    String getGameDefaultLanguage();

    void setGameDefaultLanguage(String gameDefaultLanguage);

    String getGamePreferredLanguage();

    void setGamePreferredLanguage(String gamePreferredLanguage);

    String getGamerProfileId();

    void setGamerProfileId(String gamerProfileId);

    String getGamerAccessToken();

    void setGamerAccessToken(String gamerAccessToken);

    String getUcid();

    void setUcid(String ucid);

    HandleConfiguration getHandleConfiguration();

    void setHandleConfiguration(HandleConfiguration handleConfiguration);
}
