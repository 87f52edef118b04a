package imageloader

import androidx.compose.runtime.Composable

object ImageLambdas {
    val errorContent: @Composable () -> Unit = {
    }
}
