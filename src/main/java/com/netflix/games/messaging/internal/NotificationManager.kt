package com.netflix.games.messaging.internal

import com.netflix.games.Result

internal interface NotificationManager {

  fun areNotificationsEnabled(): Result<Boolean, AreNotificationsEnabledError>

  sealed interface AreNotificationsEnabledError {
    /**
     * A system error occurred when checking whether notifications are enabled.
     *
     * @param [throwable] Additional information about the error.
     */
    data class System(val throwable: Throwable) : AreNotificationsEnabledError {
      override fun toString() = "${NotificationToken.decodeString("")}$throwable"
    }
  }

}
