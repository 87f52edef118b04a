package app.status;

import app.lifecycle.UnknownStatusError;
import com.netflix.mediaclient.StatusCode;

/**
 * Shared fixed statuses of the sign-in errors that the login dialog tells apart, one per
 * StatusCode, created once and reused by reference.
 */
public interface CommonStatus {
    UnknownStatusError GENERIC_ERROR = new UnknownStatusError(StatusCode.GENERIC_FAILURE);
    UnknownStatusError INVALID_PASSWORD_WHEN_EXISTING_USER = new UnknownStatusError(StatusCode.INVALID_PASSWORD_WHEN_EXISTING_USER);
    UnknownStatusError INVALID_PASSWORD_WHEN_NEW_USER = new UnknownStatusError(StatusCode.INVALID_PASSWORD_WHEN_NEW_USER);
    UnknownStatusError RETRY_LOGIN = new UnknownStatusError(StatusCode.RETRY_LOGIN);
    UnknownStatusError SHARED_BILLING_ACCOUNT = new UnknownStatusError(StatusCode.SHARED_BILLING_ACCOUNT);
}
