/*
 * Defines a suspending deep-link handler whose result is either Unit on success or a sealed error
 * that names a malformed URL or wraps a throwable.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.Result

internal interface DeepLinksService {
  sealed interface HandleDeepLinkError {
    data class MalformedUrl(val url: String) : HandleDeepLinkError {
      override fun toString(): String {
        return "${NotificationToken.decodeString("")}$url"
      }
    }

    data class System(val throwable: Throwable) : HandleDeepLinkError {
      override fun toString(): String {
        return "${NotificationToken.decodeString("")}$throwable"
      }
    }
  }

  suspend fun handleDeepLink(deepLinkUrl: String, processedByGame: Boolean)
    : Result<Unit, HandleDeepLinkError>
}
