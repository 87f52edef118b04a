package mslmessage

import credential.CredentialSource

/** The message of an MSL request: its payload and the user it is sent for. */
class MslRequestContext(
    val payload: ByteArray,
    val userId: String?,
    val credential: CredentialSource?,
)
