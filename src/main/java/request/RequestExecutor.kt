package request

import app.msl.CertificateHolder
import json.JsonObject2
import java.net.HttpURLConnection
import java.net.URL

/** Sends the MSL agent's request data to the MSL server and reads its JSON answer. */
class RequestExecutor(val session: CertificateHolder) {

    /** Sends to the MSL server address that the network settings give. */
    fun execute(request: JsonObject2, headers: List<Pair<String, String>>): JsonObject2 =
        post(session.environment.urlBuilder.buildUrl(), request, headers)

    /** Sends to the address the server named. */
    fun execute(url: String?, request: JsonObject2, headers: List<Pair<String, String>>): JsonObject2 =
        post(URL(url), request, headers)

    private fun post(url: URL, request: JsonObject2, headers: List<Pair<String, String>>): JsonObject2 {
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            for ((name, value) in headers) {
                connection.setRequestProperty(name, value)
            }
            connection.outputStream.use { it.write(request.toString().toByteArray(Charsets.UTF_8)) }
            val text = connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
            return JsonObject2(text)
        } finally {
            connection.disconnect()
        }
    }
}
