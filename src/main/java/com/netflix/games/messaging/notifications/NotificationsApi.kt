package com.netflix.games.messaging.notifications

/**
 * Registers the notification token and passes notification events on.
 */
public interface NotificationsApi {
    public fun handleNotificationEvent(notificationEvent: NotificationEvent, jsonData: String)

    public fun registerNotificationToken(notificationToken: String)
}
