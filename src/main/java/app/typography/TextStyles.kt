package app.typography

import spec.TypographySpec
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Converts Hawkins typography specs into Compose text styles.
 */
object TextStyles {

  /**
   * Converts a Hawkins typography spec into a Compose [TextStyle].
   *
   * @receiver The Hawkins typography definition.
   * @return Compose [TextStyle] equivalent to the spec.
   */
  fun TypographySpec.toTextStyle(): TextStyle {
    val fontSize = fontSize().sp
    val fontWeight = FontWeight(fontWeight())

    val fontStyle =
      when (styleKind()) {
        spec.TypographySpec.TypeStyleKind.SANS ->
          TextStyle(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily =
              FontFamilies.createFontFamily(androidx.compose.ui.text.font.FontFamily),
            platformStyle = PlatformTextStyle(includeFontPadding = false),
          )
      }

    // Apply the spec's line height
    return fontStyle.merge(ParagraphStyle(lineHeight = lineHeight().sp))
  }
}
