package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** The SDK's alert dialog; [Builder] collects title, message, buttons and key handling. */
class UpdateDialog(context: Context) : AlertDialog(context) {
    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveLabel: CharSequence? = null
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeLabel: CharSequence? = null
        private var negativeListener: DialogInterface.OnClickListener? = null
        private var keyListener: DialogInterface.OnKeyListener? = null
        private var cancelable = true

        fun setTitle(title: CharSequence?) = apply { this.title = title }
        fun setMessage(message: CharSequence?) = apply { this.message = message }
        fun setOnKeyListener(listener: DialogInterface.OnKeyListener?) = apply { keyListener = listener }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setPositiveButton(label: CharSequence?, listener: DialogInterface.OnClickListener?) = apply {
            positiveLabel = label
            positiveListener = listener
        }

        fun setNegativeButton(label: CharSequence?, listener: DialogInterface.OnClickListener?) = apply {
            negativeLabel = label
            negativeListener = listener
        }

        fun create(): UpdateDialog = UpdateDialog(context).also { dialog ->
            dialog.setTitle(title)
            dialog.setMessage(message)
            positiveLabel?.let { dialog.setButton(BUTTON_POSITIVE, it, positiveListener) }
            negativeLabel?.let { dialog.setButton(BUTTON_NEGATIVE, it, negativeListener) }
            dialog.setOnKeyListener(keyListener)
            dialog.setCancelable(cancelable)
        }
    }
}
