/*
 * Base for requests built with method code 0 that send no body. The content type is built once at
 * class initialization by formatting one decoded string into a decoded template, and both
 * content-type accessors return it.
 */
package com.netflix.android.volley.toolbox;

import com.netflix.android.volley.Request;

public abstract class JsonRequest<T> extends Request<T>
{
  public static final String contentType;

  protected JsonRequest()
  {
    super(0);
  }

  @Override
  public final byte[] getBody()
  {
    return null;
  }

  @Override
  public final String getBodyContentType()
  {
    return contentType;
  }

  public final byte[] getPostBody()
  {
    return null;
  }

  public final String getPostBodyContentType()
  {
    return contentType;
  }

  static
  {
    Object[] args = new Object[1];
    args[0] = ControlledInputStream.decode("");
    contentType = String.format(ControlledInputStream.decode(""), args);
  }

  @Override
  public final void deliverResponse(Object response) {
    throw null;
  }
}
