package network.dispatch;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * One HTTP exchange of an MSL message. The connection sends its body in chunks and carries the
 * given headers; the body is written through getOutputStream before the response is read, because
 * the request goes out when the response stream is first read (see HttpResponseStream).
 */
public final class DispatchedRequest extends ConnectionState {
    public final HttpURLConnection connection;
    public final Object tag;

    public DispatchedRequest(String url, Map<String, String> headers, Object tag) throws IOException {
        this(url, (HttpURLConnection) new URL(url).openConnection(), headers, tag);
    }

    private DispatchedRequest(String url, HttpURLConnection connection, Map<String, String> headers, Object tag) {
        super(url, "POST", connection);
        this.connection = connection;
        this.tag = tag;
        connection.setChunkedStreamingMode(1024);
        connection.setDoOutput(true);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    public OutputStream getOutputStream() throws IOException {
        return connection.getOutputStream();
    }

    public InputStream getInputStream() {
        return new HttpResponseStream(this);
    }

    public Map<String, List<String>> getHeaderFields() {
        return connection.getHeaderFields();
    }

    public void disconnect() {
        connection.disconnect();
    }
}
