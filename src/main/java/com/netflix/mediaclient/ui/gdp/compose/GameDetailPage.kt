/*
 * Builds a game's detail screen in Jetpack Compose. GameDetailPage reads the current screen
 * orientation and passes all of its data and click callbacks to either a landscape or a portrait
 * layout. Each layout is a full-size, vertically scrolling column of section components, and both
 * show the same data split differently: landscape puts the play and list actions, tagline,
 * synopsis and modes inside the billboard, while portrait shows them as separate sections below
 * it. Preview and orientation-error texts live in file-level lateinit properties that initStrings
 * fills when the file's class is first loaded.
 */
package com.netflix.mediaclient.ui.gdp.compose

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.typography.ThemeColors
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.ui.gdp.compose.components.CallToActions
import com.netflix.mediaclient.ui.gdp.compose.components.GameMotionBillboardLandscape
import com.netflix.mediaclient.ui.gdp.compose.components.GameMotionBillboardPortrait
import com.netflix.mediaclient.ui.gdp.compose.components.MediaCarousel
import com.netflix.mediaclient.ui.gdp.compose.components.Modes
import com.netflix.mediaclient.ui.gdp.compose.components.MoreGameDetails
import com.netflix.mediaclient.ui.gdp.compose.components.RelatedGamesRow
import com.netflix.mediaclient.ui.gdp.compose.components.Synopsis
import com.netflix.mediaclient.ui.gdp.viewmodel.GameOrientation
import com.netflix.mediaclient.ui.gdp.viewmodel.MoreGameDetailsData
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory

/**
 * The file's static initializer evaluates this, so the first call to any function in this file
 * runs initStrings before the lateinit texts below are read; reading one before then would throw
 * UninitializedPropertyAccessException.
 */
private val stringsInit: Unit = initStrings(false)

/**
 * Each of these is assigned only in initStrings, and only orientationErrorMessage is read outside
 * the preview.
 */
private lateinit var previewDetailsListSecond: String
private lateinit var previewDetailsFourthField: String
private lateinit var previewSimilarGameSecond: String
private lateinit var orientationErrorMessage: String
private lateinit var previewDetailsListFirst: String
private lateinit var previewMediaItemFirst: String
private lateinit var previewModeFirst: String
private lateinit var previewSimilarGameThird: String
private lateinit var previewModeSecond: String
private lateinit var previewDetailsFourteenthField: String
private lateinit var previewMediaItemSecond: String
private lateinit var previewSimilarGameFirst: String
private lateinit var previewDetailsTenthField: String
private lateinit var previewDetailsFifteenthField: String
private lateinit var previewSynopsis: String
private lateinit var previewMaturityRating: String
private lateinit var previewDetailsSingleEntry: String
private lateinit var previewSampleText: String
private lateinit var previewPosterUrl: String
private lateinit var previewDetailsSecondField: String
private lateinit var previewDetailsEleventhField: String
private lateinit var previewTagline: String

// Preview and error texts are decoded once when the file is loaded.
fun initStrings(reload: Boolean) {
    // With reload true, the nested call assigns every text once, and the lines below then assign
    // each one a second time.
    if (reload) {
        initStrings(false)
    }
    previewDetailsListSecond = decodeString("")
    previewDetailsFourthField = decodeString("")
    previewSimilarGameSecond = decodeString("")
    orientationErrorMessage = decodeString("")
    previewDetailsListFirst = decodeString("")
    previewMediaItemFirst = decodeString("")
    previewModeFirst = decodeString("")
    previewSimilarGameThird = decodeString("")
    previewModeSecond = decodeString("")
    previewDetailsFourteenthField = decodeString("")
    previewMediaItemSecond = decodeString("")
    previewSimilarGameFirst = decodeString("")
    previewDetailsTenthField = decodeString("")
    previewDetailsFifteenthField = decodeString("")
    previewSynopsis = decodeString("")
    previewMaturityRating = decodeString("")
    previewDetailsSingleEntry = decodeString("")
    previewSampleText = decodeString("")
    previewPosterUrl = decodeString("")
    previewDetailsSecondField = decodeString("")
    previewDetailsEleventhField = decodeString("")
    previewTagline = decodeString("")
}

