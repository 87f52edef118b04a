/*
 * Lays out a row's content in one of three ways, depending on which icon is set. With icon, it
 * shows that icon, a gap and the text. With only secondIcon, it uses a full-width inner row where
 * the text takes the leftover width and the icon sits at the end. With neither, it shows the text
 * alone. Text is localized with the current context and cut with an ellipsis after three lines,
 * and null text draws nothing. Icons go through IconButton, with the tint chosen by position.
 */
package ui.iconrow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.typography.LocalizedText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import v0.IconButton
import v0.IconTint

internal class IconLabelRowContent(
    val icon: HawkinsIcon?,
    val secondIcon: HawkinsIcon?,
    val position: IconPosition,
    val text: String?,
    val style: TextStyle,
) {

    @Composable
    fun RowScope.Content() {
        // icon takes priority, so when both icons are set, secondIcon is not drawn.
        if (icon != null) {
            IconContent(position, icon)
            Gap()
            SingleLineText(text, style)
        } else if (secondIcon != null) {
            Row(
                modifier = Modifier
                    .width(IntrinsicSize.Max)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                text?.let {
                    Text(
                        text = LocalizedText.buildLocalizedText(LocalContext.current, text),
                        modifier = Modifier
                            .weight(1f),
                        style = style,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )
                }
                Gap()
                IconContent(position, secondIcon)
            }
        } else {
            SingleLineText(text, style)
        }
    }

    @Composable
    private fun SingleLineText(text: String?, style: TextStyle) {
        text?.let {
            Text(
                text = LocalizedText.buildLocalizedText(LocalContext.current, text),
                style = style,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
        }
    }

    @Composable
    private fun IconContent(position: IconPosition, icon: HawkinsIcon) {
        IconButton(
            icon,
            null,
            tint = when (position) {
                // Only FIRST gets the primary black tint, and every other position falls back to
                // the default tint.
                IconPosition.FIRST -> IconTint.PRIMARY_BLACK
                else -> IconTint.DEFAULT
            },
        )
    }

    /**
     * The same 8 dp gap separates icon and text in both icon layouts.
     */
    @Composable
    private fun Gap() = Spacer(Modifier.width(8.dp))
}
