package com.netflix.mediaclient.service.user

/** Why the current profile is set: it decides whether the profile is unlocked at once. */
enum class ProfileSwitchReason {
    DEFAULT,
    PIN_CHECK,
    RESELECT,
    SWITCHED,
}
