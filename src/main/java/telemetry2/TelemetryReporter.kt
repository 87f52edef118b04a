/*
 * Sends one GraphQL mutation describing the client (name, install state, OS release and app
 * version) and passes the returned test cell allocations to a callback. The secondary constructor
 * supplies the default providers: first install time, last update time and a long read from
 * preferences, plus a callback that adds the allocations to the logger's context. computeState
 * compares those three values and stores the last update time for the next run. reportInBackground
 * runs on the IO dispatcher and logs failures instead of rethrowing them.
 */
package telemetry2

import android.content.Context
import android.os.Build
import com.apollographql.apollo3.api.Optional
import com.netflix.cl.Logger
import com.netflix.cl.model.context.TestAllocations
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.mediaclient.util.AppUtils
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import app.graphql2.SlotInputMutation
import app.graphql2.SyntheticTestsData
import app.graphql2.TestCell
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLRepositoryImpl
import app.graphql.input.ConnectionState
import app.graphql.input.QuadFilters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class TelemetryReporter(
    val context: Context,
    repository: GraphQLRepositoryImpl,
    val onResult: (List<TestCell>) -> Unit,
    val baselineProvider: () -> Long,
    val currentProvider: () -> Long,
    val thresholdProvider: () -> Long
) {
    /**
     * Held under the interface type, so the rest of the class calls only the repository's
     * interface methods.
     */
    val repository: GraphQLRepository = repository

    constructor(context: Context, repository: GraphQLRepositoryImpl) : this(
        context,
        repository,
        { items -> addContextFromItems(items) },
        { loadUsageBytes(context) },
        { loadLastSync(context) },
        { loadStoredValue(context) }
    )

    private companion object {
        lateinit var logTag: String
        lateinit var clientName: String
        lateinit var startMessage: String
        lateinit var completeMessage: String
        lateinit var errorMessage: String

        init {
            initStrings(false)
        }

        fun initStrings(lint: Boolean) {
            if (lint) initStrings(false)
            logTag = StringDecoder.decode("")
            clientName = StringDecoder.decode("")
            startMessage = StringDecoder.decode("")
            completeMessage = StringDecoder.decode("")
            errorMessage = StringDecoder.decode("")
        }

        fun loadUsageBytes(context: Context): Long {
            return AppUtils.getFirstInstallTime(context)
        }

        fun loadLastSync(context: Context): Long {
            return AppUtils.getLastUpdateTime(context)
        }

        // 0 is passed as the fallback used when nothing has been stored under the key yet.
        fun loadStoredValue(context: Context): Long {
            return AppPreferences.getLong(context, StringDecoder.decode(""), 0L)
        }

        // Traced with baseline 100: if now is 100 and the stored value is 0, the result is
        // NEW_INSTALL; if now is 500 and 100 was stored, UPDATED; if now is 500 and 500 was
        // stored, UNCHANGED.
        fun computeState(telemetry: TelemetryReporter): ConnectionState {
            val baseline = telemetry.baselineProvider()
            val now = telemetry.currentProvider()
            val threshold = telemetry.thresholdProvider()

            // Written before the comparison, so the next call compares against this run's last
            // update time, while this call still uses the value read earlier.
            AppPreferences.putLong(telemetry.context, StringDecoder.decode(""), now)

            return when {
                // The first branch wins whenever both hold, so a matching install and update time
                // with nothing stored is never reported as UPDATED.
                now == baseline && threshold <= 0 -> ConnectionState.NEW_INSTALL
                now > threshold -> ConnectionState.UPDATED
                else -> ConnectionState.UNCHANGED
            }
        }

        fun addContextFromItems(items: List<TestCell>) {
            // associate keeps the last cell for a repeated testId.
            val map = items.associate {
                it.testId.toString() to it.cell
            }
            Logger.INSTANCE.addContext(
                TestAllocations(JSONObject(map))
            )
        }
    }

    suspend fun reportInBackground(): Int = withContext(Dispatchers.IO) {
        try {
            Log.debug(logTag, startMessage)

            val clientNameInput = Optional.Present<String?>(clientName)
            val stateInput = Optional.Present<String?>(computeState(this@TelemetryReporter).rawValue)
            val osVersionInput = Optional.Present<String?>(Build.VERSION.RELEASE)
            // If package info is unavailable, the value is null but is still sent as a present
            // input.
            val appVersionInput = Optional.Present(
                AppUtils.getPackageInfo(context)?.let { "${it.versionName} ${it.versionCode}" }
            )

            val input = SlotInputMutation(
                QuadFilters(appVersionInput, stateInput, osVersionInput, clientNameInput)
            )

            (repository
                .mutate(input)
                .dataAssertNoErrors as SyntheticTestsData)
                .allocateSyntheticTests
                ?.let(onResult)

            Log.debug(logTag, completeMessage)
        } catch (error: Throwable) {
            Log.errorFormat(logTag, errorMessage, error)
        }
    }
}
