/*
 * Models one GraphQL mutation that sends an Operation as the appData payload and gets back a list
 * of allocated tests, each a testId and cell pair. Apollo builds the request from document and
 * serializeVariables and reads the reply through adapter into Data.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.Operation

import unnamed._u6e8u6e6u6e4
import com.apollographql.apollo3.api.obj

class SyntheticAllocationsMutation(
    val operation: Operation
) : Mutation<SyntheticAllocationsMutation.Data> {
    override fun id(): String {
        return _u6e8u6e6u6e4.`_۟ۦۥ`(9003)
    }

    override fun document(): String {
        return "mutation AllocateSyntheticTests(\$appData: SyntheticAllocationPayload!) { allocateSyntheticTests(payload: \$appData) { testId cell } }"
    }

    override fun name(): String {
        return _u6e8u6e6u6e4.`_۟ۦۥ`(9004)
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Variable writing is handed off, and the document expects the variable under the name
        // appData, even though this class calls the field operation.
        com.netflix.nfgsdk.internal.graphql.data.e.ParseError.NetworkError(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.e.JSONException.NoConnectionError.NetworkError_3.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(_u6e8u6e6u6e4.`_۟ۦۥ`(2574), com.netflix.nfgsdk.internal.graphql.data.b.getSession.ParseError.NoConnectionError()).selections(com.netflix.nfgsdk.internal.graphql.data.a.ParseError.ParseError()).build()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyntheticAllocationsMutation) return false
        // Two mutations are equal when their Operation values are equal, so equality rests on how
        // Operation defines equals.
        return operation == other.operation
    }

    override fun hashCode(): Int {
        return operation.hashCode()
    }

    override fun toString(): String {
        return "AllocateSyntheticTestsMutation(appData=$operation)"
    }

    data class Data(
        val allocateSyntheticTests: List<AllocateSyntheticTest>?
    ) : Mutation.Data

    data class AllocateSyntheticTest(
        val testId: Int,
        val cell: Int
    )

    companion object
}
