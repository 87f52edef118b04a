package app.client;

import com.netflix.android.volley.Request;

import app.auth2.CryptoContextFactoryBase;
import app.context3.MslSessionManager;
import app.context3.ServerUrlBuilder;
import app.gamesdk.util.XorListStrings;
import app.http.InsertContinuation;
import app.http.ResultSourceBase;
import app.volley.VolleyNetworkAgent;
import network.dispatch.DispatchedRequest;
import network.dispatch.DispatcherImpl;
import network.dispatch.RequestDispatcher;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an asynchronous HTTP call.
 */
public final class HttpCall implements ResultSourceBase {
    /** The client performing the request. */
    public final CryptoContextFactoryBase client;
    /** The URL to which the HTTP message will be delivered. */
    public final URL url;
    /** Headers to be sent with outgoing requests. */
    public final Map headers;
    /** Tag for application use. */
    public final Object tag;
    /** Items for application use. */
    public final List<String> items;
    /** Pending HTTP requests. */
    public final ArrayList<DispatchedRequest> pendingRequests;
    /** Receives the response headers. */
    public final HeaderSink listener;
    /** Responses keyed by response stream hash code. */
    public final HashMap<Integer, AgentContract> responsesById;

    /**
     * Create a new HTTP call for the specified URL.
     * <p>
     *
     * @param client HTTP client.
     * @param listener receives the response headers.
     * @param url target URL.
     * @param headers HTTP headers to send, or {@code null}.
     * @param tag tag object, or {@code null}.
     * @param items item list included in the string form.
     */
    public HttpCall(final CryptoContextFactoryBase client, final HeaderHandler listener, final URL url,
            final Map headers, final Object tag, final List<String> items)
    {
        if (url == null)
            throw new IllegalArgumentException(nullUrlMessage);

        this.pendingRequests = new ArrayList<DispatchedRequest>();
        this.responsesById = new HashMap<Integer, AgentContract>();
        this.client = client;
        this.url = url;
        this.headers = headers;
        this.tag = tag;
        this.items = items;
        this.listener = listener;
    }

    /**
     * @param id hash code of the response stream.
     * @return the header fields of the matching response, or an empty map if
     *         there is none.
     */
    public final Map getHeadersById(final int id) {
        final AgentContract request = responsesById.get(id);
        if (request == null) return new HashMap();
        final Map<String, List<String>> headers = ((DispatchedRequest)request).connection.getHeaderFields();

        // Pass the headers to the listener.
        final HeaderSink listener = this.listener;
        if (listener != null) {
            ((HeaderHandler)listener).applyCookies(headers);
        }

        // Walk the header values.
        if (headers != null) {
            headers.size();
            for (final Map.Entry<String, List<String>> entry : headers.entrySet()) {
                final String key = entry.getKey();
                final List<String> list = entry.getValue();
                boolean first = true;
                for (int j = 0; j < list.size(); ++j) {
                    if (first) { first = false; }
                    final String value = list.get(j);
                }
            }
        }

        // Return headers.
        return headers;
    }

    public final InsertContinuation enqueue()
        throws IOException
    {
        // Create the request and track it as pending.
        final ServerUrlBuilder client = ((MslSessionManager)this.client).urlBuilder;
        final URL url = this.url;
        final Map headers = this.headers;
        final Object tag = this.tag;
        final VolleyNetworkAgent agent = ((VolleyNetworkAgent)client.settings);
        final RequestDispatcher dispatcher = agent.settings;
        final Request.Priority priority = Request.Priority.a;
        ((DispatcherImpl)dispatcher).getClass();
        final DispatchedRequest request = new DispatchedRequest(url.toString(), headers, tag);
        synchronized (pendingRequests) {
            pendingRequests.add(request);
        }

        return new HashCombiner(this, request);
    }

    @Override
    public final String toString() {
        return XorListStrings.appendListChar(
            new StringBuilder(HttpCall.toStringPrefix)
                .append(url)
                .append(HttpCall.toStringMiddle)
                .append(tag)
                .append(HttpCall.toStringSuffix),
            items, '}'
        );
    }

    /** Exception message for a null URL. */
    static String nullUrlMessage;
    /** toString() message middle. */
    static String toStringMiddle;
    /** toString() message suffix. */
    static String toStringSuffix;
    /** toString() message prefix. */
    static String toStringPrefix;
    static {
        initStrings(false);
    }
    public static void initStrings(boolean _reset) {
        if (_reset) initStrings(false);
        HttpCall.toStringMiddle = BackoffRetry.decryptString("");
        HttpCall.toStringSuffix = BackoffRetry.decryptString("");
        HttpCall.nullUrlMessage = BackoffRetry.decryptString("");
        HttpCall.toStringPrefix = BackoffRetry.decryptString("");
    }
}
