package com.netflix.mediaclient.service.user

import app.lifecycle.ErrorCodes2
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * Relays the sign-in configuration to the caller: OK with the data, or the failure status with no
 * data.
 */
class HandleCompanion(
    private val callback: GameUserManager.LoginConfigCallback?,
) : UserAgent.NgpLoginConfigCallback {
    override fun onLoginConfigSuccess(data: NgpLoginConfigurationQuery.Data) {
        callback?.onLoginConfigComplete(ErrorCodes2.OK, data)
    }

    override fun onLoginConfigFail(status: Status) {
        callback?.onLoginConfigComplete(status, null)
    }
}
