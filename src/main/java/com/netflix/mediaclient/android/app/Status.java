/*
 * The outcome of a platform operation: a StatusCode, an optional message and a flag. A status
 * succeeds when its code's value is not negative. The readable accessors at the end answer the same
 * questions for the callers that use those names.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

public interface Status {
    StatusCode JSONException();

    String NoConnectionError();

    boolean AuthFailureError();

    boolean NetworkError();

    boolean ParseError();

    default StatusCode getStatusCode() {
        return JSONException();
    }

    default String getMessage() {
        return NoConnectionError();
    }

    default boolean isRetryable() {
        return AuthFailureError();
    }

    default boolean isSuccess() {
        return NetworkError();
    }

    default boolean isError() {
        return ParseError();
    }
}
