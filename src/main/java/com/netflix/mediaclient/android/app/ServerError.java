/*
 * A fixed status that wraps only a StatusCode: it always reports false and no message. Its
 * package-private constructor means only this package, such as StatusTable, can create
 * instances.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

import unnamed._u6e8u6e6u6e4;

public final class ServerError extends AuthFailureError {
    ServerError(StatusCode statusCode) {
        this.AuthFailureError = statusCode;
    }

    @Override
    public final boolean isRetryable() {
        return false;
    }

    @Override
    public final String getMessage() {
        return null;
    }

    @Override
    public final String toString() {
        return new StringBuilder(_u6e8u6e6u6e4._۟ۦۥ(7324)).append(this.AuthFailureError).toString();
    }
}
