package app.lifecycle;

import com.netflix.mediaclient.StatusCode;

public abstract class AgentContract implements ErrorInfo {

    public StatusCode status;

    @Override
    public abstract boolean isRetryable();

    @Override
    public abstract String getMessage();

    @Override
    public final StatusCode JSONException() {
        return this.status;
    }

    @Override
    public final String NoConnectionError() {
        return getMessage();
    }

    @Override
    public final boolean AuthFailureError() {
        return isRetryable();
    }

    @Override
    public final boolean NetworkError() {
        return this.status.value >= 0;
    }

    @Override
    public final boolean ParseError() {
        return !NetworkError();
    }
}
