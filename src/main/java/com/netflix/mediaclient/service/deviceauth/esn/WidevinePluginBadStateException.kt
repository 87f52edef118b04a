package com.netflix.mediaclient.service.deviceauth.esn

/** The Widevine plugin reports an unusable state. */
class WidevinePluginBadStateException(message: String?) : Exception(message)
