package credentials

import credential.CredentialSource

/** The user authentication an MSL request is sent with after a profile switch: the switched profile's token pair. */
class ProfileFetchRequest(val keyPair: String, val certificate: String) : CredentialSource
