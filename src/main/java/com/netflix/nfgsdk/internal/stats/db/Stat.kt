/*
 * Holds one stored stat row, with value equality over all seven fields and a pipe-separated text
 * form.
 */
package com.netflix.nfgsdk.internal.stats.db

/**
 * Representation of a stat in the DB.
 */
class Stat(
    val uniqueKey: String,
    val profileGuid: String,
    val name: String,
    val value: Long,
    val timestamp: Long,
    var retries: Int = 0,
    val firstSyncTimestamp: Long = 0L
) {
    /**
     * Two stats are equal only when every field matches, retries included, so a stat whose count
     * was raised by updateStat no longer equals an earlier copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stat) return false

        if (uniqueKey != other.uniqueKey) return false
        if (profileGuid != other.profileGuid) return false
        if (name != other.name) return false
        if (value != other.value) return false
        if (timestamp != other.timestamp) return false
        if (retries != other.retries) return false
        if (firstSyncTimestamp != other.firstSyncTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 and adds the next field's hash, in the same
        // field order equals uses, so equal stats always hash alike.
        var result = uniqueKey.hashCode()
        result = 31 * result + profileGuid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + retries.hashCode()
        result = 31 * result + firstSyncTimestamp.hashCode()
        return result
    }

    override fun toString(): String {
        // A stat with key k, guid p, name n, value 5, timestamp 100 and default retries and sync
        // time prints as | k | p | n | 5 | 100 | 0 | 0 |.
        return ("| " + uniqueKey + " | " + profileGuid + " | " + name + " | " + value + " | " + timestamp +
            " | " + retries + " | " + firstSyncTimestamp + " |")
    }
}
