package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import credential.CredentialSource

/** The MSL user of one known profile: requests go out with the user tokens stored for it. */
class ProfileCredentialRegistry(private val profileGuid: String?) : MSLUserCredentialRegistry {
    override fun getUserId(): String? = profileGuid

    override fun getCredentials(): CredentialSource? = null
}
