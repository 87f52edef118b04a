package app.graphql

import com.apollographql.apollo3.api.Fragment

class LocalizedText(val title: String, val subtitle: String?) : Fragment.Data {
    override fun toString(): String = LABEL_PREFIX + title + LABEL_SUFFIX + subtitle + ')'

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalizedText) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        return result
    }

    companion object {
        lateinit var LABEL_PREFIX: String
            private set
        lateinit var LABEL_SUFFIX: String
            private set
        lateinit var PARAM_MESSAGE: String
            private set

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(isObfuscated: Boolean) {
            if (isObfuscated) initStrings(false)

            LABEL_PREFIX = StringDecryptor.s("")
            LABEL_SUFFIX = StringDecryptor.s("")
            PARAM_MESSAGE = StringDecryptor.s("")
        }
    }
}
