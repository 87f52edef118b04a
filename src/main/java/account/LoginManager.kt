/*
 * Starts the login-configuration fetch and routes its outcome to the session navigator. refresh
 * launches a LoginConfigCoroutine on the IO dispatcher with this manager. handleLoginConfig calls
 * navigator.authorized only when both the configuration and the countries are present, and calls
 * authorizationFailed otherwise. The companion's decodeString, used by every class here, XORs each
 * character with a key table that is built once and shared.
 */
package account

import android.content.Context
import app.lifecycle.ErrorCodes2
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserSessionNavigator
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginManager(
    context: Context,
    graphQLRepository: GraphQLRepository,
    navigator: UserSessionNavigator
) {
    val graphQLRepository: GraphQLRepository = graphQLRepository
    val navigator: UserSessionNavigator = navigator

    companion object {
        const val zero = 0

        /**
         * Cached key table, created on the first decodeString call and reused by all later calls.
         */
        @JvmField
        var decodeTable: CharArray? = null

        /**
         * Decodes a string masked with a fixed key table; the table is built on first use.
         */
        @JvmStatic
        fun decodeString(value: String): String {
            if (decodeTable == null) {
                decodeTable = CharArray(32767)
                var key = 3
                for (i in 0 until 32767) {
                    // The key is always in 0..62, because each operand is non-negative for i below
                    // 32767 and the sum is taken modulo 63.
                    key = (key + (key xor i) + 14) % 63
                    decodeTable!![i] = key.toChar()
                }
            }
            val table = decodeTable!!
            val decoded = CharArray(value.length)
            val chars = value.toCharArray()
            // Character i is XORed with table entry i, so inputs longer than 32767 characters
            // would index past the table and throw.
            for (i in 0 until value.length) {
                decoded[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(decoded)
        }
    }

    internal fun handleLoginConfig(data: NgpLoginConfigurationQuery.Data?) {
        // Branches are checked in order. A null data object or a null configuration logs and falls
        // through to the failure call below. Present data with countries returns early, so
        // authorizationFailed is skipped.
        when {
            data == null -> Log.error(decodeString(""), decodeString(""))
            data.ngpLoginConfiguration == null -> Log.error(decodeString(""), decodeString(""))
            else -> {
                Log.info(decodeString(""), decodeString("") + data.ngpLoginConfiguration)
                if (data.countries != null) {
                    navigator.authorized(data)
                    return
                }
                Log.error(decodeString(""), decodeString(""))
            }
        }
        navigator.authorizationFailed(ErrorCodes2.UNKNOWN_FAILURE)
    }

    fun refresh() {
        // Each call creates a new scope with no handle kept, so the launched work cannot be
        // cancelled or awaited from here.
        CoroutineScope(Dispatchers.IO).launch {
            LoginConfigCoroutine(this@LoginManager).run()
        }
    }
}
