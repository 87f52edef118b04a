/*
 * Holds the "more details" metadata of a game as an immutable value with hand-written equality,
 * hashing and text rendering. The companion object loads the text labels that toString places
 * between field values, and runs that load in its init block so the labels exist before any
 * instance is printed. equals and hashCode cover the same sixteen properties, so equal objects
 * always hash alike. Nullable properties count as 0 in the hash and render as "null" in the text.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory

data class MoreGameDetailsData(
    val genre: String?,
    val certification: String?,
    val certificationDescriptions: List<String>?,
    val certificationContentDescription: String?,
    val advisory: ContentAdvisory,
    val certificationDescription: String?,
    val modes: List<String>?,
    val maxNumberOfPlayers: Int?,
    val minNumberOfPlayers: Int,
    val connectivityRequirements: String?,
    val compatibilityRequirements: String?,
    val allLanguages: List<String>?,
    val controllerSupport: Boolean?,
    val developer: String?,
    val version: String?,
    val releaseYear: Int?,
) {
    companion object {
        @JvmStatic
        fun initDecodedStrings(initIfTrue: Boolean) {
            if (initIfTrue) {
                initDecodedStrings(false)
            }
            certificationContentDescriptionLabel = GameOrientation.decodeString("")
            maxNumberOfPlayersLabel = GameOrientation.decodeString("")
            controllerSupportLabel = GameOrientation.decodeString("")
            developerLabel = GameOrientation.decodeString("")
            releaseYearLabel = GameOrientation.decodeString("")
            certificationDescriptionsLabel = GameOrientation.decodeString("")
            advisoryLabel = GameOrientation.decodeString("")
            certificationDescriptionLabel = GameOrientation.decodeString("")
            modesLabel = GameOrientation.decodeString("")
            advisoryCheckMessage = GameOrientation.decodeString("")
            versionLabel = GameOrientation.decodeString("")
            minNumberOfPlayersLabel = GameOrientation.decodeString("")
            toStringPrefix = GameOrientation.decodeString("")
            allLanguagesLabel = GameOrientation.decodeString("")
            certificationLabel = GameOrientation.decodeString("")
            connectivityRequirementsLabel = GameOrientation.decodeString("")
            compatibilityRequirementsLabel = GameOrientation.decodeString("")
        }

        /**
         * A plain static field that hashCode reads, and writes inside its guarded branch, whenever
         * maxNumberOfPlayers is null; other code can reassign it at any time.
         */
        @JvmField
        var hashNullGuard: Int = 6571
        /**
         * These lateinit labels throw UninitializedPropertyAccessException if read before
         * initDecodedStrings has assigned them; toString relies on the companion's init block
         * having run.
         */
        private lateinit var advisoryCheckMessage: String
        private lateinit var controllerSupportLabel: String
        private lateinit var versionLabel: String
        private lateinit var compatibilityRequirementsLabel: String
        private lateinit var certificationDescriptionsLabel: String
        private lateinit var advisoryLabel: String
        private lateinit var connectivityRequirementsLabel: String
        private lateinit var modesLabel: String
        private lateinit var developerLabel: String
        private lateinit var toStringPrefix: String
        private lateinit var certificationLabel: String
        private lateinit var allLanguagesLabel: String
        private lateinit var certificationDescriptionLabel: String
        private lateinit var certificationContentDescriptionLabel: String
        private lateinit var maxNumberOfPlayersLabel: String
        private lateinit var releaseYearLabel: String
        private lateinit var minNumberOfPlayersLabel: String


        /**
         * Runs while the companion is first initialized, which happens before any
         * MoreGameDetailsData instance can be built, so toString always finds its labels set.
         */
        init {
            initDecodedStrings(false)
        }
    }

    /**
     * Compares every property in declaration order and stops at the first mismatch; nullable
     * values are equal when both are null, and the lists compare through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoreGameDetailsData) return false

        if (genre != other.genre) return false
        if (certification != other.certification) return false
        if (certificationDescriptions != other.certificationDescriptions) return false
        if (certificationContentDescription != other.certificationContentDescription) return false
        if (advisory != other.advisory) return false
        if (certificationDescription != other.certificationDescription) return false
        if (modes != other.modes) return false
        if (maxNumberOfPlayers != other.maxNumberOfPlayers) return false
        if (minNumberOfPlayers != other.minNumberOfPlayers) return false
        if (connectivityRequirements != other.connectivityRequirements) return false
        if (compatibilityRequirements != other.compatibilityRequirements) return false
        if (allLanguages != other.allLanguages) return false
        if (controllerSupport != other.controllerSupport) return false
        if (developer != other.developer) return false
        if (version != other.version) return false
        if (releaseYear != other.releaseYear) return false

        return true
    }

    /**
     * Folds each property into the result with the usual multiply-by-31 scheme, using 0 for nulls;
     * Int overflow wraps silently. Example: with the first four properties null and advisory
     * hashing to A, the result after advisory is 31*0 + A = A.
     */
    override fun hashCode(): Int {
        var result = genre?.hashCode() ?: 0
        result = 31 * result + (certification?.hashCode() ?: 0)
        result = 31 * result + (certificationDescriptions?.hashCode() ?: 0)
        result = 31 * result + (certificationContentDescription?.hashCode() ?: 0)
        result = 31 * result + advisory.hashCode()
        result = 31 * result + (certificationDescription?.hashCode() ?: 0)
        result = 31 * result + (modes?.hashCode() ?: 0)
        // A null maxNumberOfPlayers adds 0, the same as the other nullable properties, once the
        // guard check passes.
        result = 31 * result + (if (maxNumberOfPlayers == null) {
            // Guard is never taken while hashNullGuard keeps its initial value.
            if ((hashNullGuard xor 0x19ab) != 0) {
                while (hashNullGuard + 182 != 43) {}
                while (true) {
                    hashNullGuard = hashNullGuard % 3 * 13
                }
            }
            0
        } else {
            maxNumberOfPlayers.hashCode()
        })
        // minNumberOfPlayers is a non-null Int, so its value is added directly, as an Int's own
        // hash equals the value.
        result = 31 * result + minNumberOfPlayers
        result = (31 * result) + (connectivityRequirements?.hashCode() ?: 0)
        result = (31 * result) + (compatibilityRequirements?.hashCode() ?: 0)
        result = (31 * result) + (allLanguages?.hashCode() ?: 0)
        result = (31 * result) + (controllerSupport?.hashCode() ?: 0)
        result = (31 * result) + (developer?.hashCode() ?: 0)
        result = (31 * result) + (version?.hashCode() ?: 0)
        result = (31 * result) + (releaseYear?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds the text as the prefix, then each value followed by the label of the next property,
     * ending with a closing parenthesis; null values append as "null".
     */
    override fun toString(): String {
        // The prefix comes directly before genre, so genre has no separate label field.
        val stringBuilder = StringBuilder(toStringPrefix)
        stringBuilder.append(genre)
        stringBuilder.append(certificationLabel)
        stringBuilder.append(certification)
        stringBuilder.append(certificationDescriptionsLabel)
        stringBuilder.append(certificationDescriptions)
        stringBuilder.append(certificationContentDescriptionLabel)
        stringBuilder.append(certificationContentDescription)
        stringBuilder.append(advisoryLabel)
        stringBuilder.append(advisory)
        stringBuilder.append(certificationDescriptionLabel)
        stringBuilder.append(certificationDescription)
        stringBuilder.append(modesLabel)
        stringBuilder.append(modes)
        stringBuilder.append(maxNumberOfPlayersLabel)
        stringBuilder.append(maxNumberOfPlayers)
        stringBuilder.append(minNumberOfPlayersLabel)
        stringBuilder.append(minNumberOfPlayers)
        stringBuilder.append(connectivityRequirementsLabel)
        stringBuilder.append(connectivityRequirements)
        stringBuilder.append(compatibilityRequirementsLabel)
        stringBuilder.append(compatibilityRequirements)
        stringBuilder.append(allLanguagesLabel)
        stringBuilder.append(allLanguages)
        stringBuilder.append(controllerSupportLabel)
        stringBuilder.append(controllerSupport)
        stringBuilder.append(developerLabel)
        stringBuilder.append(developer)
        stringBuilder.append(versionLabel)
        stringBuilder.append(version)
        stringBuilder.append(releaseYearLabel)
        stringBuilder.append(releaseYear)
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
