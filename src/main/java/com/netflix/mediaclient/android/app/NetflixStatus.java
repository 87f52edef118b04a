/*
 * Carries a StatusCode together with a message and a flag set by the caller, reported through the
 * isRetryable() and getMessage() overrides. Unlike ServerError, both can change after
 * construction.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

import unnamed._u6e8u6e6u6e4;

public class NetflixStatus extends AuthFailureError {
    private boolean flag;
    private String message;

    public NetflixStatus(StatusCode statusCode) {
        if (statusCode == null) {
            // A null code is rejected at once, so the inherited code field is never null for this
            // class.
            throw new IllegalArgumentException("Status code can not be null!");
        }
        this.AuthFailureError = statusCode;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    @Override
    public final boolean isRetryable() {
        return this.flag;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    public final void setRetryable(boolean z) {
        this.flag = z;
    }

    @Override
    public String toString() {
        return new StringBuilder(_u6e8u6e6u6e4._۟ۦۥ(7323)).append(this.AuthFailureError).toString();
    }
}
