package com.netflix.games

import android.content.Context

import app.context.AppContextHolder
import app.access.AccessListener
import app.access.GameServices

import com.netflix.games.messaging.deeplinks.DeepLinksApi
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.performance.crashreporting.CrashReportingApi
import com.netflix.games.performance.telemetry.TelemetryApi
import com.netflix.games.player.access.AccessApi
import com.netflix.games.player.profiles.ProfilesApi
import com.netflix.games.progression.achievements.AchievementsApi
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import com.netflix.games.progression.stats.StatsApi
import com.netflix.games.social.SocialApi
import com.netflix.games.storage.blobs.BlobStoreApi

public class NetflixGames private constructor(context: Context) {
    private val dependencyGraph: GameServices

    init {
        _init()
        dependencyGraph = GameServices(context)
    }

    // Starts the dependency graph only the first time an instance is handed out.
    private fun init() {
        val dependencyGraph = this.dependencyGraph
        if (!dependencyGraph.started.getAndSet(true)) {
            val listener = AccessListener(dependencyGraph)
            dependencyGraph.initializer.addListener(listener)
            dependencyGraph.initializer.start()
        }
    }

    public companion object {
        /**
         * The version of the Netflix Games SDK.
         */
        public const val SDK_VERSION: String = ""
        @Volatile
        private var INSTANCE: NetflixGames? = null

        @JvmStatic
        private external fun _init()

        @Synchronized
        @JvmStatic
        public fun getInstance(): NetflixGames {
            val instance = getInstanceInternal()
            instance.init()
            return instance
        }

        @Synchronized
        @JvmStatic
        internal fun getInstanceInternal(): NetflixGames {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: NetflixGames(AppContextHolder.application).also {
                    INSTANCE = it
                }
            }
        }

        @JvmField
        public var decodeKey: CharArray? = null

        // Strings are XORed against a fixed key table that is built on first use.
        @JvmStatic
        public fun decodeString(s: String): String {
            if (decodeKey == null) {
                decodeKey = CharArray(0x7FFF)

                var i = 3
                for (keyIdx in decodeKey!!.indices) {
                    i = (i + (keyIdx xor i) + 62) % 63
                    decodeKey!![keyIdx] = i.toChar()
                }
            }

            val keyTable = decodeKey!!

            val result = CharArray(s.length)
            val sToCharArray = s.toCharArray()
            for (i in s.indices) {
                result[i] += keyTable[i].toInt() xor sToCharArray[i].toInt()
            }
            return String(result)
        }
    }

    /**
     * Access APIs.
     */
    public external fun getAccessApi(): AccessApi

    /**
     * Social APIs for facilitating social features.
     */
    public external fun getSocialApi(): SocialApi

    /**
     * Deep Links APIs for facilitating deep links.
     */
    public external fun getDeepLinksApi(): DeepLinksApi

    /**
     * Achievements APIs for facilitating achievements.
     */
    public external fun getAchievementApi(): AchievementsApi

    /**
     * Leaderboards APIs for facilitating leaderboards.
     */
    public external fun getLeaderboardsApi(): LeaderboardsApi

    /**
     * BlobStore APIs for storing and retrieving data.
     */
    public external fun getBlobStoreApi(): BlobStoreApi

    /**
     * Notifications APIs.
     */
    public external fun getNotificationsApi(): NotificationsApi

    /**
     * Profiles APIs for profile management.
     */
    public external fun getProfilesApi(): ProfilesApi

    /**
     * Stats APIs for collecting and interacting with game statistics.
     */
    public external fun getStatsApi(): StatsApi

    /**
     * Telemetry APIs.
     */
    public external fun getTelemetryApi(): TelemetryApi

    /**
     * Crash Reporting APIs for crash reporting.
     */
    public external fun getCrashReportingApi(): CrashReportingApi
}
