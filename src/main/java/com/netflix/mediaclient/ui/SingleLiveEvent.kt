package com.netflix.mediaclient.ui

import androidx.lifecycle.MutableLiveData

/** A LiveData for one-off events. */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    companion object {
        fun jzH(s: String): String = s
        fun decodeString(s: String): String = s
    }
}
