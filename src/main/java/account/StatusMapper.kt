package account

import app.graphql.input.BooleanFieldType
import app.graphql2.ErrorMessage
import app.lifecycle.StatusErrorWithMessage
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status

/**
 * Maps the cause of a refused sign-in to the status reported for it. The schema's causes are not in
 * the tree (BooleanFieldType holds only its default), so every cause gets the unexpected-response
 * status, carrying the server's message when one came.
 */
class StatusMapper {
    fun toStatus(cause: BooleanFieldType, message: ErrorMessage?): Status =
        StatusErrorWithMessage(StatusCode.UNEXPECTED_LOGIN_RESPONSE).also {
            if (message != null) {
                it.message = message.message
            }
        }
}
