/*
 * Lays out a server-driven section as a top-aligned column with an optional subtitle label above
 * caller-supplied content. The subtitle carries a content tag made of a prefix plus the element's
 * contentName. The prefix comes from decodeString, which XORs each input character with a shared
 * character table that is built the first time decodeString runs.
 */
package ui.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphql.PageFragment
import com.netflix.depp.api.ServiceProvider
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.mediaclient.util.withContentTag
import text.StyledText
import typography.TypographySpec
import ui.lazy.SectionHost

object ServerElementColumn {

    // Key table for decodeString, built on first use
    var keyTable: CharArray? = null

    /**
     * Computed when the object is initialized, so building the key table happens on that first
     * access.
     */
    private val contentTagPrefix: String = decodeString("")

    @Composable
    fun ColumnBody(
        metadata: SectionHost,
        serviceProvider: ServiceProvider,
        element: ServerElementSectionData,
        content: @Composable () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // element.data must be a PageFragment, or the cast throws.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            (element.data as PageFragment).subtitle?.let {
                // The label appears only when the fragment has a subtitle; otherwise nothing takes
                // its place.
                StyledText(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp, top = 4.dp, bottom = 6.dp)
                        .fillMaxWidth()
                        .withContentTag("$contentTagPrefix${element.contentName}"),
                    text = it,
                    style = TypographySpec.Variant.label
                )
            }
            // Content renders below the subtitle, or at the top when there is none.
            content()
        }
    }

    // XORs each char of the input with the key table
    fun decodeString(s: String): String {
        // The table is filled once and kept in keyTable, so every later call skips this block.
        if (keyTable == null) {
            val table = CharArray(32767)
            keyTable = table
            var key = 3
            for (i in 0 until 32767) {
                // Each entry depends on the previous key and the index, so the table is the same
                // on every run.
                key = (key + (key xor i) + 77) % 63
                table[i] = key.toChar()
            }
        }
        val table = keyTable!!
        val out = CharArray(s.length)
        val chars = s.toCharArray()
        // Character i is paired with table entry i, so its position, not its value, picks the key.
        for (i in 0 until s.length) {
            out[i] = out[i] + (chars[i].code xor table[i].code)
        }
        return String(out)
    }
}
