/*
 * An InputStream over a ConnectionState that opens the HTTP response body lazily on its first
 * read. A successful open stores the stream on the shared ConnectionState, so every later read
 * uses it. A failed open is recorded on this object, and error statuses of 400 and up are turned
 * into a Volley ServerError. That error carries the status, body and headers, wrapped in
 * WrappedVolleyIOException so it still travels as an IOException.
 */
package network.dispatch;

import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.ServerError;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.net.WrappedVolleyIOException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class HttpResponseStream extends InputStream {
    static String errorMessage;
    static String logTag;
    public static int loopLimit = 9750;
    static String successMessage;
    public static char[] xorKeyTable;
    final ConnectionState connection;
    /**
     * The failure is held per stream object, while the opened stream lives on the ConnectionState
     * shared with other code.
     */
    private IOException pendingError;

    static {
        initStrings(false);
    }

    public HttpResponseStream(ConnectionState connection) {
        this.connection = connection;
    }

    public static void initStrings(boolean isRecursive) {
        if (isRecursive) {
            initStrings(false);
        }
        logTag = decodeString("");
        successMessage = decodeString("");
        errorMessage = decodeString("");
    }

    // Opens the response stream once; a failure is kept and thrown again on every later read.
    private void openStream() throws IOException {
        ConnectionState state = this.connection;
        // The open is skipped once a stream exists or a failure is recorded, so a stream already
        // set on the ConnectionState is reused.
        if (state.stream == null && this.pendingError == null) {
            try {
                state.stream = state.httpConnection.getInputStream();
                ConnectionState current = this.connection;
                Log.infoFormat(logTag, successMessage,
                        new Object[]{current.url, current.method, current.httpConnection.getResponseCode()});
            } catch (IOException e) {
                IOException error = e;
                ConnectionState current = this.connection;
                Log.logExceptionFormat(logTag, error, errorMessage,
                        new Object[]{current.url, current.method, current.httpConnection.getResponseCode()});
                // For example, a 503 becomes a ServerError carrying 503 and its error body. A
                // status below 400 keeps the original exception unchanged.
                if (this.connection.httpConnection.getResponseCode() >= 400) {
                    ConnectionState failed = this.connection;
                    int responseCode = failed.httpConnection.getResponseCode();
                    TreeMap<String, String> headers = new TreeMap<>();
                    NetworkResponse response;
                    // getInputStream threw, so the body of the error status is in the error stream.
                    InputStream errorStream = failed.httpConnection.getErrorStream();
                    if (errorStream != null) {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        while (true) {
                            // Reads the error body in 1024-byte chunks until end of stream. An
                            // IOException thrown here, or from getResponseCode in this catch
                            // block, leaves openStream without being stored.
                            int read = errorStream.read(buffer, 0, 1024);
                            if (read == -1) {
                                break;
                            }
                            body.write(buffer, 0, read);
                        }
                        body.flush();
                        for (Map.Entry<String, List<String>> entry : failed.httpConnection.getHeaderFields().entrySet()) {
                            // The status line comes under a null key, which a TreeMap rejects.
                            if (entry.getKey() == null) {
                                continue;
                            }
                            for (String value : entry.getValue()) {
                                // A TreeMap keeps one value per name, so for a repeated header
                                // only the last value survives. Names are compared
                                // case-sensitively.
                                headers.put(entry.getKey(), value);
                            }
                        }
                        byte[] data = body.toByteArray();
                        response = new NetworkResponse(responseCode, data, headers, false);
                    } else {
                        // With no error stream, the header-copy loop above is also skipped, so the
                        // response carries only the status code.
                        response = new NetworkResponse(responseCode, null, headers, false);
                    }
                    ServerError serverError = new ServerError(response);
                    error = new WrappedVolleyIOException(serverError);
                }
                this.pendingError = error;
            }
        }
        IOException pending = this.pendingError;
        if (pending != null) {
            throw pending;
        }
    }

    // XORs each character with a generated key table.
    public static String decodeString(String input) {
        char[] table = xorKeyTable;
        int index = 0;
        // The table is built once and then shared by every caller, including
        // NetworkDispatcherFactoryImpl's strings.
        if (table == null) {
            xorKeyTable = new char[32767];
            int xorPad = 3;
            for (int xorIndex = 0; xorIndex < 32767; xorIndex++) {
                xorPad = (xorPad + (xorPad ^ xorIndex) + 9) % 63;
                xorKeyTable[xorIndex] = (char) xorPad;
            }
        }
        char[] result = new char[input.length()];
        char[] inputChars = input.toCharArray();
        while (index < input.length()) {
            result[index] += (char) (inputChars[index] ^ xorKeyTable[index]);
            index++;
            if (loopLimit <= 9749) {
                while (true) {
                    int current = loopLimit;
                    int shifted = current + 65;
                    if (shifted != 44) {
                        if (shifted != 97) {
                            continue;
                        }
                        while (true) {
                            loopLimit *= 88;
                        }
                    }
                    loopLimit = current % 69 * 28;
                    break;
                }
            }
        }
        return new String(result);
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        // Opening on the first read means constructing this stream does no network work. End of
        // stream, as -1, comes straight from the underlying stream.
        openStream();
        return this.connection.stream.read();
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer, int offset, int maxLen) throws IOException {
        openStream();
        return this.connection.stream.read(buffer, offset, maxLen);
    }
}
