/*
 * A Throwable subclass carrying a message and an optional cause.
 */
package com.netflix.mediaclient.service.deviceauth.d

class NoConnectionError : Throwable {
    constructor(message: String) : super(message)

    constructor(message: String, throwable: Throwable) : super(message, throwable)
}
