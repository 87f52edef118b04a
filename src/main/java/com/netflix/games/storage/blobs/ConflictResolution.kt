package com.netflix.games.storage.blobs

public enum class ConflictResolution {
    KEEP_LOCAL,
    KEEP_REMOTE,
}
