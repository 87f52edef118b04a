package app.lifecycle;

import com.netflix.mediaclient.StatusCode;

public abstract class AgentContract implements ErrorInfo {

    public StatusCode status;

    @Override
    public abstract boolean isRetryable();

    @Override
    public abstract String getMessage();

    @Override
    public final StatusCode getStatusCode() {
        return this.status;
    }

    @Override
    public final boolean isSuccess() {
        return this.status.value >= 0;
    }

    @Override
    public final boolean isError() {
        return !isSuccess();
    }
}
