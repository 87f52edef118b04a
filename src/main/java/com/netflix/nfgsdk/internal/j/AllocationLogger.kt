/*
 * Turns allocations into a JSON object and adds it to the logger context as TestAllocations.
 */
package com.netflix.nfgsdk.internal.j

import com.netflix.cl.Logger
import com.netflix.cl.model.context.TestAllocations
import com.netflix.nfgsdk.internal.graphql.data.SyntheticAllocationsMutation
import org.json.JSONObject

internal object AllocationLogger {

    fun sendAllocationsContext(allocations: List<SyntheticAllocationsMutation.NoConnectionError>) {
        Logger.addContext(
            TestAllocations(
                JSONObject(
                    allocations.associate { it.ParseError().toString() to it.AuthFailureError() }
                )
            )
        )
    }
}
