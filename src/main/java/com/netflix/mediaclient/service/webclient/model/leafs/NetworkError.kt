/*
 * Groups an owner guid with that account's profiles. The raw fragments are converted to
 * UserProfile objects once, at construction. The first primary profile, if one exists, supplies
 * the guid and name for user.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.service.webclient.model.leafs.game.ParseError.toUserProfiles
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields.Profile

/**
 * Simple object to hold account data
 */
class NetworkError(val ownerGuid: String, private val profiles: List<Profile>) {
    /**
     * Returns a list of all user profiles
     *
     * @return a list of [UserProfile]
     */
    val userProfiles: List<UserProfile> = profiles.toUserProfiles()

    /**
     * Simple object to represent a user with a name and a guid
     */
    val user: ParseError? = findPrimaryProfile()?.let {
        // user is declared after userProfiles so that userProfiles is already initialized when
        // findPrimaryProfile reads it. Swapping the two declarations would make this initializer
        // read an uninitialized list.
        ParseError(it.profileGuid, it.profileName)
    }

    /**
     * Returns the first profile flagged as primary in list order, or null when the list is empty
     * or none is primary.
     */
    fun findPrimaryProfile(): UserProfile? {
        if (userProfiles.isNotEmpty()) {
            for (userProfile in userProfiles) {
                if (userProfile.isPrimaryProfile) {
                    return userProfile
                }
            }
        }
        return null
    }

    override fun toString(): String {
        val string = StringBuilder()
            .append("AccountData{")
            .append("ownerGuid=").append('\'').append(ownerGuid).append('\'')
            .append(", user=").append(user)
            .append(", userProfiles=").append("[\n")
        // Each profile is appended through its own toString on a separate line, so the output
        // embeds every profile's JSON.
        userProfiles.forEach {
            string.append("$it,\n")
        }
        string.append("]}")
        return string.toString()
    }
}
