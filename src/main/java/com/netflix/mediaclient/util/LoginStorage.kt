package com.netflix.mediaclient.util

/** The query parameters that go with an MSL request; none are added by default. */
class LoginStorage : HashMap<String, String>() {
    val store: Map<String, String>
        get() = this
}
