package com.netflix.cl.model.game

/**
 * Cloud-save reads.
 */
enum class ZenvaDexReadType {
    readId, getIds
}
