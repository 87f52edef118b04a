package com.netflix.mediaclient.service

/**
 * The kinds of the platform's debug reports: the start status and an error message. The kind is
 * sent under its name.
 */
enum class Request {
    NetworkError,
    NoConnectionError;
}
