package com.netflix.mediaclient.servicemgr.interface_.user

/** The signed-in account: its owner's guid and profile name. */
interface User {
    fun getUserGuid(): String?

    fun getProfileName(): String?
}
