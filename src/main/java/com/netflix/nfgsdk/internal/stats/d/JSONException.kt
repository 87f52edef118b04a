package com.netflix.nfgsdk.internal.stats.d

import com.netflix.android.api.stats.Stats

/**
 * The stat submission workflow: submitStats() submits the stats and gives one result per stat.
 */
interface JSONException {
    fun submitStats(): List<Stats.SubmitStatResult>
}
