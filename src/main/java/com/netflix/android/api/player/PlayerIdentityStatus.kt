package com.netflix.android.api.player

enum class PlayerIdentityStatus {
    OK,
    NOT_FOUND,
    UNAVAILABLE,
}
