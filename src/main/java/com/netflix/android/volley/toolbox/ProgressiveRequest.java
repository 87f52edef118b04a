/*
 * Streams a response body and discards it, reporting progress only through the onResponseStart and
 * onContentConsumed hooks. parseNetworkResponse does the work: it reads the entity in 1024-byte
 * chunks until end of stream or cancellation, optionally through the bandwidth-limited stream,
 * then consumes the entity. Failures and unexpected responses become error responses built from
 * the messages that initMessages decodes at class initialization. The delivery overrides are
 * empty.
 */
package com.netflix.android.volley.toolbox;

import com.netflix.android.volley.NetworkError;
import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.Response;
import com.netflix.android.volley.VolleyError;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public abstract class ProgressiveRequest extends Request<Void>
{
  static String nullResponseMessage;
  static String unexpectedResponsePrefix;

  protected ProgressiveRequest()
  {
    super(0);
  }

  public abstract void onResponseStart();

  public abstract void onContentConsumed();

  @Override
  public final void deliverError(VolleyError volleyError)
  {
  }

  @Override
  public final Request.Priority getPriority()
  {
    return null;
  }

  @Override
  public final Response parseNetworkResponse(NetworkResponse volleyError) {
    StringBuilder message;
    Response errorResponse;
    // A request cancelled before reading consumes the entity and reports success without reading,
    // returning before the shared cleanup below.
    if (isCanceled()) {
      try {
        ((ProgressiveNetworkResponse)volleyError).getEntity().consumeContent();
        onContentConsumed();
      } catch (IOException ex) {
      }
      return Response.success();
    } else if (volleyError == null) {
      errorResponse = Response.error(new VolleyError(nullResponseMessage));
    }else if ((volleyError instanceof ProgressiveNetworkResponse)) {
      ProgressiveNetworkResponse genericNetworkResponse = (ProgressiveNetworkResponse)volleyError;
      HttpEntity entity = genericNetworkResponse.getEntity();
      long contentLength = entity.getContentLength();
      onResponseStart();
      boolean eof = false;
      InputStream in = null;
      try {
        // wrap still returns the raw stream while no limit is set, so pacing needs both this flag
        // and a limit.
        if (BasicNetwork.shouldLimitBandwidth()) {
          in = ControlledInputStream.wrap(entity.getContent());
        } else
          in = entity.getContent();
        byte[] buffer = new byte[1024];
readUntilEOF:
        while (!isCanceled()) {
          eof = !(in.read(buffer) >= 0);
          if (eof)
            break readUntilEOF;
        }
        if (in != null)
          in.close();
        errorResponse = Response.success();
      } catch (IOException ioe) {
          ioe.toString();
          // Read failures are wrapped in NetworkError inside a VolleyError.
          errorResponse = Response.error(new VolleyError(new NetworkError(ioe)));
      }
    } else {
      message = new StringBuilder().append(unexpectedResponsePrefix).append(volleyError);
      errorResponse = Response.error(new VolleyError(message.toString()));
    }

    // Runs after both the success and the error paths. onContentConsumed fires only if
    // consumeContent does not throw.
    if (volleyError instanceof ProgressiveNetworkResponse) {
      try {
        ((ProgressiveNetworkResponse)volleyError).getEntity().consumeContent();
        onContentConsumed();
      } catch (IOException ex) {
      }
    }
    return errorResponse;
  }

  @Override
  public final void deliverResponse(Object response) {
  }

  public static void initMessages(boolean again)
  {
    if (again)
      initMessages(false);
    unexpectedResponsePrefix = ControlledInputStream.decode("");
    nullResponseMessage = ControlledInputStream.decode("");
  }

  static
  {
    initMessages(false);
  }
}
