/*
 * Holds the settings of one MSL request in final fields: flags, label, URL, key-exchange scheme,
 * credential source, payload bytes and entity auth data. HeaderBuilder builds it, and the
 * RequestPayload methods read it back. writeTo streams the payload, in flushed chunks when chunked
 * is set, and closes the sink on every path. pruneCookies thins the cookie set of a request
 * context, and recordStream passes a call's headers to a HeaderHandler listener. equals and
 * hashCode use the same eleven fields and leave out listener, verbose, strict, chunked and
 * chunkSize.
 */
package app.msl3;

import app.client.HeaderHandler;
import app.client.HttpCall;
import app.client.RemoteEntity;
import app.credential.CredentialSource;
import app.keystore.api.EntityAuthData;
import app.keystore.api.MslSessionBase;
import app.msl.CacheSettings;
import app.msl.CatalogItem;
import app.msl.entity.StringUtils;
import app.request.BodyRef;
import app.request.KeyExchangeScheme;
import app.request.OutputSink;
import app.request.RequestContext;
import app.request.RequestPayload;
import app.result.ResultSourceBase;

import app.mediadrm.KeyRequestHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class RequestBody implements RequestPayload {
   static String toStringSep1;
   static String toStringSep2;
   static String toStringSep3;
   static String toStringSep4;
   static String toStringSep5;
   static String toStringSep6;
   static String toStringSep7;
   static String toStringSep8;
   static String toStringSep9;
   static String toStringPrefix;
   static String toStringSuffix;
   static String chunkSizePrefix;
   static String chunkSizeSuffix;
   public static int hashState = 3569;
   public final String label;
   public final String url;
   public final boolean chunked;
   public final boolean compressed;
   public final byte[] payload;
   public final boolean enabled;
   public final EntityAuthData extras;
   public final boolean legacy;
   public final boolean pruneEnabled;

   /**
    * recordStream casts this to HeaderHandler, so any other non-null listener type fails there
    * with ClassCastException.
    */
   public final RemoteEntity listener;

   public final boolean secure;
   public final CredentialSource settings;
   public final KeyExchangeScheme spec;
   public final boolean strict;
   public final int chunkSize;
   public final boolean verbose;

   /**
    * Null Boolean flags take defaults: secure and compressed become true, while legacy, enabled,
    * pruneEnabled, verbose and strict become false. chunked has no default, so a null there throws
    * NullPointerException on unboxing.
    */
   public RequestBody(Boolean secure, Boolean compressed, Boolean legacy, String label, KeyExchangeScheme spec, CredentialSource settings, byte[] payload, String url, EntityAuthData extras, Boolean enabled, Boolean pruneEnabled, Boolean verbose, Boolean strict, RemoteEntity listener, Boolean chunked, int chunkSize) {
      this.secure = secure != null ? secure : true;
      this.compressed = compressed != null ? compressed : true;
      this.legacy = legacy != null ? legacy : false;
      this.label = label;
      this.spec = spec;
      this.settings = settings;
      this.payload = payload;
      this.url = url;
      this.extras = extras;
      this.enabled = enabled != null ? enabled : false;
      this.pruneEnabled = pruneEnabled != null ? pruneEnabled : false;
      this.verbose = verbose != null ? verbose : false;
      this.strict = strict != null ? strict : false;
      this.listener = listener;
      this.chunked = chunked;
      this.chunkSize = chunkSize;
   }

   /**
    * Loads the toString pieces and the chunk-size message parts through
    * HeaderBuilder.decodeString; with reinit true they are loaded twice.
    */
   public static void initStrings(boolean reinit) {
      if (reinit) {
         initStrings(false);
      }

      toStringSep5 = HeaderBuilder.decodeString("");
      chunkSizePrefix = HeaderBuilder.decodeString("");
      toStringSep7 = HeaderBuilder.decodeString("");
      toStringSuffix = HeaderBuilder.decodeString("");
      toStringSep6 = HeaderBuilder.decodeString("");
      toStringSep1 = HeaderBuilder.decodeString("");
      toStringSep8 = HeaderBuilder.decodeString("");
      toStringPrefix = HeaderBuilder.decodeString("");
      chunkSizeSuffix = HeaderBuilder.decodeString("");
      toStringSep9 = HeaderBuilder.decodeString("");
      toStringSep4 = HeaderBuilder.decodeString("");
      toStringSep3 = HeaderBuilder.decodeString("");
      toStringSep2 = HeaderBuilder.decodeString("");
   }

   @Override
   public final CredentialSource resolveBody(BodyRef body, boolean required, boolean useDefault) {
      if (body == null && useDefault) {
         return this.settings;
      }
      return null;
   }

   @Override public final String getLabel() {
      return this.label;
   }

   @Override
   public final void writeTo(OutputSink sink) throws IOException {
      byte[] payload = this.payload;
      // A null payload writes nothing, but the sink is still closed.
      if (payload != null) {
         try {
            int offset = 0;
            if (this.chunked) {
               int chunkSize = this.chunkSize;
               int remaining = payload.length;
               // Chunk sizes below 1024 are rejected before anything is written, and the catch
               // below still closes the sink.
               if (chunkSize < 1024) {
                  throw new IllegalArgumentException(new StringBuilder(chunkSizePrefix).append(chunkSize).append(chunkSizeSuffix).toString());
               }

               while (remaining > 0) {
                  int length = Math.min(remaining, chunkSize);
                  sink.write(payload, offset, length);
                  remaining -= length;
                  offset += length;
                  if (remaining > 0) {
                     sink.flush();
                  }
               }
            } else {
               sink.write(payload, 0, payload.length);
            }
         } catch (Throwable error) {
            sink.close();
            throw error;
         }
      }

      sink.close();
   }

   @Override
   public final void pruneCookies(RequestContext context, boolean merge) {
      // Does nothing unless pruning was enabled at construction or when there is no context.
      if (!this.pruneEnabled) {
         return;
      }
      if (context == null) {
         return;
      }

      Set cookies = Collections.unmodifiableSet(context.request.cookies);
      HashSet<CatalogItem> candidates = new HashSet<>();
      for (CatalogItem item : (Set<CatalogItem>) cookies) {
         // Null entries and cookies with a blank name are never used as a pattern.
         if (item == null || StringUtils.isBlank(item.name)) {
            continue;
         }
         candidates.add(item);
      }

      for (CatalogItem item : candidates) {
         String name = item.name;
         boolean secure = item.isSecure();
         boolean httpOnly = item.isHttpOnly();
         // The cookie being checked is itself in this set, so a match is always found while it is
         // still present, and the removal below takes it out too.
         for (Iterator found = Collections.unmodifiableSet(context.request.cookies).iterator(); found.hasNext();) {
            CatalogItem other = (CatalogItem) found.next();
            if (other.name.equals(name) && other.isSecure() == secure && other.isHttpOnly() == httpOnly) {
               // drop every cookie sharing this name and these flags
               Iterator iterator = context.request.cookies.iterator();
               while (iterator.hasNext()) {
                  CatalogItem current = (CatalogItem) iterator.next();
                  if (current.name.equals(name) && current.isSecure() == secure && current.isHttpOnly() == httpOnly) {
                     iterator.remove();
                  }
               }
               // Leaving the scan right after removal stops its iterator from advancing over the
               // changed set, which would throw ConcurrentModificationException for the standard
               // set types.
               break;
            }
         }
      }
   }

   @Override
   public final void recordStream(ResultSourceBase source, InputStream stream) {
      // Headers are looked up on the HttpCall by the stream's hashCode. A null map from that
      // lookup is ignored by applyCookies, and a missing listener, source or stream, or a source
      // that is not an HttpCall, is skipped.
      RemoteEntity listener = this.listener;
      if (listener != null) {
         HeaderHandler handler = (HeaderHandler) listener;
         if (source != null && stream != null && source instanceof HttpCall) {
            handler.applyCookies(((HttpCall) source).getHeadersById(stream.hashCode()));
         }
      }
   }

   @Override
   public final boolean isStrict() {
      return this.strict;
   }

   @Override
   public final Set getTokens() {
      // Expects extras to be an MslSessionBase. Its state store, when present, is returned as the
      // only token; otherwise the result is an empty set.
      KeyRequestHolder state = ((MslSessionBase) this.extras).getStateStore();
      if (state != null) {
         return Collections.singleton(state);
      }
      return Collections.emptySet();
   }

   @Override
   public final String getUrl() {
      return this.url;
   }

   @Override
   public final KeyExchangeScheme getSpec() {
      return this.spec;
   }

   @Override
   public final boolean equals(Object other) {
      // Only objects of exactly this class can be equal, and payloads are compared by content
      // rather than by reference.
      if (this == other) {
         return true;
      } else if (other != null && RequestBody.class == other.getClass()) {
         RequestBody body = (RequestBody) other;
         if (this.secure != body.secure) {
            return false;
         } else if (this.compressed != body.compressed) {
            return false;
         } else if (this.legacy != body.legacy) {
            return false;
         } else if (this.enabled != body.enabled) {
            return false;
         } else if (!Objects.equals(this.url, body.url)) {
            return false;
         } else if (!Objects.equals(this.spec, body.spec)) {
            return false;
         } else if (!Objects.equals(this.label, body.label)) {
            return false;
         } else if (!Objects.equals(this.settings, body.settings)) {
            return false;
         } else if (!Arrays.equals(this.payload, body.payload)) {
            return false;
         } else if (this.pruneEnabled != body.pruneEnabled) {
            return false;
         } else {
            return Objects.equals(this.extras, body.extras);
         }
      } else {
         return false;
      }
   }

   @Override
   public final boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public final CacheSettings getSettings() {
      return null;
   }

   @Override
   public final boolean isVerbose() {
      return this.verbose;
   }

   @Override
   public final int hashCode() {
      // Uses a chain multiplied by 31 at each step, with booleans counted as 1 or 0 and null
      // fields as 0. With only secure true and everything else false or null, the starting 1 is
      // multiplied by 31 ten times, so the result is 31 to the tenth power wrapped to int.
      int result = (((this.secure ? 1 : 0) * 31 + (this.compressed ? 1 : 0)) * 31 + (this.legacy ? 1 : 0)) * 31;
      String url = this.url;
      result = (result + (url != null ? url.hashCode() : 0)) * 31;
      KeyExchangeScheme spec = this.spec;
      int specHash;
      if (spec != null) {
         specHash = spec.hashCode();
         // opaque state loop; not entered while hashState keeps its initial value
         if ((hashState ^ 0xdf1) != 0) {
            while (true) {
               int state = hashState;
               int probe = state + 52;
               if (probe != 89) {
                  if (probe != 125) {
                     if (probe != 182) {
                        continue;
                     }
                     hashState = state * 40 >> 122;
                     continue;
                  }
               } else {
                  hashState = state * 117 ^ 0x7f4;
               }
               while (true) {
                  hashState = hashState * 18 >> 114;
               }
            }
         }
      } else {
         specHash = 0;
      }

      result = (result + specHash) * 31;
      String label = this.label;
      result = (result + (label != null ? label.hashCode() : 0)) * 31;
      CredentialSource settings = this.settings;
      result = (result + (settings != null ? settings.hashCode() : 0)) * 31;
      // Arrays.hashCode hashes by content and gives 0 for a null payload, matching the
      // Arrays.equals check in equals.
      result = (Arrays.hashCode(this.payload) + result) * 31;
      EntityAuthData extras = this.extras;
      return ((result + (extras != null ? extras.hashCode() : 0)) * 31 + (this.enabled ? 1 : 0)) * 31 + (this.pruneEnabled ? 1 : 0);
   }

   @Override
   public final boolean isCompressed() {
      return this.compressed;
   }

   @Override
   public final boolean isSecure() {
      return this.secure;
   }

   @Override
   public final boolean isLegacy() {
      return this.legacy;
   }

   @Override
   public final Map getExtraHeaders() {
      return Collections.emptyMap();
   }

   @Override
   public final String toString() {
      // Lists the same eleven fields in the same order as hashCode, with the payload shown by
      // Arrays.toString as a bracketed number list or as null. pruneEnabled follows
      // toStringSuffix, and a closing brace ends the text.
      StringBuilder builder = new StringBuilder(toStringPrefix);
      builder.append(this.secure);
      builder.append(toStringSep7);
      builder.append(this.compressed);
      builder.append(toStringSep8);
      builder.append(this.legacy);
      builder.append(toStringSep1);
      builder.append(this.url);
      builder.append(toStringSep9);
      builder.append(this.spec);
      builder.append(toStringSep4);
      builder.append(this.label);
      builder.append(toStringSep3);
      builder.append(this.settings);
      builder.append(toStringSep5);
      builder.append(Arrays.toString(this.payload));
      builder.append(toStringSep6);
      builder.append(this.extras);
      builder.append(toStringSep2);
      builder.append(this.enabled);
      builder.append(toStringSuffix);
      builder.append(this.pruneEnabled);
      builder.append('}');
      return builder.toString();
   }

   static {
      initStrings(false);
   }
}
