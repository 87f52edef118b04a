/*
 * Turns a list of string maps into PhoneCode objects, one per map, substituting an empty string
 * for any key a map lacks.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import java.io.Serializable

class PhoneCodesData(phoneCodeData: List<Map<String, String>>) : Serializable {
    val phoneCodes: List<PhoneCode> = phoneCodeData.map {
        PhoneCode(
            id = it[CountryAdapter.decodeString("")] ?: "",
            code = it[CountryAdapter.decodeString("")] ?: "",
            name = it[CountryAdapter.decodeString("")] ?: ""
        )
    }
}
