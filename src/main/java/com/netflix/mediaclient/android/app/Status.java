/*
 * The outcome of a platform operation: a StatusCode, an optional message and a flag. A status
 * succeeds when its code's value is not negative.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

public interface Status {
    StatusCode getStatusCode();

    String getMessage();

    boolean isRetryable();

    boolean isSuccess();

    boolean isError();
}
