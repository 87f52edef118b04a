/*
 * Draws server-driven list sections by picking a composable from the subtype of the entity data.
 * createItems hands list-item creation to LazyItemFactory and passes this renderer along. The
 * override of RenderSection casts the model and falls through to the typed overload. The companion
 * keeps one shared key table that xorDecode fills on first use, and the element files decode their
 * strings through it.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEventHandler
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import ui.lazy.LazyItemFactory
import ui.lazy.SectionHost
import ui.lazy.SectionModel
import ui.lazy.SectionRenderer
import ui.lazy.SectionResult
import ui.lazy.SectionScope

class ServerElementRenderer : SectionRenderer {
    companion object {
        @JvmField
        var xorKeys: CharArray? = null

        // Decodes an obfuscated string by XOR with a lazily generated key table.
        @JvmStatic
        fun xorDecode(input: String): String {
            // The table is built on the first call and stored in xorKeys, and later calls reuse
            // it.
            val keys = xorKeys ?: CharArray(32767).also { keys ->
                xorKeys = keys
                var key = 3
                for (i in 0 until 32767) {
                    // The sum is never negative, so every key falls in 0..62.
                    key = (key + (key xor i) + 69) % 63
                    keys[i] = key.toChar()
                }
            }
            // The output starts as zeros, so each char becomes the input char XOR its key.
            val output = CharArray(input.length)
            val inputChars = input.toCharArray()
            // Input longer than 32767 chars would read past the table and throw.
            for (i in 0 until input.length) {
                output[i] = (output[i].code + (inputChars[i].code xor keys[i].code)).toChar()
            }
            return String(output)
        }
    }

    @Composable
    fun RenderSection(host: SectionHost, handler: UiEventHandler, data: ServerElementEntityData, modifier: Modifier) {
        // Card, poster or text layout is chosen only by the entity subtype.
        when (data) {
            is ServerElementEntityData.PageElementEntity -> RenderCard(handler, data, modifier)
            is ServerElementEntityData.SectionElementEntity -> RenderPoster(handler, data, modifier)
            is ServerElementEntityData.GridElementEntity -> RenderText(handler, data, modifier)
        }
    }

    /**
     * Data that is not a ServerElementEntityData throws ClassCastException here.
     */
    override fun createItems(sectionScope: SectionScope, handler: UiEventHandler, data: ServerElementSectionData, scope: LazyListScope, companion: Modifier.Companion): SectionResult =
        LazyItemFactory.addLazyItem(this, sectionScope, handler, data as ServerElementEntityData, scope, companion)

    /**
     * Like createItems, it fails on a model of another type.
     */
    @Composable
    override fun RenderSection(host: SectionHost, handler: UiEventHandler, model: SectionModel, modifier: Modifier) =
        RenderSection(host, handler, model as ServerElementEntityData, modifier)
}
