package network.dispatch;

import java.io.InputStream;
import java.net.HttpURLConnection;

/** One HTTP exchange: its URL and method, the connection, and the response stream once opened. */
class ConnectionState {
    final String url;
    final String method;
    final HttpURLConnection httpConnection;
    InputStream stream;

    ConnectionState(String url, String method, HttpURLConnection httpConnection) {
        this.url = url;
        this.method = method;
        this.httpConnection = httpConnection;
    }
}
