/*
 * Maps enums to ints and back. The resource location type uses ordinals, so reordering that enum
 * changes its ints, and an out-of-range index throws.
 */
package com.netflix.games.achievements.db

class AuthFailureError {
    fun networkErrorCode(e: NetworkError): Int = e.AuthFailureError()
    fun resourceLocationTypeAt(i: Int): `Request$ResourceLocationType` = `Request$ResourceLocationType`.values()[i]
    fun ordinalOf(type: `Request$ResourceLocationType`): Int = type.ordinal
    fun networkErrorAt(i: Int): NetworkError = NetworkError.AuthFailureError.ParseError()[i] as NetworkError
}
