package com.netflix.cl.model.game

/**
 * State of a cloud-save request.
 */
enum class ZenvaDexRequestStatus {
    sent, received
}
