package com.netflix.nfgsdk.internal.stats.d

import com.netflix.android.api.stats.Stats

/**
 * The stat submission workflow: ParseError() submits the stats and gives one result per stat.
 */
interface JSONException {
    fun ParseError(): List<Stats.SubmitStatResult>
}
