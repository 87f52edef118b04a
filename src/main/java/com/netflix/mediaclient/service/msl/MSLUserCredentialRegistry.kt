package com.netflix.mediaclient.service.msl

import credential.CredentialSource

/** The user an MSL request is sent for, and the credentials that authenticate that user. */
interface MSLUserCredentialRegistry {
    fun getUserId(): String?

    fun getCredentials(): CredentialSource?
}