/**
 * Holds no state of its own: callers own all page data and every click callback, and this function
 * only forwards them.
 */
@Composable
fun GameDetailPage(
    gameTitle: String,
    developerName: String,
    backdropUrl: String,
    posterUrl: String,
    provider: String?,
    isInList: Boolean,
    onPlayClick: () -> Unit,
    onMyListClick: () -> Unit,
    tagline: String,
    synopsis: String,
    availableModes: List<String>?,
    mediaOrientation: GameOrientation,
    mediaItems: List<String>,
    similarGames: List<SimilarGame>,
    onGameCardClick: (SimilarGame) -> Unit,
    contentAdvisory: ContentAdvisory,
    maturityRatingLabel: String?,
    moreDetails: MoreGameDetailsData,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Reading LocalConfiguration makes this recompose when the configuration changes. Switching
    // branch disposes the other layout along with its remembered scroll position. Any value other
    // than landscape or portrait, such as an undefined orientation, throws IllegalStateException
    // with orientationErrorMessage.
    when (LocalConfiguration.current.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> GameDetailPageLandscape(gameTitle, backdropUrl, posterUrl, provider, isInList, onPlayClick, onMyListClick, tagline, synopsis, availableModes, mediaOrientation, mediaItems, similarGames, onGameCardClick, contentAdvisory, maturityRatingLabel, moreDetails, onBackClick, modifier)
        Configuration.ORIENTATION_PORTRAIT -> GameDetailPagePortrait(gameTitle, backdropUrl, posterUrl, provider, isInList, onPlayClick, onMyListClick, tagline, synopsis, availableModes, mediaOrientation, mediaItems, similarGames, onGameCardClick, contentAdvisory, maturityRatingLabel, moreDetails, onBackClick, modifier)
        else -> error(orientationErrorMessage)
    }
}

/**
 * Landscape variant: one scrolling column in which the billboard carries the actions, tagline,
 * synopsis and modes, followed by media, related games and more details.
 */
@Composable
fun GameDetailPageLandscape(
    gameTitle: String,
    backdropUrl: String,
    posterUrl: String,
    provider: String?,
    isInList: Boolean,
    onPlayClick: () -> Unit,
    onMyListClick: () -> Unit,
    tagline: String,
    synopsis: String,
    availableModes: List<String>?,
    mediaOrientation: GameOrientation,
    mediaItems: List<String>,
    similarGames: List<SimilarGame>,
    onGameCardClick: (SimilarGame) -> Unit,
    contentAdvisory: ContentAdvisory,
    maturityRatingLabel: String?,
    moreDetails: MoreGameDetailsData,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, ahead of fillMaxSize. Because background is
    // applied before verticalScroll, the token colour is drawn at viewport size and stays put
    // while the sections scroll over it.
    Column(
        modifier = modifier.fillMaxSize().background(ThemeColors.resolveComposeColor(Token.Color.backgroundPrimary.value)).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        // Only this landscape billboard receives onPlayClick, onMyListClick, tagline, synopsis and
        // availableModes; the portrait layout shows these through CallToActions, Synopsis and
        // Modes instead.
        GameMotionBillboardLandscape(gameTitle, backdropUrl, posterUrl, provider, isInList, contentAdvisory, maturityRatingLabel, onBackClick, onPlayClick, onMyListClick, tagline, synopsis, availableModes)
        // mediaOrientation only describes the carousel's media and is independent of the screen
        // orientation that chose this layout.
        MediaCarousel(mediaOrientation, mediaItems)
        // onGameCardClick is forwarded unchanged, so the caller decides what happens with the
        // SimilarGame the row hands back.
        RelatedGamesRow(similarGames, onGameCardClick)
        MoreGameDetails(moreDetails)
        // Leaves 32 dp of empty space after the last section, so it does not end flush with the
        // bottom of the scroll area.
        Spacer(Modifier.height(32.dp))
    }
}

/**
 * Portrait variant: same column, background and scroll behaviour as the landscape one, but the
 * billboard is limited to artwork, title, advisory and back navigation.
 */
