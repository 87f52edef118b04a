/*
 * Sends an Apollo HttpRequest through a Volley request base class and passes results to an
 * optional ResponseListener. At construction it copies the Apollo headers into getHeaders() and
 * reads a cache-bypass flag from them. getPostBody reads the body text through getQuery, and the
 * result goes to the callback through parseResponse or handleServiceError. Companion xorString
 * decodes the string constants this class uses.
 */
package com.netflix.nfgsdk.internal.graphql.impl.request

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msl.volley.GraphQLMSLVolleyRequest
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import network.dispatch.NullResponse
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource
import org.json.JSONObject
import app.lifecycle.StatusErrorWithMessage
import java.io.IOException

class NetflixApolloMslVolleyRequest(
    val request: HttpRequest,
    callback: ResponseListener?
) : GraphQLMSLVolleyRequest<String>() {

    val callback: ResponseListener? = callback
    val bypassCache: Boolean

    init {
        copyHeadersToMap()
        bypassCache = parseBypassCacheHeader(request.headers)
    }

    override fun shouldBypassCache() = bypassCache

    fun copyHeadersToMap() {
        request.headers.forEach { header -> getHeaders()[header.name] = header.value }
    }

    /**
     * Gives true only when the first header with the matching name has a value that
     * String.toBoolean accepts, meaning "true" in any case. A missing header or any other value
     * gives false.
     */
    fun parseBypassCacheHeader(headers: List<HttpHeader>): Boolean {
        return headers.firstOrNull {
            it.name == xorString("")
        }?.value?.toBoolean() ?: false
    }

    override fun parseResponse(responseText: String?): String? {
        Log.e(xorString(""), xorString("") + responseText)
        // Always reports code 200 and the request's own headers, and turns the text into an okio
        // BufferedSource through OkHttp's toResponseBody.
        callback?.onResponse(200, request.headers, responseText!!.toResponseBody().source())
        return responseText
    }

    public override fun onEmptyResponse() {
        // ignore
    }

    public override fun handleResponse(response: Any?) { }

    public override fun getRequestTag(): Any = NullResponse.TAG

    /**
     * Parses the query text as a JSON object and serializes it again, so a body that is not a JSON
     * object makes JSONObject throw.
     */
    override fun getPostBody(): String = JSONObject(getQuery()).toString()

    /**
     * Each call writes the request body into a fresh okio Buffer and reads it back as UTF-8. A
     * null body throws IllegalStateException.
     */
    override fun getQuery(): String {
        val buffer = Buffer()
        request.body?.writeTo(buffer)
            ?: throw IllegalStateException(xorString(""))
        val bodyText = buffer.readUtf8()
        Log.e(xorString(""), xorString("") + bodyText)
        return bodyText
    }

    /**
     * When status.message is null, the error text is a decoded prefix followed by the status code.
     */
    override fun handleServiceError(status: StatusErrorWithMessage) {
        callback?.onFailure(IOException(
            StatusCodeError(
                status.statusCode,
                status.message ?: xorString("") + status.statusCode
            )
        ))
    }

    interface ResponseListener {
        fun onResponse(code: Int, headers: List<HttpHeader>, bodySource: BufferedSource?)
        fun onFailure(ex: IOException)
    }

    companion object Sentinel {
        @JvmField
        var xorKeyTable: CharArray? = null

        // Decodes a string by XOR-ing it with a lazily generated key table.
        @JvmStatic
        fun xorString(str: String): String {
            val key = xorKeyTable ?: run {
                val newKey = CharArray(32767).apply {
                    var temp = 3
                    for (i in indices) {
                        temp = (temp + (temp xor i) + 21) % 63
                        this[i] = temp.toChar()
                    }
                }.also { xorKeyTable = it }
                newKey
            }
            val output = CharArray(str.length)
            val input = str.toCharArray()
            for (i in str.indices) {
                output[i] += input[i].code xor key[i].code
            }
            return String(output)
        }
    }
}
