package com.netflix.mediaclient.util.l10n

import android.content.Context
import java.util.Locale

/**
 * A language, with an optional country, that the app can be shown in. [localeString] is its
 * language tag ("en", "fr-CA"), the form in which it is stored and parsed back.
 */
class UserLocale(
    @JvmField val language: String?,
    @JvmField val country: String?,
    @JvmField val displayName: String?,
) {
    constructor(tag: String) : this(
        tag.split('-', '_').first(),
        tag.split('-', '_').getOrNull(1)?.takeIf { it.isNotEmpty() },
        null,
    )

    @JvmField
    val localeString: String = if (country.isNullOrEmpty()) language.orEmpty() else "${language.orEmpty()}-$country"

    val locale: Locale
        get() = Locale.forLanguageTag(localeString)

    fun getLanguageTag(): String = localeString

    // Same language, whatever the country: "fr-CA" matches "fr".
    fun matchesLanguage(other: UserLocale?): Boolean = other != null && language.equals(other.language, ignoreCase = true)

    override fun equals(other: Any?): Boolean =
        other is UserLocale && localeString.equals(other.localeString, ignoreCase = true)

    override fun hashCode(): Int = localeString.lowercase(Locale.ROOT).hashCode()

    override fun toString(): String = localeString

    companion object {
        @JvmStatic
        fun fromContext(context: Context): UserLocale {
            val locale = context.resources.configuration.locales[0]
            return UserLocale(locale.language, locale.country, null)
        }
    }
}
