package com.netflix.games.messaging.internal

import com.netflix.games.messaging.deeplinks.DeepLinksApi
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeepLinksClientImpl(
  private val deepLinksService: DeepLinksService,
  override val logger: Logger,
  override val tag: String = NotificationToken.decodeString(""),
  override val coroutineContext: CoroutineContext = Dispatchers.IO,
) : DeepLinksApi, CoroutineScope, LoggingContext {

  /**
   * Handle a deep link by passing it to the [deepLinksService] on this client's coroutine scope.
   *
   * @param `deepLinkUrl` A [String] The deep link to handle.
   * @param `processedByGame` A [Boolean] Indicates whether the game processes the deep link.
   */
  override fun handleDeepLink(deepLinkUrl: String, processedByGame: Boolean) {
    launch { doHandleDeepLink(deepLinkUrl, processedByGame) }
  }

  private suspend fun doHandleDeepLink(
    deepLinkUrl: String,
    processedByGame: Boolean,
  ) {
    logInfo("${NotificationToken.decodeString("")}$deepLinkUrl${NotificationToken.decodeString("")}$processedByGame")

    deepLinksService.handleDeepLink(deepLinkUrl, processedByGame).logFailure()
  }

  companion object {
    const val TAG = ""
  }
}
