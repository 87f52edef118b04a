package com.netflix.android.volley.toolbox;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.Request;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/** An HttpStack over HttpURLConnection. */
public class HurlStack implements HttpStack {

  @Override
  public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
    HashMap<String, String> map = new HashMap<String, String>();
    map.putAll(request.getHeaders());
    map.putAll(additionalHeaders);
    HttpURLConnection connection = openConnection(new URL(request.getUrl()), request);
    for (Map.Entry<String, String> header : map.entrySet()) {
      connection.addRequestProperty(header.getKey(), header.getValue());
    }
    byte[] body = request.getBody();
    if (request.getMethod() == 1) {
      connection.setRequestMethod("POST");
      if (body != null) {
        connection.setDoOutput(true);
        connection.addRequestProperty("Content-Type", request.getBodyContentType());
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        out.write(body);
        out.close();
      }
    } else {
      connection.setRequestMethod("GET");
    }
    int responseCode = connection.getResponseCode();
    if (responseCode == -1) {
      throw new IOException("Could not retrieve response code from HttpUrlConnection.");
    }
    BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), responseCode, connection.getResponseMessage()));
    InputStream in;
    try {
      in = connection.getInputStream();
    } catch (IOException e) {
      in = connection.getErrorStream();
    }
    // An error status without a body leaves the response without an entity.
    if (in != null) {
      BasicHttpEntity entity = new BasicHttpEntity();
      entity.setContent(in);
      entity.setContentLength(connection.getContentLength());
      entity.setContentEncoding(connection.getContentEncoding());
      entity.setContentType(connection.getContentType());
      response.setEntity(entity);
    }
    for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
      if (header.getKey() != null) {
        response.addHeader(new BasicHeader(header.getKey(), header.getValue().get(0)));
      }
    }
    return response;
  }

  /** Opens the connection for a request, with the request's timeout. */
  public HttpURLConnection openConnection(URL url, Request<?> request) throws IOException {
    HttpURLConnection connection = createConnection(url);
    int timeoutMs = request.getTimeoutMs();
    connection.setConnectTimeout(timeoutMs);
    connection.setReadTimeout(timeoutMs);
    connection.setUseCaches(false);
    connection.setDoInput(true);
    return connection;
  }

  public HttpURLConnection createConnection(URL url) throws IOException {
    return (HttpURLConnection) url.openConnection();
  }
}
