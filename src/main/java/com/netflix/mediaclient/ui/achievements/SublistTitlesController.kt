package com.netflix.mediaclient.ui.achievements

import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

/**
 * An extension function to simplify finding the type of a sublist
 *
 * @return a [SublistTitlesController.SublistType] as determined from the status
 */
internal fun AchievementStatus.getSublistType() = when (this) {
    is AchievementStatus.UnlockedStatus -> SublistTitlesController.SublistType.UNLOCKED
    else -> SublistTitlesController.SublistType.LOCKED
}

/**
 * Keeps a title over each sublist (unlocked, locked) of the achievements row: the titles sit in
 * [container] and move with the row as it scrolls, each over the start of its sublist.
 */
class SublistTitlesController(
    private val container: FrameLayout,
    private val widthProvider: SublistWidthProvider
) {
    enum class SublistType(@StringRes val titleRes: Int) {
        UNLOCKED(R.string.achievement_list_title_unlocked),
        LOCKED(R.string.achievement_list_title_locked)
    }

    /** Gives the width in pixels of each sublist, in the order the sublists are shown. */
    interface SublistWidthProvider {
        var sublistTypeWidthMap: Map<SublistType, Int>?
    }

    private val titles = mutableMapOf<SublistType, NetflixTextView>()

    fun attach(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                layoutTitles(recyclerView.computeHorizontalScrollOffset())
            }
        })
        recyclerView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            layoutTitles((view as RecyclerView).computeHorizontalScrollOffset())
        }
    }

    private fun layoutTitles(scrollOffset: Int) {
        var start = 0
        widthProvider.sublistTypeWidthMap?.forEach { (type, width) ->
            val title = titles.getOrPut(type) {
                NetflixTextView(container.context).also {
                    it.setText(type.titleRes)
                    it.setTextColor(container.context.getColor(R.color.primary_text_color))
                    container.addView(it)
                }
            }
            title.translationX = (start - scrollOffset).toFloat()
            start += width
        }
    }
}
