/*
 * Converts GraphQL account fragments into the profile and account models of the leafs package.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.webclient.model.leafs.AuthFailureError
import com.netflix.mediaclient.service.webclient.model.leafs.NetworkError
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import kotlin.jvm.JvmStatic
import unnamed._u6e8u6e6u6e4

object ParseError {
    @JvmStatic
    fun List<com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields.Profile>.toUserProfiles(): List<UserProfile> {
        // Maps in list order, with one AuthFailureError per element built through its fragment
        // constructor. An empty list gives an empty list.
        return this.map {
            AuthFailureError(it.NetworkError())
        }
    }

    @JvmStatic
    fun com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields.toAccountData(): NetworkError {
        // The fragment's JSONException() value becomes the owner guid and AuthFailureError()
        // supplies the profile list. The result is logged through NetworkError.toString before it
        // is returned.
        return NetworkError(this.JSONException(), this.AuthFailureError())
            .also {
                Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(7796), "toAccountData:: $it")
            }
    }
}
