/*
 * Builds the HTTPS endpoints the service client calls. The constructor picks one API host and
 * keeps it; the GraphQL and sharkboot URLs are built on their first request and cached in fields.
 * Each host depends on the NetworkError.AuthFailureError flag and on the environment from
 * com.netflix.games.ParseError.NetworkError. When the flag is false, a fixed default host is used.
 * Because the API host is final, every path-based method shares it, and a cached URL never changes
 * after its first call.
 */
package com.netflix.mediaclient.service.deviceauth;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.Request$ResourceLocationType;
import com.netflix.mediaclient.util.NetworkError;
import com.netflix.mediaclient.util.ConnectivityUtils;
import com.netflix.mediaclient.util.AppPreferences;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.net.MalformedURLException;
import java.net.URL;

import unnamed._u6e8u6e6u6e4;

public final class ApiEndpoints implements com.netflix.mediaclient.service.webclient.NoConnectionError {
   private final Context appContext;
   /**
    * Null until the first JSONException() call. After that it is returned as is.
    */
   private URL graphQlUrl;
   private final String apiHostname;
   /**
    * Holds the URL from the first NoConnectionError call, including that call's bootId. Later
    * calls return it even when they pass a different bootId.
    */
   private URL sharkbootUrl;
   private final PlatformClientContext platformContext;

   public ApiEndpoints(PlatformClientContext platformContext) {
      this.appContext = platformContext.getContext();
      String hostname;
      // A stored hostname override takes precedence when available
      if(NetworkError.AuthFailureError && ConnectivityUtils.isNotEmpty(hostname = AppPreferences.getString(this.appContext, _u6e8u6e6u6e4._۟ۦۥ(7450), ""))) {
         // The override is logged only when Log.isEnabled() allows debug output.
         if(Log.isEnabled()) {
            String message = "DEBUG: Setting api hostname to ".concat(String.valueOf(hostname));
            Log.debug(_u6e8u6e6u6e4._۟ۦۥ(7451), message);
         }
      } else {
         // Fallback used when the flag is off or the stored value fails the addContext check.
         hostname = _u6e8u6e6u6e4._۟ۦۥ(7452);
         if(NetworkError.AuthFailureError) {
            // Pick the hostname for the current environment
            switch(com.netflix.games.ParseError.NetworkError(this.appContext)) {
            case NetworkError:
               hostname = _u6e8u6e6u6e4._۟ۦۥ(7455);
               break;
            case JSONException:
               hostname = _u6e8u6e6u6e4._۟ۦۥ(7454);
               break;
            case ParseError:
               hostname = _u6e8u6e6u6e4._۟ۦۥ(7453);
               break;
            default:
               // Environments not listed keep the fallback host.
               break;
            }
         }
      }

      this.apiHostname = hostname;
      String resourceLocation = com.netflix.mediaclient.service.deviceauth.b.NetworkError.ParseError();
      Request$ResourceLocationType type = Request$ResourceLocationType.NoConnectionError;
      Request$ResourceLocationType.NoConnectionError(resourceLocation);
      this.platformContext = platformContext;
   }

   public static JSONException getEnvironment(Context context) {
      return com.netflix.games.ParseError.NetworkError(context);
   }

   private static URL buildUrl(String hostname, String path) {
      StringBuilder sb = new StringBuilder("https://");
      sb.append(hostname).append(path);

      try {
         return new URL(sb.toString());
      } catch (MalformedURLException e) {
         throw new IllegalStateException(_u6e8u6e6u6e4._۟ۦۥ(7456), e);
      }
   }

   @Override
   public final URL JSONException() {
      if(this.graphQlUrl != null) {
         return this.graphQlUrl;
      } else {
         StringBuilder sb = new StringBuilder("https://");
         String host = _u6e8u6e6u6e4._۟ۦۥ(7457);
         if(NetworkError.AuthFailureError) {
            switch(com.netflix.games.ParseError.NetworkError(this.appContext)) {
            case NetworkError:
               host = _u6e8u6e6u6e4._۟ۦۥ(7459);
               break;
            case JSONException:
            // Both of these environments use the same GraphQL host. Only the NetworkError
            // environment gets its own.
            case ParseError:
               host = _u6e8u6e6u6e4._۟ۦۥ(7458);
               break;
            default:
               break;
            }
         }

         sb.append(host).append("/graphql");

         try {
            this.graphQlUrl = new URL(sb.toString());
            return this.graphQlUrl;
         } catch (MalformedURLException e) {
            throw new IllegalStateException("getGraphQLApiUri:: Unable to create URL", e);
         }
      }
   }

   @Override
   public final String NetworkError(String path) {
      // Returns a String rather than a URL and is never cached. A null path yields only the scheme
      // and API host.
      StringBuilder sb = new StringBuilder("https://");
      sb.append(this.apiHostname);
      if(path != null) {
         sb.append(path);
      }

      return sb.toString();
   }

   @Override
   public final URL NoConnectionError(String bootId) {
      if(this.sharkbootUrl != null) {
         return this.sharkbootUrl;
      } else {
         StringBuilder sb = new StringBuilder("https://");
         String host = _u6e8u6e6u6e4._۟ۦۥ(7460);
         if(NetworkError.AuthFailureError) {
            switch(com.netflix.games.ParseError.NetworkError(this.appContext)) {
            case JSONException:
            case ParseError:
               host = _u6e8u6e6u6e4._۟ۦۥ(7461);
               break;
            default:
               break;
            }
         }

         sb.append(host);
         sb.append("/sharkboot/").append(bootId);
         // The appId query value comes from the PlatformClientContext passed to the constructor.
         sb.append("?appId=").append(this.platformContext.getPlatformName());

         try {
            this.sharkbootUrl = new URL(sb.toString());
            return this.sharkbootUrl;
         } catch (MalformedURLException e) {
            throw new IllegalStateException(_u6e8u6e6u6e4._۟ۦۥ(7456), e);
         }
      }
   }

   @Override
   public final URL ParseError(String path) {
      // Unlike the other URL getters, this builds a new URL on every call.
      return buildUrl(this.apiHostname, path);
   }
}
