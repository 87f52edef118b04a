/*
 * Runs a GraphQL mutation on the IO dispatcher that sends a device value, the OS release, a
 * context value and an install state, then passes any returned allocations to the callback, which
 * defaults to AllocationLogger. The constructor lambdas supply the first install, last update and
 * stored update times, so the package manager and stored value can be replaced. serverStatus saves
 * the current update time as it runs, so each fetch compares against the previous run's value. Any
 * exception is logged and swallowed.
 */
package com.netflix.nfgsdk.internal.j

import android.content.Context
import android.os.Build
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ParseError
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.SyntheticAllocationsMutation
import com.netflix.nfgsdk.internal.graphql.data.b.Operation
import com.netflix.nfgsdk.internal.graphql.data.b.ServerError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed._u6e8u6e6u6e4

internal class SyntheticAllocationFetcher(
    private val context: Context,
    private val client: GraphQLRepository,
    private val callback: (List<SyntheticAllocationsMutation.NoConnectionError>) -> Unit = AllocationLogger::sendAllocationsContext,
    private val firstInstallTime: () -> Long = { context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime },
    private val lastUpdateTime: () -> Long = { context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime },
    private val storedUpdateTime: () -> Long = { AppPreferences.getLong(context, _u6e8u6e6u6e4.`_۟ۦۥ`(9379), 0L) },
) {

    // The Int result is just the value of the Log call that ends the try or catch block; the
    // allocations are never returned.
    suspend fun fetch(): Int = withContext(Dispatchers.IO) {
        val tag = _u6e8u6e6u6e4.`_۟ۦۥ`(9378)
        try {
            Log.debug(tag, "Starting synthetic allocation.")
            // Arguments are built in this order before being handed to the operation.
            val deviceValue = Optional.Present(ParseError.JSONException())
            val status = Optional.Present(serverStatus())
            val osVersion = Optional.Present(Build.VERSION.RELEASE)
            val contextValue = Optional.Present(ParseError.AuthFailureError(context))
            val mutation = SyntheticAllocationsMutation(Operation(contextValue, status, osVersion, deviceValue))
            val response = client.mutate(mutation)
            // Apollo's dataAssertNoErrors throws when the response carries errors or no data, so
            // those cases reach the catch block and skip the callback.
            val allocations = response.dataAssertNoErrors.JSONException()
            if (allocations != null) {
                callback(allocations)
            }
            Log.debug(tag, "Synthetic Allocations Fetch - End")
        } catch (e: Exception) {
            Log.debugFormat(tag, "Failed to fetch Synthetic Allocations.", e)
        }
    }

    // Stores the current update time and derives the install state from the previous one.
    private fun serverStatus(): ServerError {
        val installTime = firstInstallTime()
        val updateTime = lastUpdateTime()
        val storedTime = storedUpdateTime()
        // The stored time was already read on the line above, so the comparison below uses the
        // previous run's value, not the one written here.
        AppPreferences.putLong(context, _u6e8u6e6u6e4.`_۟ۦۥ`(9379), updateTime)
        // For example, install 1000, update 1000 and stored 0 gives ParseError; update 2000 with
        // stored 1000 gives JSONException; update 2000 with stored 2000 gives NetworkError.
        return if (updateTime == installTime && storedTime <= 0L) {
            ServerError.ParseError
        } else if (updateTime > storedTime) {
            ServerError.JSONException
        } else {
            ServerError.NetworkError
        }
    }
}
