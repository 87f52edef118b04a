package com.netflix.mediaclient.util

import android.app.Dialog

/**
 * Shows the SDK's dialogs.
 */
object DialogUtils {
    @JvmStatic fun show(dialog: Dialog) {
        dialog.show()
    }

    @JvmStatic fun showDialog(dialog: Dialog) {
        show(dialog)
    }
}
