package app.lifecycle;

import com.netflix.mediaclient.StatusCode;

public final class StatusErrorWithMessage extends AgentContract {

    public boolean retryable;
    public String message;

    public StatusErrorWithMessage(StatusCode status) {
        if (status == null)
            throw new IllegalArgumentException(StatusErrorWithMessage.MSG_NULL_STATUS);
        this.status = status;
    }

    @Override
    public final boolean isRetryable() {
        return this.retryable;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final String toString() {
        return new StringBuilder(StatusErrorWithMessage.MSG_PREFIX_ERROR).append(this.status).toString();
    }
    static String MSG_NULL_STATUS, MSG_PREFIX_ERROR;

    static {
        StatusErrorWithMessage.initStrings(false);
    }

    public static void initStrings(boolean calledFromStatic) {
        if (calledFromStatic) StatusErrorWithMessage.initStrings(false);
        StatusErrorWithMessage.MSG_PREFIX_ERROR =
                UnknownStatusError.decrypt("");
        StatusErrorWithMessage.MSG_NULL_STATUS =
                UnknownStatusError.decrypt("");
    }

}
