package com.netflix.cl.model.game

/**
 * Who showed a notification.
 */
enum class NotificationSource {
    sdk
}