@Composable
fun GameDetailPagePortrait(
    gameTitle: String,
    backdropUrl: String,
    posterUrl: String,
    provider: String?,
    isInList: Boolean,
    onPlayClick: () -> Unit,
    onMyListClick: () -> Unit,
    tagline: String,
    synopsis: String,
    availableModes: List<String>?,
    mediaOrientation: GameOrientation,
    mediaItems: List<String>,
    similarGames: List<SimilarGame>,
    onGameCardClick: (SimilarGame) -> Unit,
    contentAdvisory: ContentAdvisory,
    maturityRatingLabel: String?,
    moreDetails: MoreGameDetailsData,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize().background(ThemeColors.resolveComposeColor(Token.Color.backgroundPrimary.value)).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        // Receives no play, list, tagline, synopsis or modes data; the next three calls show
        // those, in that order, directly below the billboard.
        GameMotionBillboardPortrait(gameTitle, backdropUrl, posterUrl, provider, isInList, contentAdvisory, maturityRatingLabel, onBackClick)
        CallToActions(isInList, onPlayClick, onMyListClick)
        Synopsis(synopsis, tagline)
        // availableModes is nullable and passed as is, so Modes handles the null case.
        Modes(availableModes)
        MediaCarousel(mediaOrientation, mediaItems)
        RelatedGamesRow(similarGames, onGameCardClick)
        MoreGameDetails(moreDetails)
        Spacer(Modifier.height(32.dp))
    }
}

/**
 * The preview renders whichever layout matches its configured orientation;
 * GameOrientation.LANDSCAPE below only sets the carousel's media orientation.
 */
@Preview(showBackground = true)
@Composable
internal fun GameDetailPagePreview() {
    // The cyan surround makes any area the page does not cover visible in the preview.
    Box(Modifier.fillMaxSize().background(Color.Cyan)) {
        val modes = listOf(previewModeFirst, previewModeSecond)
        val mediaItems = listOf(previewMediaItemFirst, previewMediaItemSecond)
        // Three entries with ids 1 to 3 share the same sample text in their third field and have
        // empty strings in their last three.
        val similarGames = listOf(
            SimilarGame(1, previewSimilarGameFirst, previewSampleText, "", "", ""),
            SimilarGame(2, previewSimilarGameSecond, previewSampleText, "", "", ""),
            SimilarGame(3, previewSimilarGameThird, previewSampleText, "", "", "")
        )
        // The helper text names for MoreGameDetailsData count its constructor positions:
        // previewDetailsSecondField is the second argument, previewDetailsFourthField the fourth,
        // previewDetailsTenthField the tenth, and so on up to the fifteenth, with 2021 as the
        // sixteenth. An identical empty ContentAdvisory is built twice, once for the page and once
        // inside the details.
        GameDetailPage(
            gameTitle = "",
            developerName = "",
            backdropUrl = "",
            posterUrl = previewPosterUrl,
            provider = previewSampleText,
            isInList = true,
            onPlayClick = {},
            onMyListClick = {},
            tagline = previewTagline,
            synopsis = previewSynopsis,
            availableModes = modes,
            mediaOrientation = GameOrientation.LANDSCAPE,
            mediaItems = mediaItems,
            similarGames = similarGames,
            onGameCardClick = {},
            contentAdvisory = ContentAdvisory("", "", "", "", emptyList(), "", AdvisoryBoard.ACB, "", "", "", "", "", null, 0.0f, 0.0f, "", ""),
            maturityRatingLabel = previewMaturityRating,
            moreDetails = MoreGameDetailsData(
                previewSampleText,
                previewDetailsSecondField,
                listOf(previewDetailsSingleEntry),
                previewDetailsFourthField,
                ContentAdvisory("", "", "", "", emptyList(), "", AdvisoryBoard.ACB, "", "", "", "", "", null, 0.0f, 0.0f, "", ""),
                previewMaturityRating,
                listOf(previewModeFirst, previewModeSecond),
                4,
                1,
                previewDetailsTenthField,
                previewDetailsEleventhField,
                listOf(previewDetailsListFirst, previewDetailsListSecond),
                false,
                previewDetailsFourteenthField,
                previewDetailsFifteenthField,
                2021
            ),
            onBackClick = {},
            modifier = Modifier.background(Color.Black)
        )
    }
}
