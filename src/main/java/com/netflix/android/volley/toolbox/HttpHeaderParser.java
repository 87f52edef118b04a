/*
 * Turns a response's headers into a cache entry and picks the charset of a response body. Header
 * names, cache-control directives and charset defaults are static strings that initStrings fills
 * from the static initializer through ControlledInputStream.decode, so they are set before either
 * public method runs. parseCacheHeaders combines the date, cache-control, expires and etag headers
 * into one expiry time; parseCharset reads only the content-type header.
 */
package com.netflix.android.volley.toolbox;

import com.netflix.android.volley.Cache;
import com.netflix.android.volley.NetworkResponse;

import java.util.Map;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;

import unnamed.StringTable;

public class HttpHeaderParser
{
  /**
   * Returns null when a no-cache or no-store token is present, meaning the response is not cached.
   * Cache-control takes precedence over expires.
   */
  public static Cache.Entry parseCacheHeaders(NetworkResponse response)
  {
    long now = System.currentTimeMillis();
    Map headers = response.headers;
    String dateValue = (String)headers.get(dateHeader);
    long softExpire = 0L;
    long serverDate;
    // A missing or unparseable date becomes 0, which later turns off the expires-based expiry.
    if (dateValue != null) {
      try {
        serverDate = DateUtils.parseDate(dateValue).getTime();
      } catch (DateParseException e) {
        serverDate = 0L;
      }
    } else {
      serverDate = 0L;
    }
    String cacheControl = (String)headers.get(cacheControlHeader);
    boolean hasCacheControl = false;
    long maxAge = 0L;
    if (cacheControl != null)
    {
      String[] tokens = cacheControl.split(StringTable.get(2047));
      for (int i = 0; i < tokens.length; i++)
      {
        // Tokens are trimmed so spacing around separators does not affect matching.
        String token = tokens[i].trim();
        if ((token.equals(noCacheDirective)) || (token.equals(noStoreDirective)))
          return null;
        if (token.startsWith(maxAgeDirective))
        {
          try
          {
            // Drops the first eight characters of the token and parses the rest as seconds; a
            // parse failure leaves maxAge as it was.
            maxAge = Long.parseLong(token.substring(8));
          }
          catch (Exception e)
          {
          }
        }
        else if ((token.equals(mustRevalidateDirective)) || (token.equals(proxyRevalidateDirective)))
          maxAge = 0L;
      }
      // Set even when no max-age was found, in which case softExpire equals now and the entry is
      // stale at once.
      hasCacheControl = true;
    }

    String expiresValue = (String)headers.get(expiresHeader);
    long expires;
    if (expiresValue != null) {
      try {
        expires = DateUtils.parseDate(expiresValue).getTime();
      } catch (DateParseException e) {
        expires = 0L;
      }
    } else {
      expires = 0L;
    }
    String etag = (String)headers.get(etagHeader);
    // For example, a max-age of 60 gives now + 60000. Without cache-control, a Date of T and
    // Expires of T + 30000 give now + 30000, measured from the server's own clock.
    if (hasCacheControl)
      softExpire = maxAge * 1000L + now;
    else if ((serverDate > 0L) && (expires >= serverDate))
      softExpire = expires - serverDate + now;
    Cache.Entry entry = new Cache.Entry();
    entry.data = response.data;
    entry.etag = etag;
    entry.softTtl = softExpire;
    // Hard and soft TTL are equal, so there is no window for serving stale data while refreshing.
    entry.ttl = softExpire;
    entry.serverDate = serverDate;
    entry.responseHeaders = headers;
    return entry;
  }

  public static void initStrings(boolean again)
  {
    if (again)
      initStrings(false);
    dateHeader = ControlledInputStream.decode("");
    charsetKey = ControlledInputStream.decode("");
    textMediaType = ControlledInputStream.decode("");
    expiresHeader = ControlledInputStream.decode("");
    proxyRevalidateDirective = ControlledInputStream.decode("");
    maxAgeDirective = ControlledInputStream.decode("");
    mustRevalidateDirective = ControlledInputStream.decode("");
    cacheControlHeader = ControlledInputStream.decode("");
    noCacheDirective = ControlledInputStream.decode("");
    etagHeader = ControlledInputStream.decode("");
    contentTypeHeader = ControlledInputStream.decode("");
    defaultCharset = ControlledInputStream.decode("");
    fallbackCharset = ControlledInputStream.decode("");
    noStoreDirective = ControlledInputStream.decode("");
  }

  static
  {
    initStrings(false);
  }

  static String dateHeader;
  static String charsetKey;
  static String textMediaType;
  static String expiresHeader;
  static String proxyRevalidateDirective;
  static String maxAgeDirective;
  static String mustRevalidateDirective;
  static String cacheControlHeader;
  static String noCacheDirective;
  static String etagHeader;
  static String contentTypeHeader;
  static String defaultCharset;
  static String fallbackCharset;
  static String noStoreDirective;

  /**
   * Returns the value of the first charset parameter after the media type. If none is found and
   * the media type equals textMediaType ignoring case, it returns defaultCharset; otherwise,
   * including when the header is absent, it returns fallbackCharset.
   */
  public static String parseCharset(Map headers)
  {
    String contentType = (String)headers.get(contentTypeHeader);
    if (contentType != null)
    {
      String[] params = contentType.split("");
      // Starts at 1 so the media type is never read as a parameter; only pairs with exactly two
      // parts whose key equals charsetKey are accepted.
      for (int i = 1; i < params.length; i++)
      {
        String[] pair = params[i].trim().split("");
        if ((pair.length == 2) && (pair[0].equals(charsetKey)))
          return pair[1];
      }

      if ((params.length >= 1) && (textMediaType.equalsIgnoreCase(params[0])))
        return defaultCharset;
    }
    return fallbackCharset;
  }
}
