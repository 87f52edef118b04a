/*
 * Builds an Epoxy list of achievement cards from an AchievementsState. It may start with an
 * offline banner, and it groups runs of adjacent achievements whose status has the same class into
 * sublists, with a spacer before each sublist after the first. buildModels first uses the
 * companion helpers to map each index to the start of its sublist and each sublist type to a total
 * pixel width. It publishes the widths through sublistTypeWidthMap for SublistWidthProvider
 * readers, then highlights every achievement from the top of the list down to the last recent one.
 * Both Epoxy handlers are the main thread when the controller is constructed there, and Epoxy's
 * background handler otherwise.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.graphics.drawable.Drawable
import android.icu.text.DateFormat
import android.icu.util.TimeZone
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.TypedEpoxyController
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.ui.achievements.SublistTitlesController.SublistType
import com.netflix.mediaclient.ui.achievements.SublistTitlesController.SublistWidthProvider
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.mediaclient.ui.achievements.epoxy_models.OfflineModel_
import com.netflix.mediaclient.ui.epoxy_models.api.SpacerModel_
import com.netflix.mediaclient.util.ThreadUtil
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import strings.StringFormatter
import app.locale.LocaleUtils
import qoe.RenderCompletionHandler
import unnamed.StringTable
import java.util.Locale

class AchievementsEpoxyController(
  private val context: Context,
  private val recentAchievementIds: Set<String>? = null,
  private val showOfflineIfNeeded: Boolean = false) : TypedEpoxyController<AchievementsState>(
  if (ThreadUtil.isMainThread()) EpoxyAsyncUtil.MAIN_THREAD_HANDLER else EpoxyAsyncUtil.getAsyncBackgroundHandler(),
  if (ThreadUtil.isMainThread()) {
    // Opaque state check; never taken while flowState keeps its initial value.
    if (flowState xor 0x172c != 0) {
      while (true) {
        val state = flowState
        if (state + 52 != 68) {
          continue
        }
        flowState = (state xor 0x137) % 108
      }
    }
    EpoxyAsyncUtil.MAIN_THREAD_HANDLER
  } else {
    EpoxyAsyncUtil.getAsyncBackgroundHandler()
  }
), SublistWidthProvider {
  // This stays null until the first buildModels, and each build replaces it.
  override var sublistTypeWidthMap: Map<SublistType, Int>? = null

  class Assets(val context: Context) {
    /**
     * One card's horizontal footprint is its fixed width plus a margin on each side, for example
     * 100 + 2 × 8 = 116 px.
     */
    val widthPerCard: Int = context.resources.getDimensionPixelSize(R.dimen.achievement_card_fixed_width) +
      context.resources.getDimensionPixelSize(R.dimen.achievement_card_margin) * 2
    /**
     * The value is read as a raw TypedValue and taken as a float, so the resource must hold a
     * float value even though it sits under integer.
     */
    val offlineOpacity: Float = TypedValue().apply {
      context.resources.getValue(R.integer.achievement_card_offline_opacity, this, true)
    }.float
    val unlockedIconFallback: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_trophy_unlocked)
    val lockedIconFallback: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_trophy_locked)
    val lockedHiddenIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_trophy_locked_hidden)
  }

  private val assets = Assets(context)
  private val locale: Locale = LocaleUtils.getAppLocale(context)
  // The format is built once per controller, so the default time zone captured here applies to
  // every date formatted later.
  private val dateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale).apply {
    timeZone = TimeZone.getDefault()
  }

  // Hidden achievements show a placeholder string, and a visible achievement with a null title
  // makes the !! throw.
  private fun getTitleText(achievement: Achievement): String {
    return (if (achievement.isHidden()) {
      context.getString(R.string.achievement_hidden_title)
    } else {
      achievement.title
    })!!
  }

  // This follows the same rule as the title: a placeholder when hidden, and the !! throws on a
  // null description.
  private fun getDescText(achievement: Achievement): String {
    return (if (achievement.isHidden()) {
      context.getString(R.string.achievement_hidden_desc)
    } else {
      achievement.description
    })!!
  }

  // The result is a pair of plain date and full status text. It is null for an unlocked
  // achievement without a date and for a hidden locked one, and a visible locked achievement gets
  // the same string twice.
  private fun getStatusText(achievement: Achievement): Pair<String, String>? {
    return when (val status = achievement.status) {
      is AchievementStatus.UnlockedStatus -> {
        val dateStr = status.getUnlockedDate()?.let { date -> dateFormat.format(date)}
        if (dateStr == null) {
          null
        } else {
          // The unlocked-status template is filled with the formatted date, passed as the value of
          // a key-value pair.
          val statusStr = StringFormatter.format(
            R.string.achievement_card_status_unlocked,
            context,
            AchievementsActivity.decodeString(StringTable.lookup(7799)) to dateStr
            )
          dateStr to statusStr
        }
      }
      else -> if (achievement.isHidden()) {
        null
      } else {
        context.getString(R.string.achievement_card_status_locked).let { str -> str to str }
      }
    }
  }

  // Only the unlocked status gets the unlocked background, and every other status falls to the
  // locked one.
  private fun getBackgroundDrawable(achievement: Achievement): Drawable? {
    val resId = when (achievement.status) {
      is AchievementStatus.UnlockedStatus -> {
        R.drawable.achievement_card_unlocked_background
      }
      else -> R.drawable.achievement_card_locked_background
    }
    return AppCompatResources.getDrawable(context, resId)
  }

  // Unlocked achievements get the unlocked trophy, while other statuses get the hidden or plain
  // locked trophy depending on isHidden.
  private fun getAchievementTrophyDrawable(achievement: Achievement, assets: Assets): Drawable? =
    when (val status = achievement.status) {
      is AchievementStatus.UnlockedStatus -> {
        assets.unlockedIconFallback
      }
      else -> {
        if (achievement.isHidden()) assets.lockedHiddenIcon else assets.lockedIconFallback
      }
    }

  override fun buildModels(data: AchievementsState) {
    // The banner needs both the constructor flag and offline state, and being added first puts it
    // above every card; card dimming below depends only on offline state.
    if (showOfflineIfNeeded && data.offline) {
      OfflineModel_()
        .id(AchievementsActivity.decodeString(""))
        .addTo(this)
    }

    // The sublist maps are recomputed on every build, because the order of statuses in the list
    // can change between states.
    val sublistFirstItemMap = buildSublistFirstItemIndexMap(data.achievements)
    sublistTypeWidthMap = buildSublistTotalWidthMap(data.achievements, sublistFirstItemMap, assets.widthPerCard)

    // With recent IDs {b} over [a, b, c, d], this yields {a, b}, and when none of the recent IDs
    // are in the list it is empty.
    val idsShownWithHighlight = getAllAchievementsUpToTheLastOfRecentOnes(recentAchievementIds, data.achievements)

    for ((index, achievement) in data.achievements.withIndex()) {
      // A sublist's first item maps to its own index, and index > 0 keeps a spacer from being
      // placed before the very first sublist.
      if (index in sublistFirstItemMap && sublistFirstItemMap[index] == index && index > 0) {
        // The spacer's ID comes from the following achievement's ID, so it stays stable across
        // rebuilds.
        SpacerModel_()
          .id(AchievementsActivity.decodeString("") + achievement.id + AchievementsActivity.decodeString(""))
          .width(context.resources.getDimensionPixelSize(R.dimen.achievement_card_spacer_width))
          .addTo(this)
      }
      // Model IDs come from achievement IDs, so distinct achievement IDs keep card models distinct
      // for Epoxy's diffing.
      AchievementCardModel_()
        .id(AchievementsActivity.decodeString("") + achievement.id)
        .fallbackImage(getAchievementTrophyDrawable(achievement, assets))
        .achievementImageUrl(
          if (achievement.isHidden()) {
            // Opaque state check; never taken while flowState keeps its initial value.
            if (flowState xor 0x172c != 0) {
              var state = flowState
              while (true) {
                state = flowState
                val shifted = state + 91
                if (shifted != 32) {
                  if (shifted == 211) {
                    break
                  }
                  if (shifted != 370) {
                    if (shifted != 481) {
                      continue
                    }
                    while (true) {
                      flowState = (flowState xor 0xee5) % 80
                    }
                  }
                  flowState = ((state shr 16) xor 0xa1a) * 75
                }
                flowState = flowState % 15 % 104
                break
              }
              while (true) {
                flowState = flowState * 8 + state + state
              }
            }
            // Hidden achievements pass no image URL, which leaves only the fallback drawable set
            // above.
            null
          } else {
            achievement.imageUrl
          }
        )
        .title(getTitleText(achievement))
        .description(getDescText(achievement))
        .statusText(getStatusText(achievement))
        .background(getBackgroundDrawable(achievement))
        .highlight(achievement.id in idsShownWithHighlight)
        .sublistType(achievement.status.getSublistType())
        .posInSublist(index - sublistFirstItemMap.getOrDefault(index, 0))
        .opacity(if (data.offline) assets.offlineOpacity else 1F)
        .renderCompletionListener(object : RenderCompletionListener {
          // Each card reports the end of its render, with the reason, to RenderCompletionHandler
          // using this controller's context.
          override fun onRenderEnded(reason: RenderCompletionReason) {
            RenderCompletionHandler.reportRenderEnded(context, reason)
          }
        })
        .addTo(this)
    }
  }

  companion object {
    @JvmField
    var flowState = 5932

    /**
     * A new sublist starts whenever the status's runtime class changes, so two unlocked items with
     * different dates stay together. For statuses [U, U, L, L, U], the result is {0:0, 1:0, 2:2,
     * 3:2, 4:4}.
     */
    internal fun buildSublistFirstItemIndexMap(
      achievements: List<Achievement>
    ): Map<Int, Int> = LinkedHashMap<Int, Int>().apply {
      var prevStatus: AchievementStatus? = null
      var firstItemIndex = 0
      achievements.forEachIndexed { index, achievement ->
        if (prevStatus == null || achievement.status::class != prevStatus!!::class) {
          firstItemIndex = index
        }
        put(index, firstItemIndex)
        prevStatus = achievement.status
      }
    }

    /**
     * Walking from the last index backwards, the first index seen for each sublist start is that
     * sublist's last item. The width is (last − first + 1) × widthPerCard.
     */
    internal fun buildSublistTotalWidthMap(
      achievements: List<Achievement>,
      indexToFirstItemInSublist: Map<Int, Int>,
      widthPerCard: Int
    ): Map<SublistType, Int> = LinkedHashMap<SublistType, Int>().apply {
      var prevFirstItemIndex: Int? = null
      var ix = achievements.size - 1
      while (ix >= 0) {
        indexToFirstItemInSublist[ix]?.let { firstItemIndex ->
          if (prevFirstItemIndex == null || prevFirstItemIndex != firstItemIndex) {
            prevFirstItemIndex = firstItemIndex
            val sublistWidth = (ix - firstItemIndex + 1) * widthPerCard
            val sublistType = achievements[ix].status.getSublistType()
            // Keys are sublist types, so two sublists of the same type overwrite each other, and
            // the earlier one wins because it is reached later. For [U, U, L, L, U] with card
            // width w, the result is U→2w and L→2w.
            put(sublistType, sublistWidth)
          }
        }
        ix--
      }
    }

    internal fun getAllAchievementsUpToTheLastOfRecentOnes(
      recentAchievementIds: Set<String>? = null,
      achievements: List<Achievement>
    ): Set<String> {
      return if (recentAchievementIds == null) {
        emptySet<String>()
      } else {
        LinkedHashSet<String>().apply {
          var foundRecent = false
          // Scanning from the end, everything from the last recent match back to the start is
          // added.
          for (achievement in achievements.reversed()) {
            if (foundRecent || achievement.id in recentAchievementIds) {
              add(achievement.id)
              foundRecent = true
            }
          }
        }
      }
    }
  }
}

/**
 * Only a TypedStatus that reports itself hidden counts as hidden, and any other status kind is
 * treated as visible.
 */
private fun Achievement.isHidden(): Boolean =
  status.let { it is AchievementStatus.TypedStatus && it.isHidden() }
