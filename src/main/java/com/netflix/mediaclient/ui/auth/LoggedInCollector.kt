/*
 * Posts FinishWithSuccess when a true login status arrives while the view model is not finished
 * and its stored flow is WELCOME, LOGIN or PRIVACY.
 */
package com.netflix.mediaclient.ui.auth

import kotlinx.coroutines.flow.FlowCollector

internal class LoggedInCollector(private val viewModel: SdkAuthViewModel) : FlowCollector<Boolean> {
    companion object {
        var authFlowKey: String = ""

        init {
            initStrings()
        }

        fun initStrings() {
            authFlowKey = SdkAuthViewModelFactory.hNU("")
        }
    }

    override suspend fun emit(value: Boolean) {
        // A missing entry gives null, which matches none of the three flows, so nothing is posted.
        val flow =
            viewModel.support[authFlowKey] as SdkAuthViewModel.AuthFlow?

        if (!viewModel.finished.get() && value) {
            if (flow == SdkAuthViewModel.AuthFlow.WELCOME
                || flow == SdkAuthViewModel.AuthFlow.LOGIN
                || flow == SdkAuthViewModel.AuthFlow.PRIVACY
            ) {
                viewModel.navigateToEvents.postValue(SdkAuthViewModel.Event.FinishWithSuccess)
            }
        }
    }
}
