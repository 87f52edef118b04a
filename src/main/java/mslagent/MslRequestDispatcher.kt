package mslagent

import app.context3.AuthCallbacks
import mslcall.CacheResponse
import mslcall.MslRequestParams
import mslmessage.MslRequestContext
import java.net.HttpURLConnection
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Sends the MSL requests of a session, each on a thread of its own, to the address of its parameters. */
class MslRequestDispatcher {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    fun dispatch(context: AuthCallbacks, message: MslRequestContext, params: MslRequestParams): Future<CacheResponse> =
        executor.submit<CacheResponse> {
            val connection = params.endpoint.openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.connectTimeout = params.connectionConfig
                connection.readTimeout = params.connectionConfig
                connection.doOutput = true
                for ((name, value) in params.headers) {
                    connection.setRequestProperty(name, value)
                }
                connection.outputStream.use { it.write(message.payload) }
                val body = connection.inputStream.use { it.readBytes() }
                CacheResponse(body, connection.headerFields.filterKeys { it != null }.mapKeys { it.key!! })
            } finally {
                connection.disconnect()
            }
        }
}
