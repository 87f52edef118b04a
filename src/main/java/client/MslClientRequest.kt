package client

import mslcall.CacheResponse

/** The answer to a client-logging MSL request: the body and the response headers. */
class MslClientRequest(body: ByteArray, headers: Map<String, List<String>>) : CacheResponse(body, headers)
