package app.token

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import app.graphql2.AutoLoginTokenData
import app.graphql2.NgpMutation

class TokenFetcher(
    private val userAgent: UserAgent
) {
    private val tokenRequest = NgpMutation()

    suspend fun fetchToken(): StatusToken {
        var response: ApolloResponse<AutoLoginTokenData>? = null
        try {
            response = userAgent.getGraphQLRepository().mutate(tokenRequest)
            val token = response.dataAssertNoErrors.createAutoLoginToken
            return if (token != null && !token.isBlank()) StatusToken(TokenStatus.SUCCESS, token)
            else StatusToken(TokenStatus.MISSING, null)
        } catch (e: ApolloException) {
            val message = decodeString("") + e.localizedMessage
            Log.error(decodeString(""), message)
            val status = when {
                e is ApolloNetworkException -> TokenStatus.NETWORK_ERROR
                (response?.errors?.any { it.extensions?.get(decodeString("")) == decodeString("") } == true) -> TokenStatus.SERVER_ERROR
                else -> TokenStatus.UNKNOWN_ERROR
            }
            return StatusToken(status, null)
        }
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
                    key = (key + (key xor index) + 33) % 63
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
