package app.lifecycle;

import com.netflix.mediaclient.StatusCode;

/**
 * Shared fixed statuses of the readable layer, one per StatusCode, created once and reused by
 * reference. Each only wraps its code: no message, not retryable.
 */
public interface ErrorCodes2 {
    UnknownStatusError OK = new UnknownStatusError(StatusCode.OK);
    UnknownStatusError NONE = new UnknownStatusError(StatusCode.NONE);
    UnknownStatusError SUCCESS = new UnknownStatusError(StatusCode.SUCCESS);
    UnknownStatusError UNKNOWN = new UnknownStatusError(StatusCode.UNKNOWN);
    UnknownStatusError UNKNOWN_FAILURE = new UnknownStatusError(StatusCode.UNKNOWN_FAILURE);
    UnknownStatusError UNEXPECTED_ERROR = new UnknownStatusError(StatusCode.UNEXPECTED_ERROR);
    UnknownStatusError AGENT_FAILED = new UnknownStatusError(StatusCode.AGENT_FAILED);
    UnknownStatusError NOT_READY = new UnknownStatusError(StatusCode.NOT_READY);
    UnknownStatusError FAILED = new UnknownStatusError(StatusCode.FAILED);
    UnknownStatusError GENERIC_FAILURE = new UnknownStatusError(StatusCode.GENERIC_FAILURE);
    UnknownStatusError FATAL_ERROR = new UnknownStatusError(StatusCode.FATAL_ERROR);
    UnknownStatusError NO_NETWORK = new UnknownStatusError(StatusCode.NO_NETWORK);
    UnknownStatusError NO_SSO_TOKEN = new UnknownStatusError(StatusCode.NO_SSO_TOKEN);
    UnknownStatusError MSL_ERROR_207007 = new UnknownStatusError(StatusCode.MSL_ERROR_207007);
    UnknownStatusError MSL_ERROR_204042 = new UnknownStatusError(StatusCode.MSL_ERROR_204042);
    UnknownStatusError MSL_ERROR_207004 = new UnknownStatusError(StatusCode.MSL_ERROR_207004);
    UnknownStatusError MSL_RETRIES_EXHAUSTED = new UnknownStatusError(StatusCode.MSL_RETRIES_EXHAUSTED);
    UnknownStatusError ESN_MIGRATION_NO_NETWORK = new UnknownStatusError(StatusCode.ESN_MIGRATION_NO_NETWORK);
    UnknownStatusError DRM_SETUP_FAILED = new UnknownStatusError(StatusCode.DRM_SETUP_FAILED);
    UnknownStatusError DRM_STATE_FAILURE = new UnknownStatusError(StatusCode.DRM_STATE_FAILURE);
    UnknownStatusError DRM_PROVISION_UNSUPPORTED_SCHEME = new UnknownStatusError(StatusCode.DRM_PROVISION_UNSUPPORTED_SCHEME);
    UnknownStatusError UNSUPPORTED_SCHEME = new UnknownStatusError(StatusCode.UNSUPPORTED_SCHEME);
    UnknownStatusError PROVISION_FAILED = new UnknownStatusError(StatusCode.PROVISION_FAILED);
    UnknownStatusError PROVISION_REQUEST_FAILED = new UnknownStatusError(StatusCode.PROVISION_REQUEST_FAILED);
    UnknownStatusError PROVISION_DENIED = new UnknownStatusError(StatusCode.PROVISION_DENIED);
    UnknownStatusError EMPTY_PROVISION_RESPONSE = new UnknownStatusError(StatusCode.EMPTY_PROVISION_RESPONSE);
    UnknownStatusError KEY_REQUEST_FAILED = new UnknownStatusError(StatusCode.KEY_REQUEST_FAILED);
    UnknownStatusError PROVIDE_KEY_RESPONSE_FAILED = new UnknownStatusError(StatusCode.PROVIDE_KEY_RESPONSE_FAILED);
    UnknownStatusError RESTORE_KEY_FAILED = new UnknownStatusError(StatusCode.RESTORE_KEY_FAILED);
    UnknownStatusError WIDEVINE_NOT_SUPPORTED = new UnknownStatusError(StatusCode.WIDEVINE_NOT_SUPPORTED);
    UnknownStatusError WIDEVINE_PLUGIN_BAD_STATE = new UnknownStatusError(StatusCode.WIDEVINE_PLUGIN_BAD_STATE);
    UnknownStatusError WIDEVINE_FAILURE = new UnknownStatusError(StatusCode.WIDEVINE_FAILURE);
    UnknownStatusError DEVICE_REGISTRATION_FAILED = new UnknownStatusError(StatusCode.DEVICE_REGISTRATION_FAILED);
    UnknownStatusError DEVICE_ID_FAILURE = new UnknownStatusError(StatusCode.DEVICE_ID_FAILURE);
    UnknownStatusError SCHEDULED_FOR_RELEASE = new UnknownStatusError(StatusCode.SCHEDULED_FOR_RELEASE);
    UnknownStatusError USER_NOT_ELIGIBLE = new UnknownStatusError(StatusCode.USER_NOT_ELIGIBLE);
    UnknownStatusError RELEASE_EXPIRED = new UnknownStatusError(StatusCode.RELEASE_EXPIRED);
    UnknownStatusError NO_VALID_SESSION = new UnknownStatusError(StatusCode.NO_VALID_SESSION);
    UnknownStatusError DEVICEID_PERSIST_OK = new UnknownStatusError(StatusCode.DEVICEID_PERSIST_OK);
    UnknownStatusError UNEXPECTED_LOGIN_RESPONSE = new UnknownStatusError(StatusCode.UNEXPECTED_LOGIN_RESPONSE);
    UnknownStatusError LOGOUT_FAILED = new UnknownStatusError(StatusCode.LOGOUT_FAILED);
    UnknownStatusError MISSING_PROFILE_GUID = new UnknownStatusError(StatusCode.MISSING_PROFILE_GUID);
    UnknownStatusError APP_UPDATE_REQUIRED = new UnknownStatusError(StatusCode.APP_UPDATE_REQUIRED);
    UnknownStatusError pushConsentRegisterFailed = new UnknownStatusError(StatusCode.PUSH_CONSENT_REGISTER_ERROR);
    UnknownStatusError pushConsentRevokeFailed = new UnknownStatusError(StatusCode.PUSH_CONSENT_REVOKE_ERROR);
}
