package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.netflix.imageloader.ImageLoader
import com.netflix.mediaclient.ui.gdp.viewmodel.GameOrientation
import com.netflix.mediaclient.ui.gdp.viewmodel.MoreGameDetailsData
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.nfgsdk.R

/*
 * The parts of the game detail page. Images load through the page's image repository and show a
 * plain placeholder until then.
 */

@Composable
private fun PageText(text: String?, maxLines: Int = Int.MAX_VALUE) {
    text?.takeIf { it.isNotEmpty() }?.let {
        Text(it, color = colorResource(R.color.primary_text_color), maxLines = maxLines, overflow = TextOverflow.Ellipsis)
    }
}

@Composable
private fun Artwork(url: String?, modifier: Modifier) {
    ImageLoader(url, null, modifier) {
        Spacer(modifier.background(colorResource(R.color.lolomo_row_dark_placeholder)))
    }
}

@Composable
private fun Rating(contentAdvisory: ContentAdvisory, maturityRatingLabel: String?) {
    PageText(contentAdvisory.i18nRating ?: contentAdvisory.ratingShortDescription)
    PageText(maturityRatingLabel)
}

@Composable
fun GameMotionBillboardLandscape(
    gameTitle: String,
    backdropUrl: String,
    posterUrl: String,
    provider: String?,
    isInList: Boolean,
    contentAdvisory: ContentAdvisory,
    maturityRatingLabel: String?,
    onBackClick: () -> Unit,
    onPlayClick: () -> Unit,
    onMyListClick: () -> Unit,
    tagline: String,
    synopsis: String,
    availableModes: List<String>?
) {
    Artwork(backdropUrl, Modifier.fillMaxWidth().aspectRatio(21f / 9f))
    Row(Modifier.fillMaxWidth().padding(16.dp)) {
        Artwork(posterUrl, Modifier.width(160.dp).aspectRatio(2f / 3f))
        Column(Modifier.padding(start = 16.dp)) {
            BackButton(onBackClick)
            PageText(gameTitle)
            PageText(provider)
            Rating(contentAdvisory, maturityRatingLabel)
            CallToActions(isInList, onPlayClick, onMyListClick)
            Synopsis(synopsis, tagline)
            Modes(availableModes)
        }
    }
}

@Composable
fun GameMotionBillboardPortrait(
    gameTitle: String,
    backdropUrl: String,
    posterUrl: String,
    provider: String?,
    isInList: Boolean,
    contentAdvisory: ContentAdvisory,
    maturityRatingLabel: String?,
    onBackClick: () -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        BackButton(onBackClick)
        Artwork(backdropUrl, Modifier.fillMaxWidth().aspectRatio(16f / 9f))
        Artwork(posterUrl, Modifier.size(64.dp))
        PageText(gameTitle)
        PageText(provider)
        Rating(contentAdvisory, maturityRatingLabel)
    }
}

@Composable
private fun BackButton(onBackClick: () -> Unit) {
    Button(onClick = onBackClick) {
        Text(stringResource(R.string.cancel))
    }
}

@Composable
fun CallToActions(isInList: Boolean, onPlayClick: () -> Unit, onMyListClick: () -> Unit) {
    Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Button(onClick = onPlayClick) {
            Text(stringResource(if (isInList) R.string.g2g_discovery_play_game_button else R.string.g2g_discovery_play))
        }
        Spacer(Modifier.width(8.dp))
        Button(onClick = onMyListClick) {
            Text(stringResource(R.string.placeholder_button))
        }
    }
}

@Composable
fun Synopsis(synopsis: String, tagline: String) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        PageText(tagline)
        PageText(synopsis)
    }
}

@Composable
fun Modes(availableModes: List<String>?) {
    availableModes?.takeIf { it.isNotEmpty() }?.let { modes ->
        Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            modes.forEach { PageText(it) }
        }
    }
}

@Composable
fun MediaCarousel(mediaOrientation: GameOrientation, mediaItems: List<String>) {
    val ratio = if (mediaOrientation == GameOrientation.LANDSCAPE) 16f / 9f else 9f / 16f
    LazyRow(Modifier.padding(vertical = 8.dp)) {
        items(mediaItems) { url ->
            Artwork(url, Modifier.padding(horizontal = 4.dp).height(120.dp).aspectRatio(ratio))
        }
    }
}

@Composable
fun RelatedGamesRow(similarGames: List<SimilarGame>, onGameCardClick: (SimilarGame) -> Unit) {
    LazyRow(Modifier.padding(vertical = 8.dp)) {
        items(similarGames) { game ->
            Column(Modifier.width(96.dp).padding(4.dp).clickable { onGameCardClick(game) }) {
                Artwork(game.artworkUrl, Modifier.fillMaxWidth().aspectRatio(1f))
                PageText(game.title, maxLines = 2)
            }
        }
    }
}

@Composable
fun MoreGameDetails(moreDetails: MoreGameDetailsData) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        PageText(moreDetails.genre)
        PageText(moreDetails.developer)
        PageText(moreDetails.certification)
        PageText(moreDetails.certificationDescription)
        moreDetails.allLanguages?.let { PageText(it.joinToString()) }
        PageText(moreDetails.version)
        moreDetails.releaseYear?.let { PageText(it.toString()) }
    }
}
