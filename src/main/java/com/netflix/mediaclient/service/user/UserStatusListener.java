package com.netflix.mediaclient.service.user;

/**
 * Told when the user signs in or out and when the current profile changes.
 */
public interface UserStatusListener {
    void onLogin();

    void onLogout(UserAgent.LogoutReason logoutReason);

    void onProfileChange(boolean success);

    default void onCurrentProfileReadyToUse() {
    }
}
