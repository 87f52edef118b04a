package com.netflix.nfgsdk.internal.graphql.data.b

/**
 * State of the app version reported with a synthetic allocation.
 */
enum class ServerError {
    ParseError,
    JSONException,
    NetworkError
}
