/*
 * Holds fragment data made of a required name plus an optional title, url, item list and owner.
 * Its toString joins these with label strings that the companion object sets when the class is
 * loaded.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class ProfileFragment(
    val name: String,
    val title: String?,
    val url: String?,
    val items: List<GradientOptions?>?,
    val owner: ArtworkWrapper?,
) : Fragment.Data {

    /**
     * Order is prefix, name, then the title, url, items and owner labels, each followed by its
     * value, then ')'; null values append as "null".
     */
    override fun toString(): String {
        return StringBuilder(toStringPrefix).append(name).append(toStringTitleLabel).append(title)
            .append(toStringUrlLabel).append(url).append(toStringItemsLabel).append(items)
            .append(toStringOwnerLabel).append(owner).append(')').toString()
    }

    // Texts used by toString, set up when the class is loaded
    companion object {
        lateinit var nameMessage: String
        lateinit var toStringPrefix: String
        lateinit var toStringItemsLabel: String
        lateinit var toStringTitleLabel: String
        lateinit var toStringUrlLabel: String
        lateinit var toStringOwnerLabel: String

        @JvmStatic
        fun initStrings(obfuscating: Boolean) {
            // A true argument first runs the nested call with false, so every label is assigned
            // twice.
            if (obfuscating) {
                initStrings(false)
            }
            toStringTitleLabel = StringDecoder2.decryptString("")
            toStringItemsLabel = StringDecoder2.decryptString("")
            nameMessage = StringDecoder2.decryptString("")
            toStringOwnerLabel = StringDecoder2.decryptString("")
            toStringUrlLabel = StringDecoder2.decryptString("")
            toStringPrefix = StringDecoder2.decryptString("")
        }

        /**
         * The lateinit labels are assigned here on class load; reading one before that would throw
         * UninitializedPropertyAccessException.
         */
        init {
            initStrings(false)
        }
    }
}
