/*
 * Fans one platform data string out to three handler singletons through the shared
 * JSONException.instance. The nullable context, database, dataSource and errorReporter pass
 * through unchanged.
 */
package com.netflix.games.achievements.a

import android.content.Context
import com.netflix.games.achievements.db.NoConnectionError

object JSONException {
    val instance = ParseError()

    class ParseError {
        /**
         * Passes the data to the three handlers in order; does nothing when it is null.
         */
        suspend fun report(
            data: String?,
            context: Context?,
            database: NoConnectionError?,
            dataSource: com.netflix.games.achievements.d.JSONException?,
            errorReporter: com.netflix.games.achievements.e.NoConnectionError?
        ) {
            val platformData : String =  data ?: return
            // Only check gets the context, and only the later two get errorReporter.
            NetworkError.instance.check(platformData, context, database, dataSource)
            AuthFailureError.instance.handle(platformData,  database, dataSource, errorReporter)
            // Fully qualified because, inside this nested class, a bare ParseError would resolve
            // to itself and not to the package-level handler.
            com.netflix.games.achievements.a.ParseError.instance.store(platformData, database, dataSource, errorReporter)
        }
    }
}
