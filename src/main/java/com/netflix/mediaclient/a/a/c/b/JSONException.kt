package com.netflix.mediaclient.a.a.c.b

/**
 * Priority of a GraphQL request; its toString() is sent as the volley priority header.
 */
enum class JSONException {
    NetworkError
}
