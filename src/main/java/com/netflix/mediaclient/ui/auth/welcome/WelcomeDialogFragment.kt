package com.netflix.mediaclient.ui.auth.welcome

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.R

/** The first sign-in step; its button moves on to the login dialog. */
class WelcomeDialogFragment : AppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory(activity))[SdkAuthViewModel::class.java]
        return AlertDialog.Builder(activity)
            .setTitle(R.string.welcome_header)
            .setPositiveButton(R.string.label_ok) { _, _ -> viewModel.navigate(SdkAuthViewModel.AuthFlow.LOGIN) }
            .create()
    }

    companion object {
        const val TAG = ""
    }
}
