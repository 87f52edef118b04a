package com.netflix.mediaclient.ui

import android.app.Activity

/**
 * Keeps which SDK activities are created and started, by name, and the activity that started last.
 */
object NetflixActivityStateManager {
    enum class NetflixActivityName {
        SdkAuthActivity,
        ExternalLinkActivity,
        ProfilesGateActivity,
        AchievementsActivity,
        MenuActivity,
        IdentityActivity,
        SdkErrorActivity
    }

    private val createdActivities = mutableSetOf<NetflixActivityName>()
    private val startedActivities = mutableSetOf<NetflixActivityName>()
    var lastStartedActivityName: String? = null
        private set

    fun onAnyActivityStart(activity: Activity) {
        lastStartedActivityName = activity.javaClass.name
    }

    fun onNetflixActivityCreate(activity: NetflixActivity) {
        createdActivities.add(activity.netflixActivityName)
    }

    fun onNetflixActivityStart(activity: NetflixActivity) {
        startedActivities.add(activity.netflixActivityName)
    }

    fun onNetflixActivityStop(activity: NetflixActivity) {
        startedActivities.remove(activity.netflixActivityName)
    }

    fun onNetflixActivityExplicitFinish(name: NetflixActivityName) {
        createdActivities.remove(name)
        startedActivities.remove(name)
    }

    fun isStarted(name: NetflixActivityName): Boolean = name in startedActivities
}
