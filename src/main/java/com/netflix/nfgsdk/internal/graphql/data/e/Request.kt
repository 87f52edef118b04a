/*
 * Apollo Adapter objects that convert the NetworkError family of response types to and from JSON.
 * NetworkErrorAdapter and NoConnectionErrorAdapter first read one listed key and require it. They
 * then rewind the reader and read a fragment from the same object, but only when possibleTypes
 * accepts the value just read. ParseErrorAdapter and JsonExceptionAdapter read nested objects
 * through obj(true).nullable(), so the adapters chain: ParseError holds a NetworkError_2, which
 * may hold a JSONException, which may hold a NoConnectionError. ResourceLocationType can only
 * write.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority

import unnamed._u6e8u6e6u6e4

class Request {

/**
 * Reads a NoConnectionError in two passes over one object: first the single listed key, then,
 * after rewind, sendPriority.NoConnectionError is handed the same reader.
 */
object NoConnectionErrorAdapter : Adapter<NetworkError.NoConnectionError> {
    /**
     * selectName returns the position in this list, so entry 0 pairs with branch 0 below, and
     * toJson writes this same key.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        _u6e8u6e6u6e4.`_۟ۦۥ`(8987),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NetworkError.NoConnectionError {
        var _typename: String? = null
        // The loop stops as soon as selectName returns anything other than 0. A key seen twice
        // simply overwrites the earlier value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Throws IllegalStateException when the key never appeared, so the possibleTypes check
        // below always gets a non-null value.
        checkNotNull(_typename) {
            "__typename was not found"
        }
        // The fragment is read from the same object, so start over from its beginning
        reader.rewind()
        // The fragment is parsed only when the value read is among the possible types. Otherwise
        // it stays null and the object is still built.
        val _fragment__NetworkError_NoConnectionError =
            if (possibleTypes(_u6e8u6e6u6e4.`_۟ۦۥ`(9118)).evaluate(
                    customScalarAdapters.variables(),
                    _typename,
                )
            ) {
                sendPriority.NoConnectionError.fromJson(
                    reader,
                    customScalarAdapters,
                )
            } else null

        return NetworkError.NoConnectionError(
            __typename = _typename,
            fragment__NetworkError_NoConnectionError = _fragment__NetworkError_NoConnectionError,
        )
    }

    /**
     * Writes the key and its string, then lets the fragment adapter add its own fields to the same
     * object. With a null fragment, only the key is written.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NetworkError.NoConnectionError,
    ) {
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
        StringAdapter.toJson(writer, customScalarAdapters,
            value.__typename)

        val fragment__NetworkError_NoConnectionError =
            value.fragment__NetworkError_NoConnectionError
        if (fragment__NetworkError_NoConnectionError != null)
            sendPriority.NoConnectionError.toJson(writer,
                customScalarAdapters, fragment__NetworkError_NoConnectionError)
    }
}

object ParseErrorAdapter : Adapter<NetworkError.ParseError> {
    private val RESPONSE_NAMES: List<String> = listOf(
        _u6e8u6e6u6e4.`_۟ۦۥ`(9121),
    )

    /**
     * No key is required here. If the listed key is absent, the loop ends at once and a ParseError
     * with a null error is returned.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NetworkError.ParseError {
        var _error: NetworkError.NetworkError_2? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) makes NetworkErrorAdapter read a nested object with buffering, which
                // its rewind relies on. nullable() turns a JSON null into null instead of failing.
                0 -> _error = NetworkErrorAdapter.obj(true).nullable().fromJson(reader,
                    customScalarAdapters)
                else -> break@loop
            }
        }
        return NetworkError.ParseError(
            error = _error,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NetworkError.ParseError,
    ) {
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9121))
        NetworkErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
            value.error)
    }
}

/**
 * Uses the same read, check, rewind and fragment scheme as NoConnectionErrorAdapter, but the
 * fragment is a JSONException read by JsonExceptionAdapter.
 */
object NetworkErrorAdapter : Adapter<NetworkError.NetworkError_2> {
    private val RESPONSE_NAMES: List<String> = listOf(
        _u6e8u6e6u6e4.`_۟ۦۥ`(8987),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NetworkError.NetworkError_2 {
        var _typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        checkNotNull(_typename) {
            "__typename was not found"
        }
        // The fragment is read from the same object, so start over from its beginning
        reader.rewind()
        val _fragment__NetworkError_JSONException =
            if (possibleTypes(_u6e8u6e6u6e4.`_۟ۦۥ`(9120)).evaluate(
                    customScalarAdapters.variables(),
                    _typename,
                )
            ) {
                // JsonExceptionAdapter reads the whole rewound object again, including the key
                // already read above.
                JsonExceptionAdapter.fromJson(reader, customScalarAdapters)
            } else null

        return NetworkError.NetworkError_2(
            __typename = _typename,
            fragment__NetworkError_JSONException = _fragment__NetworkError_JSONException,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NetworkError.NetworkError_2,
    ) {
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
        StringAdapter.toJson(writer, customScalarAdapters,
            value.__typename)

        val fragment__NetworkError_JSONException = value.fragment__NetworkError_JSONException
        if (fragment__NetworkError_JSONException != null)
            JsonExceptionAdapter.toJson(writer, customScalarAdapters,
                fragment__NetworkError_JSONException)
    }
}

object JsonExceptionAdapter : Adapter<NetworkError.JSONException> {
    private val RESPONSE_NAMES: List<String> = listOf(
        _u6e8u6e6u6e4.`_۟ۦۥ`(802),
        _u6e8u6e6u6e4.`_۟ۦۥ`(9119),
    )

    /**
     * Gathers both keys in a single pass without rewinding. Index 0 fills _typename and index 1
     * parses a nested NoConnectionError.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NetworkError.JSONException {
        var _typename: String? = null
        var _error: NetworkError.NoConnectionError? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _error = NoConnectionErrorAdapter.obj(true).nullable().fromJson(reader,
                    customScalarAdapters)
                else -> break@loop
            }
        }
        // If index 0 never matched, _typename!! throws NullPointerException.
        return NetworkError.JSONException(
            __typename = _typename!!,
            error = _error,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NetworkError.JSONException,
    ) {
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(802))
        StringAdapter.toJson(writer, customScalarAdapters,
            value.__typename)

        // The second key is always written. When error is null, nullable() writes a JSON null as
        // its value.
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9119))
        NoConnectionErrorAdapter.obj(true).nullable().toJson(writer,
            customScalarAdapters, value.error)
    }
}

/**
 * Output-only adapter: fromJson always throws, and toJson writes one key with the value's
 * __typename string.
 */
object ResourceLocationType : Adapter<AuthFailureError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AuthFailureError {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AuthFailureError,
    ) {
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8991))
        StringAdapter.toJson(writer, customScalarAdapters,
            value.__typename)

    }
}

}
