package com.netflix.mediaclient.ui.menu

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected

/** Logs the menu's CL events for the given game play session. */
class MenuCL(val gamePlaySessionId: String?) {
    fun logAchievementsTapped() {
        Logger.INSTANCE.logEvent(Selected(AppView.achievementsList, AppView.netflixGameMenu, CommandValue.SelectCommand, null))
    }

    companion object {
        @JvmStatic
        fun decode(s: String): String = s

        @JvmStatic
        fun decodeString(s: String): String = s

        @JvmStatic
        fun kRt(s: String): String = s
    }
}
