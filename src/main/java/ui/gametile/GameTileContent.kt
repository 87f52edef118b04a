/*
 * Composes one game tile inside a ConstraintLayout scope. A square, clipped and bordered image is
 * anchored to the top, text rows are constrained beneath it, and an optional subtitle hangs under
 * the title. content() reads the scope's helpersHashCode, resets the scope, then creates the four
 * references and their constraint objects. If composing changed that hash, it calls
 * onLayoutChanged. The constraint objects are remembered per reference, so recomposition reuses
 * the same instances while the references stay the same.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package ui.gametile

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.netflix.games.discovery.models.GraphQLGame
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.ImageLoaderComposables
import com.netflix.mediaclient.util.ModifierExtensions
import com.netflix.nfgsdk.R
import typography.TypographySpec
import app.typography.ThemeColors
import text.TextComposables

class GameTileContent(
    private val scope: ConstraintLayoutScope,
    private val position: Int,
    private val onLayoutChanged: () -> Unit,
    private val game: GraphQLGame,
    private val flags:Int,
) {
    /**
     * Both tags are computed once, the first time the companion is touched, and StringDecoder.seed
     * is assigned before either decode call runs.
     */
    companion object {
        private val textTestTag: String
        private val tileTestTag: String

        init {
            StringDecoder.seed = 2107
            textTestTag = StringDecoder.decode("")
            tileTestTag = StringDecoder.decode("")
        }
    }

    @Composable
    fun content() {
        // The hash is captured before reset(), so the check after the layout block can tell
        // whether composing this tile changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()

        with(scope) {
            val (state, gameTitle, font, price) = createRefs()

            // The object is a singleton, and remember keeps the constrainAs block the same
            // instance across recompositions.
            val parentConstraints = remember { FillParentConstraints }
            val shape = SelectProfileCallbackAdapter.tileShape
            // The width comes from the parent anchors, and aspectRatio(1f) without
            // matchHeightConstraintsFirst derives the height from it, so a 110dp-wide tile gets a
            // 110dp-tall image. The border reuses the clip shape, so the outline follows the
            // clipped corners.
            val box = ModifierExtensions.withTag(
                Modifier
                    .constrainAs(state, parentConstraints)
                    .aspectRatio(1f, matchHeightConstraintsFirst = false)
                    .clip(shape)
                    .border(1.dp, colorResource(R.color.hawkins_surface_border_color_lighter_lighttheme), shape),
                tileTestTag
            )

            // Crop scales the image to cover the square box and cuts off what overflows. A load
            // failure goes to ErrorPainterContent together with its Throwable.
            ImageLoaderComposables.Image(
                imageUrl = game.imageUrl,
                contentDescription = null,
                errorPainter = ErrorPainterContent,
                modifier = box,
                contentScale = ContentScale.Crop
            )

            val typography = TypographySpec.TextStyles

            // The constraint object is keyed on state, so it is rebuilt only when that reference
            // changes.
            val gameTitleConstraints = remember(state) { BelowReferenceConstraints(state) }
            // Setting both minLines and maxLines to 3 fixes this text at exactly three lines of
            // height.
            TextComposables.Text(
                text = "",
                modifier = Modifier.constrainAs(gameTitle, gameTitleConstraints),
                style = typography,
                minLines = 3,
                maxLines = 3
            )

            val fontConstraints = remember(state) { BelowReferenceFullWidthConstraints(state) }
            val fontModifier = ModifierExtensions.withTag(Modifier.constrainAs(font, fontConstraints), textTestTag)

            // When a sub-game title exists, both titles are formatted through
            // game_title_with_sub_game. If subGame or its title is null, game.title is used alone.
            val titleText = game.subGame?.title?.let { subGameTitle ->
                stringResource(R.string.game_title_with_sub_game, game.title, subGameTitle)
            } ?: game.title

            TextComposables.Text(
                text = titleText,
                modifier = fontModifier,
                style = typography,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 2
            )

            val subtitle = game.subtitle

            // The price reference is constrained only when the game has a subtitle, so without one
            // nothing is placed under the title.
            if (subtitle != null) {
                // The object is keyed on font because the subtitle is positioned 2dp under the
                // title's reference rather than under the image.
                val priceConstraints = remember(font) { SubtitleConstraints(font) }
                val priceModifier = ModifierExtensions.withTag(Modifier.constrainAs(price, priceConstraints), textTestTag)
                TextComposables.Text(
                    text = subtitle,
                    color = ThemeColors.resolveComposeColor(Token.Color.SubtitleText),
                    modifier = priceModifier,
                    style = TypographySpec.SubtitleStyles,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 1
                )
            }
        }

        // Report helper changes made while composing the constraints
        if (scope.helpersHashCode != helpersHashCode) onLayoutChanged()
    }


}
