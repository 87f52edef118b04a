package app.typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.netflix.nfgsdk.R

/**
 * Builds the bundled sans font family.
 */
object FontFamilies {

    /**
     * Creates the bundled sans font family from the font resources.
     *
     * @param fontFamily The [FontFamily.Companion].
     * @return The bundled sans [FontFamily].
     */
    fun createFontFamily(fontFamily: FontFamily.Companion): FontFamily = FontFamily(
        Font(R.font.netflix_sans_black_italic, FontWeight.Black, FontStyle.Italic),
        Font(R.font.netflix_sans_black, FontWeight.Black, FontStyle.Normal),
        Font(R.font.netflix_sans_bold_italic, FontWeight.Bold, FontStyle.Italic),
        Font(R.font.netflix_sans_bold, FontWeight.Bold, FontStyle.Normal),
        Font(R.font.netflix_sans_light_italic, FontWeight.Light, FontStyle.Italic),
        Font(R.font.netflix_sans_light, FontWeight.Light, FontStyle.Normal),
        Font(R.font.netflix_sans_regular_italic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.netflix_sans_regular, FontWeight.Normal, FontStyle.Normal),
        Font(R.font.netflix_sans_medium_italic, FontWeight.Medium, FontStyle.Italic),
        Font(R.font.netflix_sans_medium, FontWeight.Medium, FontStyle.Normal),
        Font(R.font.netflix_sans_thin_italic, FontWeight.Thin, FontStyle.Italic),
        Font(R.font.netflix_sans_thin, FontWeight.Thin, FontStyle.Normal),
    )
}
