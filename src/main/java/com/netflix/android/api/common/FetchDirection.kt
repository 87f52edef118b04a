package com.netflix.android.api.common

enum class FetchDirection {
    BEFORE,
    AFTER,
}
