/*
 * Pairs a fetch status with account data, null on any failure.
 */
package account

import com.netflix.mediaclient.StatusCode
import profile.ProfileList

data class AccountStatusResult(
    val statusCode: StatusCode,
    val accountData: ProfileList?,
)
