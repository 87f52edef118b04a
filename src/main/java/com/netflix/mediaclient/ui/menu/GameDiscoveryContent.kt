/*
 * Shows the game discovery page in Compose, passing the fragment's view model and true to
 * InsertContinuation.GameDiscoveryPage.
 */
package com.netflix.mediaclient.ui.menu

import androidx.compose.runtime.Composable
import gametile.InsertContinuation

@Composable
internal fun GameDiscoveryContent(fragment: MenuFragment) {
  fragment.viewModel.let { model ->
    InsertContinuation.GameDiscoveryPage(model, true)
  }
}
