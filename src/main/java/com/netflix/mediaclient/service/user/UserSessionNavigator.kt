package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * Told where the sign-in goes next once its configuration has loaded: on with the configuration,
 * or to the failure with its status.
 */
interface UserSessionNavigator {
    fun authorized(data: NgpLoginConfigurationQuery.Data)

    fun authorizationFailed(status: Status)
}
