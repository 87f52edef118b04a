/*
 * Queries the progress slots for one profile and reduces them to a ListResult of slot client ids.
 * fetch runs a no-argument query with id as the profile GUID and passes the slots field to
 * toResult. Any exception becomes an error status, reported with the logger's session id, together
 * with an empty list. The companion also holds decodeString, whose key table is shared and built
 * on first use.
 */
package app.graphql.result

import app.zenvadex.ZenvaDexEventSink
import app.zenvadex.ZenvaDexLogger
import app.sync2.SyncStatus
import zenvadex.ErrorFactory
import com.netflix.mediaclient.service.user.UserAgent
import app.graphql2.NoArgsQuery2
import app.graphql2.ProgressSlotsData
import app.graphql2.SlotSnapshot2

class ListQueryTask(
    val agent: UserAgent,
    val id: String,
    val config: ZenvaDexEventSink
) {
    suspend fun fetch(): ListResult {
        val listQuery = NoArgsQuery2()
        return try {
            toResult(
                (agent.getGraphQLRepository().query(
                    listQuery,
                    profileGuid = id
                )
                    .data as ProgressSlotsData?)?.slots
            )
        } catch (e: Exception) {
            ListResult(
                ErrorFactory.statusFromException(e).also {
                    ErrorFactory.reportError(
                        e.message,
                        it,
                        (config as ZenvaDexLogger).sessionId,
                        e
                    )
                },
                emptyList()
            )
        }
    }

    companion object Query {
        /**
         * Shared across all callers; it stays null until the first decodeString call fills it.
         */
        @JvmField
        var keyTable: CharArray? = null

        /**
         * A null list gives INVALID_RESPONSE; otherwise the result is SUCCESS with the ids in list
         * order. A null entry throws at the !!, and when toResult is called from fetch that
         * exception is caught there and turned into an error status.
         */
        @JvmStatic
        fun toResult(list: List<SlotSnapshot2?>?): ListResult {
            if (list == null) {
                return  ListResult(SyncStatus.INVALID_RESPONSE, emptyList())
            }
            return ListResult(
                SyncStatus.SUCCESS,
                ArrayList<String>(list.size).apply {
                    for (currentSnapshot in list) {
                        add(currentSnapshot!!.slotClientId)
                    }
                }
            )
        }

        // XOR-decodes an obfuscated string against a lazily built key table.
        @JvmStatic
        fun decodeString(data: String): String {
            // Inputs may be at most 32767 characters long, because character i is XORed with table
            // entry i.
            var cipherTable = keyTable
            if (cipherTable == null) {
                cipherTable = CharArray(32767)
                keyTable = cipherTable
                var key = 3
                for (index in 0 until 32767) {
                    key = (key + (key xor index) + 103) % 63
                    cipherTable[index] = key.toChar()
                }
            }
            val charArray = CharArray(data.length)
            val source = data.toCharArray()
            for (index in data.indices) {
                charArray[index] = (source[index].code xor cipherTable[index].code).toChar()
            }
            return String(charArray)
        }
    }

}
