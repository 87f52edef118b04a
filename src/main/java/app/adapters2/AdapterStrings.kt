package app.adapters2

/*
 * String decoder shared by the response adapters of this package: the strings it is given come
 * out unchanged. decodeKey and decoderState are the decoder states the adapters set before decoding.
 */

@JvmField
var decodeKey: Int = 0

@JvmField
var decoderState: Int = 0

fun decodeString(str: String): String = str

fun decode(str: String): String = str
