/*
 * Builds the HTTP POST for a provisioning payload. The URL is the payload's default URL, one
 * header is set, and the body is a JSON object with a single key holding the payload data as a
 * String.
 */
package app.drm;

import app.provisioning.ProvisionPayload;

import com.netflix.mediaclient.Log;

import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProvisionRequest extends HttpPostTask {
    static String headerValue;
    static String dataKey;
    static String createdMessage;
    static String headerName;
    static String encodeErrorMessage;
    static String tag;

    static {
        initStrings10(false);
    }

    public ProvisionRequest(ProvisionPayload payload, AgentInfo callback) {
        super(payload, callback);
        Log.debug(tag, createdMessage);
    }

    public static void initStrings10(boolean flag) {
        if (flag) {
            initStrings10(false);
        }
        headerValue = DrmErrorReporter.decode("");
        dataKey = DrmErrorReporter.decode("");
        createdMessage = DrmErrorReporter.decode("");
        headerName = DrmErrorReporter.decode("");
        encodeErrorMessage = DrmErrorReporter.decode("");
        tag = DrmErrorReporter.decode("");
    }

    @Override
    public final String getUrl() {
        return request.getDefaultUrl();
    }

    @Override
    public final void prepareRequest(HttpPost post) {
        post.setHeader(headerName, headerValue);
        JSONObject jsonobject = new JSONObject();
        try {
            // new String decodes the raw payload bytes with the platform default charset.
            jsonobject.put(dataKey, new String(request.getData()));
            // StringEntity without a charset argument encodes the JSON as ISO-8859-1, which is why
            // UnsupportedEncodingException is caught.
            post.setEntity(new StringEntity(jsonobject.toString()));
        } catch (JSONException | UnsupportedEncodingException error) {
            // On a JSON or encoding failure only an error is logged; prepareRequest returns
            // normally with no entity set.
            Log.errorFormat(tag, encodeErrorMessage, new Object[]{error});
        }
    }
}
