/*
 * Holds an optional track id and an optional feature string, with value equality and hashing over
 * both. toString uses labels loaded into the companion at class initialization.
 */
package app.graphql

import app.codec.StringCodec.appendChar

class TrackFeature2(
  val trackId: Int?

  ,
  val feature: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackFeature2) return false
        if (trackId != other.trackId) return false
        if (feature != other.feature) return false
        return true
    }

    override fun hashCode(): Int {
        // trackId is nullable, so this call resolves to the null-safe hashCode extension, which
        // returns 0 for null. A trackId of 5 with a null feature gives 5*31 = 155.
        var h = trackId.hashCode()
        h = 31 * h + (feature?.hashCode() ?: 0)
        return h
    }

    override fun toString(): String {
        return appendChar(StringBuilder(toStringPrefix)
        .append(trackId)
        .append(toStringSuffix),
feature,
')'
        )
    }
  companion object {
    private lateinit var toStringSuffix: String
    private lateinit var toStringPrefix: String
    @JvmStatic
    fun initStrings(reinit: Boolean = false) {
        if (reinit) initStrings(false)
        toStringSuffix = StringDecoder2.decryptString("")
        toStringPrefix = StringDecoder2.decryptString("")
    }
    init { initStrings() }
  }
}
