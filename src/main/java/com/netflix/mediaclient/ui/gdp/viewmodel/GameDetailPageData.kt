/*
 * Holds what a game detail page shows as read-only properties and renders them as text through a
 * hand-built toString. The companion object keeps a set of string fields that initConstants fills
 * when the class loads. toString reads the label fields among them, so their values decide the
 * text placed between the property values. The properties appear in constructor order, so changing
 * that order changes the text layout.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory

/**
 * Equality, hashCode, copy and componentN still come from the data class over all fifteen
 * constructor properties; only toString is replaced.
 */
data class GameDetailPageData(
    val portraitBillboardImageUrl: String,
    val landscapeBillboardImageUrl: String,
    val appIconImageUrl: String,
    val gameName: String,
    val synopsis: String,
    val supplementalMessage: String,
    val mediaList: List<String>,
    val relatedGames: List<SimilarGame>,
    val advisory: ContentAdvisory,
    val certificationDescription: String?,
    val moreGameDetails: MoreGameDetailsData,
    val packageName: String,
    val orientation: GameOrientation,
    val sharedUuid: String,
    val sharedMetadataUUID: String?
) {
    /**
     * Appends toStringStart, then each property in constructor order, with its matching label
     * before every property after the first, and closes with ')'. A null certificationDescription
     * or sharedMetadataUUID appears as the text null, because StringBuilder.append writes null
     * that way. Lists and nested objects contribute their own toString output.
     */
    override fun toString(): String {
        // toStringStart must be non-null here, because the Java StringBuilder(String) constructor
        // throws NullPointerException when given null.
        val builder = StringBuilder(toStringStart)
        builder.append(portraitBillboardImageUrl).append(labelBeforeLandscapeBillboardImageUrl)
            .append(landscapeBillboardImageUrl).append(labelBeforeAppIconImageUrl).append(appIconImageUrl)
            .append(labelBeforeGameName).append(gameName).append(labelBeforeSynopsis).append(synopsis)
            .append(labelBeforeSupplementalMessage).append(supplementalMessage).append(labelBeforeMediaList)
            .append(mediaList).append(labelBeforeRelatedGames).append(relatedGames).append(labelBeforeAdvisory)
            .append(advisory).append(labelBeforeCertification).append(certificationDescription)
            .append(labelBeforeMoreGameDetails).append(moreGameDetails).append(labelBeforePackageName)
        // The chain continues on the same builder in a second statement, so the appended order is
        // unbroken.
        builder.append(packageName).append(labelBeforeOrientation).append(orientation).append(labelBeforeSharedUuid)
            .append(sharedUuid).append(labelBeforeSharedMetadataUUID).append(sharedMetadataUUID).append(')')
        return builder.toString()
    }

    /**
     * These fields are shared by every instance, so rerunning initConstants changes how all
     * existing instances print.
     */
    companion object {
        // Strings resolved once when the class is loaded.
        private var advisoryKey: String? = null
        private var appIconImageUrlKey: String? = null
        private var gameNameKey: String? = null
        private var landscapeBillboardKey: String? = null
        private var labelBeforeAdvisory: String? = null
        private var labelBeforeAppIconImageUrl: String? = null
        private var labelBeforeCertification: String? = null
        private var labelBeforeGameName: String? = null
        private var labelBeforeLandscapeBillboardImageUrl: String? = null
        private var labelBeforeMediaList: String? = null
        private var labelBeforeMoreGameDetails: String? = null
        private var labelBeforeOrientation: String? = null
        private var labelBeforePackageName: String? = null
        private var labelBeforeRelatedGames: String? = null
        private var labelBeforeSharedMetadataUUID: String? = null
        private var labelBeforeSharedUuid: String? = null
        private var labelBeforeSupplementalMessage: String? = null
        private var labelBeforeSynopsis: String? = null
        private var mediaListKey: String? = null
        private var moreGameDetailsKey: String? = null
        private var orientationKey: String? = null
        private var packageNameKey: String? = null
        private var portraitBillboardKey: String? = null
        private var relatedGamesKey: String? = null
        private var sharedUuidKey: String? = null
        private var supplementalMessageKey: String? = null
        private var synopsisKey: String? = null
        private var toStringStart: String? = null

        /**
         * Runs on first use of the class, before any instance exists, so toString always finds the
         * fields already assigned.
         */
        init {
            initConstants(false)
        }

        /**
         * Exposed as a static method to Java callers, so the fields can be reassigned after
         * loading. With initialized true, it first calls itself with false and then runs the
         * assignments again, so every field is assigned twice. With false, every field is assigned
         * once.
         */
        @JvmStatic
        fun initConstants(initialized: Boolean) {
            if (initialized) {
                initConstants(false)
            }
            // Each field takes its value from GameOrientation.decodeString. No assignment depends
            // on another, so the order here does not need to match the order toString uses them.
            synopsisKey = GameOrientation.decodeString("")
            orientationKey = GameOrientation.decodeString("")
            labelBeforeGameName = GameOrientation.decodeString("")
            packageNameKey = GameOrientation.decodeString("")
            mediaListKey = GameOrientation.decodeString("")
            labelBeforePackageName = GameOrientation.decodeString("")
            labelBeforeAppIconImageUrl = GameOrientation.decodeString("")
            appIconImageUrlKey = GameOrientation.decodeString("")
            labelBeforeSupplementalMessage = GameOrientation.decodeString("")
            gameNameKey = GameOrientation.decodeString("")
            labelBeforeRelatedGames = GameOrientation.decodeString("")
            labelBeforeMoreGameDetails = GameOrientation.decodeString("")
            labelBeforeOrientation = GameOrientation.decodeString("")
            labelBeforeCertification = GameOrientation.decodeString("")
            labelBeforeSharedMetadataUUID = GameOrientation.decodeString("")
            toStringStart = GameOrientation.decodeString("")
            moreGameDetailsKey = GameOrientation.decodeString("")
            labelBeforeSynopsis = GameOrientation.decodeString("")
            sharedUuidKey = GameOrientation.decodeString("")
            landscapeBillboardKey = GameOrientation.decodeString("")
            advisoryKey = GameOrientation.decodeString("")
            portraitBillboardKey = GameOrientation.decodeString("")
            labelBeforeLandscapeBillboardImageUrl = GameOrientation.decodeString("")
            labelBeforeSharedUuid = GameOrientation.decodeString("")
            supplementalMessageKey = GameOrientation.decodeString("")
            relatedGamesKey = GameOrientation.decodeString("")
            labelBeforeMediaList = GameOrientation.decodeString("")
            labelBeforeAdvisory = GameOrientation.decodeString("")
        }
    }
}
