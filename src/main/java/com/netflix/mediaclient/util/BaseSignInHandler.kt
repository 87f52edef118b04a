package com.netflix.mediaclient.util

import android.app.Activity
import androidx.annotation.DrawableRes
import com.netflix.nfgsdk.R

/** The drawable of the close button of the SDK's menu (the tree holds no close icon: the placeholder button image stands in). */
object BaseSignInHandler {
    @JvmStatic
    @DrawableRes
    fun getCloseButtonDrawable(activity: Activity): Int = R.drawable.button_close
}
