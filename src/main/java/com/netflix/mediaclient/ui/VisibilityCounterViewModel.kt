/*
 * Each instance adds one to UiVisibilityManager's activity counter when created and takes it back
 * in onCleared, so every live instance counts exactly once.
 */
package com.netflix.mediaclient.ui

import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.Log

class VisibilityCounterViewModel : ViewModel() {
  init {
    Log.debug(SingleLiveEvent.decodeString(""), SingleLiveEvent.decodeString(""))

    UiVisibilityManager.incrementActivityCounter()
  }

  override fun onCleared() {
    super.onCleared()
    Log.debug(SingleLiveEvent.decodeString(""), SingleLiveEvent.decodeString(""))

    UiVisibilityManager.decrementActivityCounter()
  }

  companion object
}
