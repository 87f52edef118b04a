/*
 * Draws a blurred glow behind highlighted achievement cards in a RecyclerView fed by an Epoxy
 * controller adapter. For each visible child it looks up the Epoxy model, skips anything that is
 * not a highlighted card model, sets the paint alpha from that model's opacity and draws a rounded
 * rectangle around the card view held by its bound holder. The paint and corner radius are built
 * once per decoration and reused on every draw.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.content.res.Resources
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.nfgsdk.R
import app.logging.BaseLogger as Logger

class GlowShadowItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    companion object : Logger(AchievementsActivity.kvj(""))
    /**
     * The card's corner radius plus 2dp in pixels, so the glow follows a slightly rounder outline;
     * e.g. 8px plus 2dp at density 2 gives 12f.
     */
    private val cornerRadius = (context.resources.getDimensionPixelSize(
        R.dimen.achievement_card_corner_radius
    ) + (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 2F, Resources.getSystem().displayMetrics
        ).toInt())).toFloat()

    private val glowPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.achievement_card_glow_shadow)
        /**
         * OUTER blur paints only outside the shape's edge, with a 10dp radius truncated to whole
         * pixels; at density 3 that is 30f.
         */
        maskFilter = BlurMaskFilter(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10F, Resources.getSystem().displayMetrics
            ).toInt().toFloat(),
            BlurMaskFilter.Blur.OUTER
        )
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        // Only an Epoxy controller adapter can map positions to models, so any other adapter draws
        // no glow.
        val adapter = parent.adapter as? EpoxyControllerAdapter ?: return

        for (index in 0 until parent.childCount) {
            val thisParentView = parent.getChildAt(index)

            val adapterPosition = parent.getChildLayoutPosition(thisParentView)
            // A child with no layout position ends the loop, so children after it get no glow in
            // this pass.
            if (adapterPosition == RecyclerView.NO_POSITION) break

            val thisModel: EpoxyModel<*> = adapter.getModelAtPosition(adapterPosition)

            val achievementCardModel = thisModel as? AchievementCardModel_ ?: continue
            if (!achievementCardModel.highlight) continue

            // Maps opacity onto the 0 to 255 alpha range; an opacity of 0.5 gives alpha 127 after
            // truncation.
            glowPaint.alpha = (255 * achievementCardModel.opacity()).toInt()

            // Null when the model has no bound holder or the holder is not a card holder, and then
            // nothing is drawn.
            val thisModelView = adapter.boundViewHolders.getHolderForModel(thisModel)?.holder?.let { thisHolder ->
                (thisHolder as? AchievementCardModel.Holder)?.let { achievementsCardHolder ->
                    achievementsCardHolder.card
                }
            }

            // draw the glow shadow around the bounds of the highlighted card
            if (thisModelView != null) {
                // The card's bounds are relative to its child view, so the child's left and top
                // are added to place the rectangle in RecyclerView coordinates.
                c.drawRoundRect(
                    thisModelView.left + thisParentView.left.toFloat(),
                    thisModelView.top + thisParentView.top.toFloat(),
                    thisModelView.right + thisParentView.left.toFloat(),
                    thisModelView.bottom + thisParentView.top.toFloat(),
                    cornerRadius,
                    cornerRadius,
                    glowPaint
                )
            }
        }
    }
}
