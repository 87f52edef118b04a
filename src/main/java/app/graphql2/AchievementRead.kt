/*
 * Holds one read record of three values, an achievement name, an idempotent key and a read time
 * typed as Any, and compares, hashes and prints it field by field. The companion loads the
 * toString texts when the class is first initialized, so they are set before toString reads them.
 */
package app.graphql2

import app.codec.StringCodec

/**
 * readAt is typed Any, so equality and hashing of the whole record depend on whatever equals and
 * hashCode that object has.
 */
class AchievementRead(val achievementName: String, val idempotentKey: String, val readAt: Any) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AchievementRead) return false

        if (achievementName != other.achievementName) return false
        if (idempotentKey != other.idempotentKey) return false
        if (readAt != other.readAt) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash chains the three fields in declaration order with a multiplier of 31. It checks
        // the same fields as equals, so equal records always get equal hashes.
        var result = achievementName.hashCode()
        result = 31 * result + idempotentKey.hashCode()
        result = 31 * result + readAt.hashCode()
        return result
    }

    override fun toString(): String {
        val builderA = StringBuilder(toStringOpen)
        builderA.append(achievementName)
        builderA.append(toStringFirstSep)
        builderA.append(idempotentKey)
        builderA.append(toStringSecondSep)
        builderA.append(readAt)
        builderA.append(')')
        return builderA.toString()
    }

    companion object {
        internal lateinit var toStringOpen: String

        internal lateinit var toStringFirstSep: String

        internal lateinit var toStringSecondSep: String

        internal lateinit var achievementNameNullMessage: String

        internal lateinit var readAtNullMessage: String

        internal lateinit var idempotentKeyNullMessage: String

        init {
            initStrings(false)
        }

        // Loads the texts used by toString and the null checks.
        @JvmStatic
        fun initStrings(again: Boolean) {
            // With true, the nested call assigns every field and then the lines below assign them
            // again, so either path ends with all six fields set.
            if (again) {
                initStrings(false)
            }
            toStringOpen = StringCodec.decode("")
            toStringFirstSep = StringCodec.decode("")
            toStringSecondSep = StringCodec.decode("")
            achievementNameNullMessage = StringCodec.decode("")
            readAtNullMessage = StringCodec.decode("")
            idempotentKeyNullMessage = StringCodec.decode("")
        }
    }
}
