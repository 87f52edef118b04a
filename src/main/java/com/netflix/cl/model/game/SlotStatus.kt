package com.netflix.cl.model.game

/**
 * Where a cloud-save slot stands.
 */
enum class SlotStatus {
    local, remote, conflict
}
