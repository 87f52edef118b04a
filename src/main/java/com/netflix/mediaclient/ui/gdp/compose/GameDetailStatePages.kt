package com.netflix.mediaclient.ui.gdp.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.netflix.nfgsdk.R

/** The game detail page while the game loads. */
@Composable
fun GameDetailLoadingPage() {
    Box(Modifier.fillMaxSize().background(colorResource(R.color.placeholder_background)), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** The game detail page when the game could not be loaded. */
@Composable
fun GameDetailErrorPage() {
    Box(Modifier.fillMaxSize().background(colorResource(R.color.placeholder_background)), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.error_try_again), color = colorResource(R.color.primary_text_color))
    }
}
