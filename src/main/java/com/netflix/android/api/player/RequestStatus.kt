package com.netflix.android.api.player

enum class RequestStatus {
    OK,
    ERROR_NETWORK,
    ERROR_LIMIT_EXCEEDED,
    ERROR_UNKNOWN,
    ERROR_PLATFORM_NOT_INITIALIZED,
}
