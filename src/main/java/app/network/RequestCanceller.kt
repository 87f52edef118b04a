package app.network

import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest

class RequestCanceller(
    private val request: NetflixApolloMslVolleyRequest
) {
    fun cancelRequest(cause: Throwable?) {
        request.cancel()
    }

    companion object {
        @JvmField
        var keyTable: CharArray? = null

        // XOR-decodes an encoded string with a key table built on first use
        @JvmStatic
        fun decodeString(encoded: String): String {
            if (keyTable == null) {
                val table = CharArray(32767)
                keyTable = table
                var key = 3
                for (index in 0 until 32767) {
                    key = (key + (key xor index) + 118) % 63
                    table[index] = key.toChar()
                }
            }
            val table = keyTable!!
            val source = encoded.toCharArray()
            val decoded = CharArray(encoded.length)
            for (i in encoded.indices) {
                decoded[i] = (source[i].code xor table[i].code).toChar()
            }
            return String(decoded)
        }
    }
}
