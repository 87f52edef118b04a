/*
 * Performs one HTTP exchange over HttpURLConnection. The constructor configures a connection that
 * sends a body and carries headers, NoConnectionError hands out the request body stream, and
 * AuthFailureError returns a stream that opens the response lazily. Because the request goes out
 * when the response is first read, the body must be written and closed before reading starts. A
 * failed open becomes a ServerError for status 400 and above, and is kept so that every later read
 * throws the same exception. JSONException disconnects once the exchange is done.
 */
package com.netflix.mediaclient.net;

import com.netflix.android.volley.ServerError;
import com.netflix.mediaclient.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed._u6e8u6e6u6e4;

public final class NetworkError implements com.netflix.msl.client.b.JSONException {
    private HttpURLConnection connection;
    private InputStream responseStream;
    private final String url;
    private final Object tag;

    public NetworkError(String str, Map<String, String> map, Object obj) throws IOException {
        this.url = str;
        this.tag = obj;
        // openConnection only creates the object and sends nothing yet, so the settings below can
        // still be applied.
        this.connection = (HttpURLConnection) new URL(str).openConnection();
        // Sends the body in 1024-byte chunks instead of buffering it whole to compute a
        // Content-Length; this must be set before the connection is made.
        this.connection.setChunkedStreamingMode(1024);
        this.connection.setDoOutput(true);
        // A null map adds no headers. addRequestProperty keeps earlier values for a repeated key
        // rather than replacing them.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                this.connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    // Builds a response from the status code, the response headers and what is left in the response stream.
    static com.netflix.msl.io.ParseError readErrorResponse(NetworkError networkError) throws IOException {
        int responseCode = networkError.connection.getResponseCode();
        TreeMap treeMap = new TreeMap();
        // On the failure path from ensureStreamOpened the stream is still null, because
        // getInputStream threw before it was assigned, so the error stream is read instead. When
        // there is no error stream either, the response carries only the status code, with no
        // body and an empty header map.
        InputStream stream = networkError.responseStream != null ? networkError.responseStream : networkError.connection.getErrorStream();
        if (stream == null) {
            return new com.netflix.msl.io.ParseError(responseCode, null, (Map<String, String>) treeMap, false);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[1024];
        while (true) {
            int read = stream.read(bArr, 0, 1024);
            if (read != -1) {
                byteArrayOutputStream.write(bArr, 0, read);
            } else {
                byteArrayOutputStream.flush();
                // Each put overwrites the previous value for its key, so a header sent several
                // times keeps only its last value.
                for (Map.Entry<String, List<String>> entry : networkError.connection.getHeaderFields().entrySet()) {
                    // The status line comes under a null key, which a TreeMap rejects.
                    if (entry.getKey() == null) {
                        continue;
                    }
                    for (String str : entry.getValue()) {
                        treeMap.put(entry.getKey(), str);
                    }
                }
                return new com.netflix.msl.io.ParseError(responseCode, byteArrayOutputStream.toByteArray(), (Map<String, String>) treeMap, false);
            }
        }
    }

    @Override
    public final InputStream AuthFailureError() {
        return new InputStream() {
            private IOException failure;

            // Opens the connection's input stream on first use; a failure is kept and thrown again on later reads.
            private void ensureStreamOpened() throws IOException {
                String logTag = _u6e8u6e6u6e4._۟ۦۥ(7356);
                // Checking failure here means a failed open is never retried: a second read
                // rethrows the saved exception without calling getInputStream again.
                if (NetworkError.this.responseStream == null && this.failure == null) {
                    try {
                        NetworkError.this.responseStream = NetworkError.this.connection.getInputStream();
                        Log.errorFormat(logTag, "getInputStream::init: url=%s tag=%s responseCode=%d", NetworkError.this.url, NetworkError.this.tag, Integer.valueOf(NetworkError.this.connection.getResponseCode()));
                    } catch (IOException e) {
                        Log.logExceptionFormat(logTag, e, "getInputStream::init: failed, url=%s tag=%s responseCode=%d", NetworkError.this.url, NetworkError.this.tag, Integer.valueOf(NetworkError.this.connection.getResponseCode()));
                        // For example, a 404 becomes a WrappedVolleyIOException holding a
                        // ServerError with code 404, while an IOException on a response below 400
                        // is kept unchanged.
                        if (NetworkError.this.connection.getResponseCode() >= 400) {
                            this.failure = new WrappedVolleyIOException(new ServerError(NetworkError.readErrorResponse(NetworkError.this)));
                        } else {
                            this.failure = e;
                        }
                    }
                }
                if (this.failure != null) {
                    throw this.failure;
                }
            }

            @Override // java.io.InputStream
            public int read() throws IOException {
                ensureStreamOpened();
                // Only the two read methods are overridden. close and available fall back to the
                // InputStream defaults, which do nothing and report 0, so the connection is freed
                // through JSONException rather than by closing this stream.
                return NetworkError.this.responseStream.read();
            }

            @Override // java.io.InputStream
            public int read(byte[] bArr, int i, int i2) throws IOException {
                ensureStreamOpened();
                return NetworkError.this.responseStream.read(bArr, i, i2);
            }
        };
    }

    @Override
    public final void JSONException() {
        // Ends the connection; neither stream may be used afterwards.
        this.connection.disconnect();
    }

    @Override
    public final OutputStream NoConnectionError() throws IOException {
        // The body must be written here before the response stream is read, because
        // HttpURLConnection rejects a request body once the response has been fetched.
        return this.connection.getOutputStream();
    }

    @Override
    public final Map<String, List<String>> ParseError() {
        // Calling this before the body is finished sends the request early.
        return this.connection.getHeaderFields();
    }
}
