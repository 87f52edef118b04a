package com.netflix.mediaclient.service.user

import app.graphql.input.ConfigRegistryHolder

/**
 * Maps a sign-in's login type to the raw value of the login mutation's type variable; a type with
 * no schema constant gets the unknown one.
 */
object LoginTypeMapper {
    @JvmStatic
    fun toRawValue(type: Int): String? =
        (ConfigRegistryHolder.entries.getOrNull(type) ?: ConfigRegistryHolder.UNKNOWN).rawValue
}
