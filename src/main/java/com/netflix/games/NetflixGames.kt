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
            dependencyGraph.initializer.registerCallback(listener)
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

        // Nothing to prepare before the graph is built.
        @JvmStatic
        private fun _init() {
        }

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
                INSTANCE ?: NetflixGames(AppContextHolder.appContext!!).also {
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
    public fun getAccessApi(): AccessApi = dependencyGraph.accessLazy.value

    /**
     * Social APIs for facilitating social features.
     */
    public fun getSocialApi(): SocialApi = object : SocialApi {}

    /**
     * Deep Links APIs for facilitating deep links.
     */
    public fun getDeepLinksApi(): DeepLinksApi = dependencyGraph.deepLinksLazy.value

    /**
     * Achievements APIs for facilitating achievements.
     */
    public fun getAchievementApi(): AchievementsApi = dependencyGraph.achievementsLazy.value

    /**
     * Leaderboards APIs for facilitating leaderboards.
     */
    public fun getLeaderboardsApi(): LeaderboardsApi = dependencyGraph.leaderboardsLazy.value

    /**
     * BlobStore APIs for storing and retrieving data.
     */
    public fun getBlobStoreApi(): BlobStoreApi = dependencyGraph.storeLazy.value

    /**
     * Notifications APIs.
     */
    public fun getNotificationsApi(): NotificationsApi = dependencyGraph.notificationsLazy.value

    /**
     * Profiles APIs for profile management.
     */
    public fun getProfilesApi(): ProfilesApi = dependencyGraph.profilesLazy.value

    /**
     * Stats APIs for collecting and interacting with game statistics.
     */
    public fun getStatsApi(): StatsApi = dependencyGraph.storageLazy.value

    /**
     * Telemetry APIs.
     */
    public fun getTelemetryApi(): TelemetryApi = dependencyGraph.telemetryClientLazy.value

    /**
     * Crash Reporting APIs for crash reporting.
     */
    public fun getCrashReportingApi(): CrashReportingApi = dependencyGraph.crashReportingLazy.value
}
