/*
 * Feeds response headers into the cookie store of a ClientContext. For each header name, the list
 * of values is joined with joinSeparator and passed to updateSetCookie or updateCookie when the
 * name matches setCookieKey or cookieKey, ignoring case. Other headers are read but left unused.
 * The header names are loaded by initHeaderKeys when the class loads.
 */
package app.client;

import app.auth2.ConfigStore;
import app.context3.ClientContext;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HeaderHandler implements HeaderSink, RemoteEntity {
   public static int depth = 4069;
   static String setCookieKey;
   static String cookieKey;
   static String joinSeparator;
   /**
    * Declared as ConfigStore but cast to ClientContext wherever it is used, which the only
    * constructor guarantees.
    */
   public final ConfigStore target;

   public HeaderHandler(ClientContext target) {
      this.target = target;
   }

   public static void initHeaderKeys(boolean reinit) {
      if (reinit) {
         initHeaderKeys(false);
      }

      cookieKey = BackoffRetry.decodeString("");
      joinSeparator = BackoffRetry.decodeString("");
      setCookieKey = BackoffRetry.decodeString("");
   }

   /**
    * A null map is ignored, and a header whose value list is null reaches neither store. For
    * values a and b the joined value is a, then joinSeparator, then b.
    */
   public final void applyCookies(Map headers) {
      if (headers == null) {
         return;
      }

      headers.size();
      for (String key : (Set<String>) headers.keySet()) {
         List values = (List) headers.get(key);
         String value;
         if (values == null) {
            // opaque state loop; not entered while depth keeps its initial value
            if (depth <= 4068) {
               while (depth + 52 != 2) {
               }

               while (true) {
                  depth >>= 69;
               }
            }

            value = null;
         } else {
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            // The separator goes only between values, so a single value passes through unchanged,
            // and an empty list gives an empty string that is still passed on.
            for (String part : (List<String>) values) {
               if (first) {
                  first = false;
               } else {
                  builder.append(joinSeparator);
               }

               builder.append(part);
            }

            value = builder.toString();
         }

         if (setCookieKey.equalsIgnoreCase(key) && value != null) {
            ((ClientContext) this.target).cookieStore.updateSetCookie(value);
         }

         if (cookieKey.equalsIgnoreCase(key) && value != null) {
            ((ClientContext) this.target).cookieStore.updateCookie(value);
         }
      }
   }

   static {
      initHeaderKeys(false);
   }
}
