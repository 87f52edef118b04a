package mslcall

/** The answer to an MSL request: the decrypted body and the response headers. */
open class CacheResponse(
    @JvmField val body: ByteArray,
    @JvmField val headers: Map<String, List<String>>
)
