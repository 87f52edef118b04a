/*
 * Holds one country's identifier, dialing code and display name; Gson maps JSON keys through
 * SerializedName, and Serializable lets instances travel in bundles.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PhoneCode(
    @SerializedName("id") val id: String,
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String
) : Serializable {


    val formattedCountryCode: String
        get() {
            return when {
                code.contains("") -> code
                else -> "" + code
            }
        }
}
