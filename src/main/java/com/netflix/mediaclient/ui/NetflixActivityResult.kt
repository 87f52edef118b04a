package com.netflix.mediaclient.ui

/** What a finished SDK activity hands back to the flow that started it. */
enum class NetflixActivityResult {
    EndUiFlow,
    EndWithMissingResult
}
