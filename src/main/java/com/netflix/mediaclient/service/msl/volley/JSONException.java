/*
 * Serves Volley requests over HTTP, except that MSLVolleyRequest instances are never sent through
 * the parent stack; their MSL result is wrapped into an Apache HttpResponse instead. Connection
 * creation is delegated to the net.JSONException factory given at construction, and every
 * connection the parent opens is handed to its request before use. All other requests fall through
 * to the parent's behaviour unchanged.
 */
package com.netflix.mediaclient.service.msl.volley;

import android.content.Context;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.d.valueOf;
import com.netflix.mediaclient.service.webclient.model.leafs.game.RenewSSOTokenResponse;
import com.netflix.mediaclient.util.EventSender;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import unnamed._u6e8u6e6u6e4;

public final class JSONException extends valueOf {
    /**
     * Supplies every HttpURLConnection created by this stack; set once in the constructor.
     */
    private final com.netflix.mediaclient.net.JSONException connectionFactory;

    /**
     * Public entry point; the URL rewriter and SSL socket factory passed to the parent are always
     * null.
     */
    public JSONException(Context context, com.netflix.mediaclient.net.JSONException jSONException, int i) {
        this(context, jSONException, null, 10000);
    }

    private JSONException(Context context, com.netflix.mediaclient.net.JSONException jSONException, valueOf.JSONException urlRewriter, int i) {
        this(context, jSONException, urlRewriter, null);
    }

    private JSONException(Context context, com.netflix.mediaclient.net.JSONException jSONException, valueOf.JSONException urlRewriter, SSLSocketFactory sSLSocketFactory) {
        super(urlRewriter, sSLSocketFactory);
        this.connectionFactory = jSONException;
        // The context is only checked for null, never stored, and the check runs after the parent
        // constructor.
        if (context == null) {
            throw new IllegalStateException("If context is null!");
        }
    }

    /**
     * Builds one Header per map key, so the array length equals map.size(); a key mapped to two
     * values still yields a single header.
     */
    private static Header[] convertHeaders(Map<String, List<String>> map) {
        Header[] headerArr = new Header[map.size()];
        int i = 0;
        for (final Map.Entry<String, List<String>> entry : map.entrySet()) {
            headerArr[i] = new Header() {
                // No parsed elements are offered; callers get only the raw name and value.
                public final HeaderElement[] getElements() throws ParseException {
                    return new HeaderElement[0];
                }

                @Override
                public final String getName() {
                    // String concatenation turns a null key into the text "null" instead of
                    // failing.
                    return "" + ((String) entry.getKey());
                }

                @Override
                public final String getValue() {
                    // Merges the key's value list into one string through EventSender.
                    return EventSender.AuthFailureError((List<String>) entry.getValue());
                }
            };
            i++;
        }
        return headerArr;
    }

    // MSL requests are answered locally with a synthetic 200 response built from the MSL result
    @Override
    public final HttpResponse AuthFailureError(Request<?> request, Map<String, String> map) throws IOException, AuthFailureError {
        if (request instanceof MSLVolleyRequest) {
            // The extra headers map is passed to the MSL request, which returns the body bytes and
            // response headers.
            RenewSSOTokenResponse mslResponse = ((MSLVolleyRequest) request).NoConnectionError(map);
            ProtocolVersion protocolVersion = new ProtocolVersion(_u6e8u6e6u6e4._۟ۦۥ(2370), 1, 1);
            BasicStatusLine basicStatusLine = new BasicStatusLine(protocolVersion, 200, _u6e8u6e6u6e4._۟ۦۥ(5393));
            BasicHttpResponse basicHttpResponse = new BasicHttpResponse(basicStatusLine);
            // The body bytes become the response entity as is.
            ByteArrayEntity byteArrayEntity = new ByteArrayEntity(mslResponse.NoConnectionError);
            byteArrayEntity.setContentEncoding(_u6e8u6e6u6e4._۟ۦۥ(397));
            byteArrayEntity.setContentType("text/plain");
            basicHttpResponse.setEntity(byteArrayEntity);
            basicHttpResponse.setHeaders(convertHeaders(mslResponse.AuthFailureError));
            return basicHttpResponse;
        }
        return super.AuthFailureError(request, map);
    }

    @Override
    public final HttpURLConnection NetworkError(URL url, Request<?> request) throws IOException {
        HttpURLConnection openConnection = super.NetworkError(url, request);
        // Lets the request act on the freshly opened connection before the parent uses it.
        request.NetworkError(openConnection);
        return openConnection;
    }

    @Override
    public final HttpURLConnection NoConnectionError(URL url) throws IOException {
        // Replaces the parent's way of opening a URL with the injected factory.
        return this.connectionFactory.NoConnectionError(url);
    }
}
