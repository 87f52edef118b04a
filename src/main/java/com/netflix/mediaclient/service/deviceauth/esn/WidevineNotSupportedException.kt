package com.netflix.mediaclient.service.deviceauth.esn

/** The device offers no Widevine DRM. */
class WidevineNotSupportedException(message: String?) : Exception(message)
