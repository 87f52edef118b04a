package app.network

import android.content.Context
import com.netflix.android.volley.Request
import com.netflix.android.volley.toolbox.HurlStack
import com.netflix.mediaclient.service.msl.MSLRequest
import mslcall.CacheResponse
import network.dispatch.DispatchSettingsProvider
import org.apache.http.HttpResponse
import org.apache.http.ProtocolVersion
import org.apache.http.entity.ByteArrayEntity
import org.apache.http.message.BasicHeader
import org.apache.http.message.BasicHttpResponse
import org.apache.http.message.BasicStatusLine

/**
 * The HTTP stack of the request queue. MSL requests are not sent by this stack: each is sent as an
 * MSL message by the request itself, and its answer is handed back as a 200 response with the
 * decrypted body and the response headers. Every other request goes out over HttpURLConnection.
 */
class NetworkConfig(
    val context: Context,
    val settings: DispatchSettingsProvider
) : HurlStack() {

    override fun performRequest(request: Request<*>, additionalHeaders: Map<String, String>): HttpResponse {
        if (request !is MSLRequest) {
            return super.performRequest(request, additionalHeaders)
        }
        request.initUrl()
        val mslResponse = request.createMslRequest(HashMap(additionalHeaders)) as CacheResponse
        val response = BasicHttpResponse(BasicStatusLine(ProtocolVersion("HTTP", 1, 1), 200, null))
        response.entity = ByteArrayEntity(mslResponse.body)
        for ((name, values) in mslResponse.headers) {
            response.addHeader(BasicHeader(name, values.joinToString(",")))
        }
        return response
    }
}
