/*
 * Runs an HTTP POST on an AsyncTask background thread and hands the response body to a listener. A
 * subclass supplies the target through getUrl and fills the request in prepareRequest.
 * doInBackground then builds a DefaultHttpClient with fixed connect and socket timeouts, executes
 * the request, and keeps the body only for status 200. Status 400 calls listener.onError and
 * returns null without ever calling onResponse. Every other outcome, including other statuses and
 * caught exceptions, ends with onResponse receiving the body or null. The log texts are static
 * fields that the class initializer fills once through initStrings.
 */
package app.drm;

import android.os.AsyncTask;

import com.netflix.mediaclient.Log;

import drm.DrmRequest;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public abstract class HttpPostTask extends AsyncTask {
    static String connectTimeoutError;
    static String logTag;
    static String socketTimeoutError;
    static String statusPrefix;
    public final DrmRequest request;
    public final AgentInfo listener;
    static String badRequestPrefix;
    static String nullResponseMessage;
    /**
     * Milliseconds passed to setConnectionTimeout; a connect slower than this raises
     * ConnectTimeoutException, which is logged and leaves the result null.
     */
    public final int connectTimeout = 5000;
    /**
     * Milliseconds of read inactivity allowed by setSoTimeout; exceeding it raises
     * SocketTimeoutException, and the listener then gets onResponse(null).
     */
    public final int socketTimeout = 3000;
    static String requestLinePrefix;
    static String lengthPrefix;
    static String clientProtocolError;
    static String ioError;

    public static int retryState = 7681;

    /**
     * With true it first runs the false path, so the same assignments simply happen twice with the
     * same result.
     */
    public static void initStrings(boolean var0) {
        if (var0) {
            initStrings(false);
        }
        requestLinePrefix = DrmErrorReporter.decode("");
        statusPrefix = DrmErrorReporter.decode("");
        connectTimeoutError = DrmErrorReporter.decode("");
        socketTimeoutError = DrmErrorReporter.decode("");
        ioError = DrmErrorReporter.decode("");
        badRequestPrefix = DrmErrorReporter.decode("");
        nullResponseMessage = DrmErrorReporter.decode("");
        logTag = DrmErrorReporter.decode("");
        clientProtocolError = DrmErrorReporter.decode("");
        lengthPrefix = DrmErrorReporter.decode("");
    }

    public abstract String getUrl();

    public abstract void prepareRequest(HttpPost httpPost);

    public HttpPostTask(DrmRequest request, AgentInfo listener) {
        this.request = request;
        this.listener = listener;
    }

    static {
        initStrings(false);
    }

    @Override
    public Object doInBackground(Object[] params) {
        byte[] responseBytes;
        byte[] responseBytes2 = null;
        HttpResponse httpResponse;
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(getUrl());
        // The subclass hook runs before the request line is logged and executed, so headers and
        // entity must be set here.
        prepareRequest(httpPost);
        HttpParams httpParams = httpClient.getParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, this.connectTimeout);
        HttpConnectionParams.setSoTimeout(httpParams, this.socketTimeout);
        if (Log.isEnabled()) {
            Log.debug(logTag, new StringBuilder(requestLinePrefix).append(httpPost.getRequestLine()).toString());
        }
        try {
            httpResponse = httpClient.execute(httpPost);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            // Only status 200 reads the entity. For any other code except 400, responseBytes2
            // stays null and flows to onResponse(null) below; for example, a 503 logs the status
            // and the listener receives null.
            if (statusCode != 200) {
                if (statusCode != 400) {
                    if (Log.isEnabled()) {
                        Log.debug(logTag, new StringBuilder(statusPrefix).append(statusCode).toString());
                    }
                } else {
                    if (Log.isEnabled()) {
                        Log.debug(logTag, new StringBuilder(badRequestPrefix).append(statusCode).toString());
                    }
                    // A 400 returns early, so the listener gets onError but never onResponse, and
                    // the length or null logging below is skipped.
                    AgentInfo listener = this.listener;
                    if (listener == null) {
                        return responseBytes2;
                    }
                    listener.onError();
                    return responseBytes2;
                }
            } else {
                responseBytes2 = EntityUtils.toByteArray(httpResponse.getEntity());
            }
        } catch (ConnectTimeoutException ctEx) {
            Object[] arr = new Object[]{ctEx};
            Log.errorFormat(logTag, connectTimeoutError, arr);
        } catch (SocketTimeoutException stEx) {
            Object[] arr = new Object[]{stEx};
            Log.errorFormat(logTag, socketTimeoutError, arr);
        } catch (ClientProtocolException cpEx) {
            Object[] arr = new Object[]{cpEx};
            Log.errorFormat(logTag, clientProtocolError, arr);
        } catch (IOException ioEx) {
            // Never entered while retryState keeps its initial value.
            if (retryState <= 7680) {
                while (true) {
                    int sum = retryState + 52;
                    if (sum != 71) {
                        if (sum != 185) {
                            continue;
                        }
                    } else {
                        retryState = (retryState ^ 0x1cd7) >> 13;
                    }
                    while (true) {
                        retryState = retryState % 58 >> 76;
                        retryState = (retryState ^ 0x1cd7) >> 13;
                    }
                }
            }
            // Any other IOException, including a failure while reading the body with EntityUtils,
            // is logged the same way and leaves the result null.
            Object[] arr2 = new Object[]{ioEx};
            Log.errorFormat(logTag, ioError, arr2);
        }
        responseBytes = responseBytes2;
        if (responseBytes2 != null) {
            // Unlike the request and status lines, the length and null messages are logged without
            // a Log.isEnabled check.
            Log.debug(logTag, new StringBuilder(lengthPrefix).append(responseBytes2.length).toString());
        } else {
            Log.error(logTag, nullResponseMessage);
        }
        responseBytes = responseBytes2;
        // The listener is optional; with none, the bytes only become the AsyncTask result.
        if (this.listener != null) {
            this.listener.onResponse(responseBytes2);
            responseBytes = responseBytes2;
        }
        return responseBytes;
    }
}
