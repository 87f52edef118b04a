package gametile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.netflix.games.discovery.models.GraphQLGame
import com.netflix.mediaclient.ui.menu.GamePageViewModel
import com.netflix.mediaclient.ui.menu.LoadingState
import com.netflix.nfgsdk.R

/** The menu's discovery page: one row of game tiles per section. */
object InsertContinuation {
    @Composable
    fun GameDiscoveryPage(viewModel: GamePageViewModel, showSectionTitles: Boolean) {
        val state by viewModel.gamePageState.collectAsState()
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            when (state.pageLoadingState) {
                LoadingState.INITIAL, LoadingState.LOADING -> CircularProgressIndicator()
                LoadingState.ERROR -> Text(
                    text = stringResource(R.string.error_try_again),
                    color = colorResource(R.color.primary_text_color),
                    modifier = Modifier.clickable { viewModel.fetchGamePage() }.padding(8.dp)
                )
                LoadingState.IDLE -> state.gameSectionsStates.forEach { sectionState ->
                    val section = sectionState.data
                    if (showSectionTitles) {
                        section.title?.let { Text(text = it, color = colorResource(R.color.primary_text_color)) }
                    }
                    LazyRow {
                        itemsIndexed(section.games) { _, game -> GameTile(viewModel, game) }
                    }
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }

    @Composable
    private fun GameTile(viewModel: GamePageViewModel, game: GraphQLGame) {
        LaunchedEffect(game.gameId) { viewModel.onGameImpression(game.trackingData) }
        Column(Modifier.width(96.dp).padding(4.dp).clickable { viewModel.onGameClicked(game) }) {
            Spacer(
                Modifier.fillMaxWidth().aspectRatio(1f)
                    .background(colorResource(R.color.lolomo_row_dark_placeholder))
            )
            Text(
                text = game.title,
                color = colorResource(R.color.primary_text_color),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
