/*
 * Renders one achievement as a card in an Epoxy list. The generated builder fills the attributes,
 * bind pushes them into the views that Holder finds, and unbind releases the image when the view
 * is recycled. Text size bounds are read from resources into Assets on the first bind and reused
 * on later binds of the same model. Each bind re-arms auto-sizing on the title and description
 * before it sets their text, because the auto-size setup clears the text. Highlight picks the
 * card's stroke color, and opacity fades the whole card.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.netflix.mediaclient.ui.achievements.SublistTitlesController
import com.netflix.mediaclient.ui.epoxy_models.api.KotlinEpoxyHolder
import com.netflix.mediaclient.ui.epoxy_models.api.bindRequiredView
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener

@EpoxyModelClass
abstract class AchievementCardModel : EpoxyModelWithHolder<AchievementCardModel.Holder>() {
    @EpoxyAttribute
    var achievementImageUrl: String? = null

    @EpoxyAttribute
    var fallbackImage: Drawable? = null

    @EpoxyAttribute
    var title: String? = null

    @EpoxyAttribute
    var description: String? = null

    /**
     * The first part is the visible status text and the second is its content description; null
     * hides the status view and clears both.
     */
    @EpoxyAttribute
    var statusText: Pair<String, String>? = null

    @EpoxyAttribute
    var background: Drawable? = null

    @EpoxyAttribute
    var sublistType: SublistTitlesController.SublistType? = null
    /**
     * Applied as alpha to the whole item view on bind, so 1 is fully opaque and 0 makes the card
     * invisible while it still takes up space.
     */
    @EpoxyAttribute
    var opacity: Float = 1f

    /**
     * When true, bind uses the highlight stroke color instead of the normal one.
     */
    @EpoxyAttribute
    var highlight: Boolean = false

    @EpoxyAttribute
    var renderCompletionListener: RenderCompletionListener? = null

    @EpoxyAttribute
    var posInSublist: Int = 0

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Assets is built once per model from the first holder's context and reused on later
        // binds.
        if (!this::assets.isInitialized) {
            assets = Assets(holder.itemView.context)
        }
        holder.imageView.showImage(
            achievementImageUrl,
            fallbackImage,
            fallbackImage,
            renderCompletionListener
        )

        // This must run before the title and description text are assigned below, since
        // configureAutoSizeText empties the text.
        holder.titleView.configureAutoSizeText(
            assets.titleAutoSizeMinTextSize,
            assets.titleAutoSizeMaxTextSize
        )

        holder.descriptionView.configureAutoSizeText(
            assets.descAutoSizeMinTextSize,
            assets.descAutoSizeMaxTextSize
        )

        holder.titleView.text = title
        holder.descriptionView.text = description

        holder.statusTextView.isVisible = statusText != null
        holder.statusTextView.text = statusText?.first
        holder.statusTextView.contentDescription = statusText?.second

        holder.backgroundView.background = background
        holder.backgroundView.setStrokeColorResource(
            if (highlight) {
                assets.strokeColorHighlightRes
            } else {
                assets.strokeColorNormalRes
            }
        )

        holder.itemView.alpha = opacity
    }

    override fun unbind(holder: Holder) {
        // Lets the image view release its image before Epoxy finishes unbinding the recycled view.
        holder.imageView.onViewRecycled()
        super.unbind(holder)
    }

    /**
     * The view ids that Holder binds must exist in this layout.
     */
    @LayoutRes
    override fun getDefaultLayout(): Int = R.layout.achievement_card
    class Holder : KotlinEpoxyHolder() {
        val card by bindRequiredView<MaterialCardView>(R.id.achievement_card, true)
        val backgroundView by bindRequiredView<ShapeableImageView>(R.id.background, true)
        val group by bindRequiredView<View>(R.id.group, true)
        val imageView by bindRequiredView<NetflixImageView>(R.id.image, true)
        val titleView by bindRequiredView<NetflixTextView>(R.id.body, true)
        val descriptionView by bindRequiredView<NetflixTextView>(R.id.description, true)
        val statusTextView by bindRequiredView<NetflixTextView>(R.id.statusText, true)
    }

    private lateinit var assets: Assets
    /**
     * Holds pixel sizes resolved from dimension resources plus two color resource ids, so bind
     * does no dimension lookups after the first time.
     */
    class Assets(context: Context) {
        val titleAutoSizeMinTextSize = context.resources.getDimensionPixelSize(
            R.dimen.achievement_card_title_min_text_size
        )
        val titleAutoSizeMaxTextSize = context.resources.getDimensionPixelSize(
            R.dimen.achievement_card_title_max_text_size
        )
        val descAutoSizeMinTextSize = context.resources.getDimensionPixelSize(
            R.dimen.achievement_card_description_min_text_size
        )
        val descAutoSizeMaxTextSize = context.resources.getDimensionPixelSize(
            R.dimen.achievement_card_description_max_text_size
        )

        /**
         * These are resource ids rather than resolved colors, because setStrokeColorResource takes
         * ids.
         */
        val strokeColorHighlightRes = R.color.achievement_card_glow_stroke
        val strokeColorNormalRes = R.color.achievement_card_stroke
    }

    companion object {
        private fun TextView.requestLayoutOnPost() {
            requestLayout()
        }

        /**
         * Switches auto-sizing off, empties the text, then enables uniform auto-sizing between the
         * given pixel bounds in 1 px steps, so bounds of 12 and 16 px allow sizes 12, 13, 14, 15
         * and 16. A layout request is posted so it runs after the current message finishes and
         * picks up the new bounds.
         */
        private fun NetflixTextView.configureAutoSizeText(minTextSize: Int, maxTextSize: Int) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            this.text = ""
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                minTextSize,
                maxTextSize,
                1,
                TypedValue.COMPLEX_UNIT_PX
            )
            post { requestLayoutOnPost() }
        }
    }
}
