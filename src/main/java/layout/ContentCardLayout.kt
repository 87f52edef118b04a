/*
 * Builds a content card inside a supplied ConstraintLayout scope: a square, cropped, bordered
 * cover image at the top, a blank three-line text that holds space under it, a title of up to two
 * lines, and an optional one-line caption below the title. Each composition resets the scope,
 * creates four references and attaches remembered constraint blocks keyed on their anchors. The
 * scope's helper hash is read before the reset and compared afterwards, and updateLayout runs only
 * when the two differ. Image and text nodes carry tags held in the companion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package layout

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
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.NetworkImage
import com.netflix.mediaclient.util.withTag
import com.netflix.nfgsdk.R
import palette.resolveComposeColor
import textcomponents.ColoredText
import textcomponents.Text
import typography.TypographySpec

class ContentCardLayout(
    private val scope: ConstraintLayoutScope,
    private val updateLayout: () -> Unit,
    private val imageUrl: String,
    private val subtitle: String?,
    private val title: String,
    private val slotRef: String?
) {
    /**
     * The tags are assigned in the init block, so they are set once, the first time the companion
     * is used.
     */
    private companion object {
        lateinit var textTag: String
        lateinit var imageTag: String

        init {
            initStrings(false)
        }

        fun initStrings(lint: Boolean) {
            if (lint) initStrings(false)
            textTag = LayoutStringDecoder.decode("")
            imageTag = LayoutStringDecoder.decode("")
        }
    }

    @Composable
    operator fun invoke() {
        // Captured before reset so it reflects the previous pass and can be compared with the hash
        // left by this one.
        val prevHelpers = scope.helpersHashCode
        // Clears what the previous pass recorded, so the references and helpers below are counted
        // only once for this pass.
        scope.reset()

        with(scope) {
            // The caption reference is created on every pass, but it is only constrained and used
            // when slotRef is present.
            val (cover, spacerNode, titleNode, caption) = createRefs()

            // Cover image
            val parentConstraints = remember { ParentConstraints }
            val shape = HashCombiner.cardShape
            val coverModifier = Modifier
                .constrainAs(cover, parentConstraints)
                .aspectRatio(1f)
                .clip(shape)
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.hawkins_surface_border_color_lighter_lighttheme),
                    shape = shape
                )
                .withTag(imageTag)

            NetworkImage(
                imageUrl,
                null,
                coverModifier,
                placeholder = DropboxSessionManager.PlaceholderPainter.create(),
                contentScale = ContentScale.Crop
            )

            // Empty three-line text that reserves space below the image
            val textStyle = TypographySpec.TextStyles.standard
            // A new constraint block is built only when the cover reference changes; otherwise the
            // remembered one is reused.
            val spacerConstraints = remember(cover) { ConstrainBelowReference(cover) }

            // The spacer shares the title's anchor, 5.dp under the cover, so the card keeps a
            // three-line-tall block there even when the title needs only one line.
            Text(
                "",
                Modifier.constrainAs(spacerNode, spacerConstraints),
                style = textStyle,
                minLines = 3,
                maxLines = 3
            )

            // Title, combined with the sub-game name when there is one
            val titleConstraints = remember(cover) { SubtitleConstraints(cover) }
            val titleWithAnchor = Modifier
                .constrainAs(titleNode, titleConstraints)
                .withTag(textTag)

            // With no subtitle the title is shown as is; otherwise the title and subtitle are both
            // passed into the formatted string resource.
            val titleText = if (subtitle == null) {
                title
            } else {
                stringResource(R.string.game_title_with_sub_game, title, subtitle)
            }

            Text(
                titleText,
                titleWithAnchor,
                style = textStyle,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 2
            )

            // Slot reference below the title
            if (slotRef != null) {
                // Anchored to the title's bottom, so the caption moves down when the title wraps
                // to its second line.
                val footerConstraints = remember(titleNode) { FooterConstraints(titleNode) }
                val footer = Modifier
                    .constrainAs(caption, footerConstraints)
                    .withTag(textTag)

                ColoredText(
                    slotRef,
                    resolveComposeColor(Token.Color.Foreground.secondary),
                    footer,
                    TypographySpec.TextColors.standard,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 1
                )
            }
        }

        // Re-layout only if helpers changed
        if (scope.helpersHashCode != prevHelpers) {
            // Skipped when the hash is unchanged, which avoids triggering a new layout pass on
            // every recomposition.
            updateLayout()
        }
    }
}
