/*
 * Holds an app's hardware and platform requirements together with its package name and an optional
 * store URL, compared field by field as a value. equals and hashCode read the same six properties,
 * so any two equal instances also hash alike. toString joins labelled property values using label
 * strings kept in the companion. Those labels are lateinit, so toString relies on initStrings
 * having run, which the companion's init block does when the class loads.
 */
package app.graphql

import app.codec.StringCodec

class AppRequirements(
    val minMemoryGb: Int?,
    val minSdkVersion: Int?,
    val packageSizeInMb: Int?,
    val numProcessors: Int?,
    val packageName: String,
    val appStoreUrl: String?
) {

    /**
     * Checks identity first, then type, then each property in declaration order. The nullable Int
     * properties compare by value, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppRequirements) return false

        if (minMemoryGb != other.minMemoryGb) return false
        if (minSdkVersion != other.minSdkVersion) return false
        if (packageSizeInMb != other.packageSizeInMb) return false
        if (numProcessors != other.numProcessors) return false
        if (packageName != other.packageName) return false
        if (appStoreUrl != other.appStoreUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the properties with the usual 31 multiplier, and null properties add 0. For
        // example, if only numProcessors = 2 is set and packageName hashes to h, the result is 31
        // * (31 * 2 + h) + 0; Int overflow simply wraps.
        var result = minMemoryGb?.hashCode() ?: 0
        result = 31 * result + (minSdkVersion?.hashCode() ?: 0)
        result = 31 * result + (packageSizeInMb?.hashCode() ?: 0)
        result = 31 * result + (numProcessors?.hashCode() ?: 0)
        result = 31 * result + packageName.hashCode()
        result = 31 * result + (appStoreUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // minMemoryGb follows the prefix directly with no label of its own. Every later value
        // follows its label, and null values appear as the text null.
        return StringBuilder(toStringPrefix)
            .append(minMemoryGb)
            .append(minSdkLabel)
            .append(minSdkVersion)
            .append(packageSizeLabel)
            .append(packageSizeInMb)
            .append(numProcessorsLabel)
            .append(numProcessors)
            .append(packageNameLabel)
            .append(packageName)
            .append(appStoreLabel)
            .append(appStoreUrl)
            .append(')')
            .toString()
    }

    companion object {
        lateinit var toStringPrefix: String

        lateinit var nullMessage: String

        lateinit var minSdkLabel: String

        lateinit var packageNameLabel: String

        lateinit var appStoreLabel: String

        lateinit var packageSizeLabel: String

        lateinit var numProcessorsLabel: String

        /**
         * Runs once when the class loads, so every lateinit label is assigned before any toString
         * call can read it.
         */
        init {
            initStrings(false)
        }

        /**
         * Decodes the strings used by toString and the null check message.
         */
        @JvmStatic
        fun initStrings(startCall: Boolean) {
            // With true, the method first calls itself with false and then repeats the
            // assignments, so the same values are decoded twice. With false, each field is
            // assigned once.
            if (startCall) {
                initStrings(false)
            }
            packageSizeLabel = StringCodec.decode("")
            numProcessorsLabel = StringCodec.decode("")
            toStringPrefix = StringCodec.decode("")
            packageNameLabel = StringCodec.decode("")
            appStoreLabel = StringCodec.decode("")
            minSdkLabel = StringCodec.decode("")
            nullMessage = StringCodec.decode("")
        }
    }
}
