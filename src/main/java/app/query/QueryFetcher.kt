package app.query

import app.graphql.input.ServiceRegistry
import app.login.AuthCodeRequest
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import app.graphql2.Mutation2
import app.graphql2.VendAuthorizationData

class QueryFetcher(
    private val repository: GraphQLRepository,
    private val errorLogger: AuthCodeRequest
) {
    private val queryRequest = Mutation2()

    suspend fun fetch(): NetflixResult<String> {
        return try {
            repository.mutate(queryRequest).dataAssertNoErrors.toNetflixResult()
        } catch (e: Exception) {
            val code = (if (e is ApolloNetworkException) -7 else -1)
            errorLogger.logError(code, e.message, e.stackTraceToString())
            NetflixResult.withError(code, e.message)
        }
    }

    fun VendAuthorizationData.toNetflixResult(): NetflixResult<String> {
        return when (authorizationCode.typename) {
            ServiceRegistry.currentService.name -> {
                val data = authorizationCode.onNGPVendPlayerAuthorizationCodeSuccess?.code
                return if (data != null) {
                    NetflixResult.withData(data)
                } else {
                    val mtype = -1
                    errorLogger.logError(mtype, decodeString(""), null)
                    NetflixResult.withError(mtype, decodeString(""))
                }
            }

            else -> {
                val mtype = -1
                val message = authorizationCode.onNGPVendPlayerAuthorizationCodeError?.description ?: decodeString("")
                errorLogger.logError(mtype, message, null)
                NetflixResult.withError(mtype, message)
            }
        }
    }

    companion object {
        @JvmField
        var keyTable: CharArray? = null

        @JvmField
        var scrambleState = 9268

        // XOR-decodes an encoded string with a key table built on first use
        @JvmStatic
        fun decodeString(encoded: String): String {
            if (keyTable == null) {
                val table = CharArray(32767)
                keyTable = table
                var key = 3
                var index = 0
                while (index < 32767) {
                    key = (key + (key xor index) + 55) % 63
                    table[index] = key.toChar()
                    index++
                    // never entered while scrambleState keeps its initial value
                    if ((scrambleState xor 0x2434) != 0) {
                        while (true) {
                            val state = scrambleState
                            when (state + 39) {
                                20 -> scrambleState = (state + state) * 48
                                23 -> break
                                141 -> {}
                                158 -> scrambleState = state shr 63
                                else -> continue
                            }
                            scrambleState += state
                            break
                        }
                        while (true) {
                            scrambleState = scrambleState shr 91
                        }
                    }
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
