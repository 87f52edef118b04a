/*
 * Receives the outcome of one provisioning HTTP request and turns it into a reported error or a
 * second verification. Every failure is reported to the session's DrmErrorReporter with the
 * request URL. A null response triggers a fresh provision(false) when retryOnEmpty is set, so a
 * chain started with true retries once; otherwise the error goes to resultCallback. A non-null
 * response is handed to MediaDrm, and verifyProvisioning(true) then checks it without starting
 * another provisioning round.
 */
package app.drm;

import android.media.DeniedByServerException;
import android.os.Build;

import app.lifecycle.ErrorCodes2;
import app.lifecycle.ErrorInfo;
import app.provisioning.ProvisionPayload;

import com.netflix.mediaclient.Log;

class ProvisionCallback implements AgentInfo {
    final ProvisioningSession session;
    static String emptyResponseMessage;
    static String provisionErrorMessage;
    static String responseMessage;
    static String deniedMessage;
    static String requestErrorMessage;
    final ProvisionPayload payload;
    /**
     * Read once from the payload at construction and appended to each error message.
     */
    final String url;
    /**
     * True only for the first request of a chain; the retry it triggers is built with false.
     */
    final boolean retryOnEmpty;
    static String retryMessage;
    static String tag;
    static String buildMessage;
    public static int flowState = 1564;

    static {
        initStrings(false);
    }

    public ProvisionCallback(ProvisioningSession session, ProvisionPayload payload, boolean retryOnEmpty) {
        this.session = session;
        this.payload = payload;
        this.retryOnEmpty = retryOnEmpty;
        url = payload.getDefaultUrl();
    }

    public static void initStrings(boolean flag) {
        if (flag)
            initStrings(false);
        emptyResponseMessage = DrmErrorReporter.decode("");
        provisionErrorMessage = DrmErrorReporter.decode("");
        responseMessage = DrmErrorReporter.decode("");
        deniedMessage = DrmErrorReporter.decode("");
        requestErrorMessage = DrmErrorReporter.decode("");
        retryMessage = DrmErrorReporter.decode("");
        tag = DrmErrorReporter.decode("");
        buildMessage = DrmErrorReporter.decode("");
    }

    @Override
    public void onError() {
        // A failed request is final: PROVISION_REQUEST_FAILED is reported and passed to
        // resultCallback with no retry, whatever retryOnEmpty holds.
        ErrorInfo errorInfo = ErrorCodes2.PROVISION_REQUEST_FAILED;
        ((DrmErrorReporter) session.errorHandler).reportError(errorInfo.getStatusCode(), new LoaderException((new StringBuilder()).append(requestErrorMessage).append(url).toString()));
        session.resultCallback.onResult(errorInfo);
    }

    @Override
    public void onResponse(byte response[]) {
        if (response == null) {
            ErrorInfo errorInfo = ErrorCodes2.EMPTY_PROVISION_RESPONSE;
            if (retryOnEmpty) {
                ((DrmErrorReporter) session.errorHandler).reportError(errorInfo.getStatusCode(), new LoaderException((new StringBuilder()).append(emptyResponseMessage).append(url).append(retryMessage).toString()));
                // Passing false makes the new callback report rather than retry if its response is
                // also empty.
                session.provision(false);
                // never entered while flowState keeps its initial value
                if ((flowState ^ 0x61c) != 0) {
                    while (true) {
                        int current = flowState;
                        int next = current + 39;
                        if (next != 36) {
                            int value;
                            if (next != 202) {
                                if (next != 308) {
                                    continue;
                                }
                                value = current + current ^ 0xf28;
                            } else {
                                value = flowState ^ 0xf60;
                            }
                            while (true) {
                                flowState = value;
                                value = flowState ^ 0xf60;
                            }
                        }
                        while (true) {
                            flowState %= 87;
                        }
                    }
                }
                // Returns without calling resultCallback; the retried request's callback delivers
                // the result.
                return;
            }
            ((DrmErrorReporter) session.errorHandler).reportError(errorInfo.getStatusCode(), new LoaderException((new StringBuilder()).append(emptyResponseMessage).append(url).toString()));
            // With no retry left, the empty response ends the flow with EMPTY_PROVISION_RESPONSE.
            session.resultCallback.onResult(errorInfo);
            return;
        }
        ErrorInfo errorInfo1;
        if (Log.enabled) {
            // The raw response bytes are turned into text with the platform charset, only when
            // logging is on.
            Log.debug(tag, (new StringBuilder()).append(responseMessage).append(new String(response)).toString());
        }
        try {
            // On success verifyProvisioning(true) runs; if the device still reports itself
            // unprovisioned, that call ends in DRM_SETUP_FAILED rather than another provisioning
            // round.
            session.cache.mediaDrm.provideProvisionResponse(response);
            session.verifyProvisioning(true);
            return;
        } catch (DeniedByServerException deniedByServerException) {
            // A server denial is reported as PROVISION_DENIED, with Build.DISPLAY added to the
            // message.
            errorInfo1 = ErrorCodes2.PROVISION_DENIED;
            ((DrmErrorReporter) session.errorHandler).reportError(errorInfo1.getStatusCode(), new LoaderException((new StringBuilder()).append(deniedMessage).append(url).append(buildMessage).append(Build.DISPLAY).toString(), deniedByServerException));
        } catch (Throwable error) {
            errorInfo1 = ErrorCodes2.PROVISION_FAILED;
            ((DrmErrorReporter) session.errorHandler).reportError(errorInfo1.getStatusCode(), new LoaderException((new StringBuilder()).append(provisionErrorMessage).append(url).append(buildMessage).append(Build.DISPLAY).toString(), error));
            // Only the generic failure path checks resultCallback for null; the denied path
            // reaches the final call unconditionally.
            if (session.resultCallback == null) {
                return;
            }
        }
        session.resultCallback.onResult(errorInfo1);
    }
}
