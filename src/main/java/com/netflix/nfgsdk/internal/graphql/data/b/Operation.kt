/*
 * Groups four Apollo Optional values; each defaults to Optional.Absent, so a caller supplies only
 * the ones it has.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Optional

data class Operation(
    val appVersion: Optional<String> = Optional.Absent,
    val appVersionState: Optional<ServerError> = Optional.Absent,
    val osVersion: Optional<String> = Optional.Absent,
    val sdkVersion: Optional<String> = Optional.Absent
) {
    /**
     * Concatenates each field's own Optional string form after a fixed label, so Absent fields
     * still appear in the output.
     */
    override fun toString(): String =
        "SyntheticAllocationPayload(appVersion=" + appVersion + ", appVersionState=" + appVersionState +
            ", osVersion=" + osVersion + ", sdkVersion=" + sdkVersion + ')'
}
