/*
 * Starts a background telemetry report when the agent initializes and sets its status without
 * waiting for that work. The IO coroutine builds a reporter from the Android context and the
 * agent's GraphQL repository; any Exception it throws is logged, not rethrown.
 */
package app.agent

import android.content.Context
import app.lifecycle.ErrorCodes2
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLRepositoryImpl
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import telemetry2.TelemetryReporter

class PrefetchAgent(clientContext: PlatformClientContext, pingUrls: List<String>) :
    BaseAgent(clientContext, pingUrls) {

    override val agentName: String = PrefetchCoroutine.decodeString("")

    override fun initialize() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Log.debug(PrefetchCoroutine.logTag, PrefetchCoroutine.logStartMessage)
                val context: Context = this@PrefetchAgent.clientContext.getAndroidContext()
                // The cast throws for any other repository type, and the catch below logs that.
                val config = this@PrefetchAgent.getGraphQLRepository() as GraphQLRepositoryImpl
                val reporter = TelemetryReporter(context, config)
                reporter.reportInBackground()
            } catch (e: Exception) {
                Log.logExceptionFormat(PrefetchCoroutine.logTag, e, PrefetchCoroutine.errorLogMessage)
            }
        }
        // Does not wait for the launched job.
        updateStatus(ErrorCodes2.UNKNOWN)
    }

    companion object
}
