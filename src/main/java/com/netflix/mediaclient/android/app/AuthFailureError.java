/*
 * Base of the platform's statuses: holds the StatusCode and answers success and error from its
 * value. Subclasses supply the message and the flag.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

public abstract class AuthFailureError implements Status {
    protected StatusCode AuthFailureError;

    @Override
    public final StatusCode getStatusCode() {
        return this.AuthFailureError;
    }

    @Override
    public final boolean isSuccess() {
        return this.AuthFailureError.value >= 0;
    }

    @Override
    public final boolean isError() {
        return !isSuccess();
    }
}
