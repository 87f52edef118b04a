package dispatch

import android.content.Context
import network.dispatch.DispatchSettingsProvider

/**
 * The request-dispatch settings that the platform hands its network agent: those of the app's
 * context.
 */
class AchievementItem(override val context: Context) : DispatchSettingsProvider
