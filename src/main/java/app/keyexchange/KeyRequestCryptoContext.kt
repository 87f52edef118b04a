package app.keyexchange

/** The key request a DRM-backed MSL session creates its session keys for; handed on to the DRM session as it is. */
interface KeyRequestCryptoContext
