/*
 * Sends JSON requests to an account-specific endpoint over the MSL session held by the parent
 * ResponseReader and returns each reply as a JsonObject2. sendRequest builds its endpoint URL and
 * caches it on the shared ApiUrlBuilder, while sendToPath appends the account id to a base the
 * caller supplies. Both check getProfile and then call postRequest, which sends the UTF-8 request
 * text through buildRequest, parses the reply and hands it to applyHeaders to store any public
 * keys it carries. A failure in either send method is recorded in errorState and rethrown, and
 * from then on getProfile throws, so later sends on the same instance stop before any network
 * call. The static labels and keys are loaded by initMessages when the class loads.
 */
package app.client;

import app.agent.BaseAgent;
import app.auth2.KeyRef;
import app.catalog.RsaKeyStore;
import app.config5.ApiUrlBuilder;
import app.context3.ClientContext;
import app.context3.MslSessionManager;
import app.json.JsonObject2;
import app.json.JsonReader2;
import app.keystore.api.ErrorState;
import app.keystore.api.ErrorWrapper;
import app.keystore.api.MslSessionBase;
import app.keystore.api.RequestResult;
import app.msl.entity.ValueConverter;
import app.msl3.HeaderBuilder;
import app.msl3.RequestBody;
import app.volley.VolleyNetworkAgent;

import com.netflix.mediaclient.util.ActivityUtils;
import com.netflix.msl.MslException;
import com.netflix.msl.MslInternalException;

import msl.crypto.MslErrorCode;

import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class ApiClient extends ResponseReader {
   static String sepLabel;
   static String malformedMsg;
   static String missingFieldMsg;
   static String dataKey;
   static String pathEnd;
   static String missingMsg;
   static String skipKey;
   static String pathGet;
   static String suffix;
   static String urlPrefix;
   static String pathPost;
   static String dupMsg;
   static String headerKey;
   static String baseUrl;
   /**
    * Holds the last failure from sendRequest or sendToPath. Only the catch blocks assign it and
    * nothing in this class clears it, so once it is set every later getProfile call throws.
    */
   public final ErrorState errorState;

   public ApiClient(MslSessionBase session) {
      super(session);
      ((ClientContext) session.getConfig()).getContextData().getAuthFlags().getMode();
      this.errorState = new ErrorState();
   }

   /**
    * Expects the reply to carry either the skip key, which ends processing, or a header object
    * under headerKey whose data object maps key names to key strings. Each pair is stored in
    * keyStore with the flag true. A header object that itself holds the skip key, or that lacks
    * the data object, raises a PARSE_ERROR.
    */
   public static void applyHeaders(JsonObject2 response, RsaKeyStore keyStore) throws MslException {
      // With no key store the reply is not checked at all, so even a reply missing the header
      // object passes.
      if (keyStore == null) {
         return;
      }

      if (response.map.containsKey(skipKey)) {
         return;
      }

      if (!response.map.containsKey(headerKey)) {
         Object[] args = new Object[]{response};
         String message = String.format(missingMsg, args);
         throw new MslException(MslErrorCode.PARSE_ERROR, message);
      }

      JsonObject2 headers = response.getObject(headerKey);
      // The skip key is accepted only at the top level; inside the header object it is rejected,
      // and its value goes into the error message.
      if (headers.map.containsKey(skipKey)) {
         Object[] args = new Object[]{headers.getString(skipKey)};
         String message = String.format(dupMsg, args);
         throw new MslException(MslErrorCode.PARSE_ERROR, message);
      }

      if (!headers.map.containsKey(dataKey)) {
         Object[] args = new Object[]{response};
         String message = String.format(missingFieldMsg, args);
         throw new MslException(MslErrorCode.PARSE_ERROR, message);
      }

      JsonObject2 data = headers.getObject(dataKey);
      for (String key : (Set<String>) data.map.keySet()) {
         String value = data.getString(key);
         // The lock is taken for each entry rather than around the whole loop, so other users of
         // the store can see a partly applied set of keys.
         synchronized (keyStore) {
            keyStore.storePublicKey(key, value, true);
         }
      }
   }

   /**
    * Loads every static label through BackoffRetry.decodeString. With reinit true, the recursive
    * call loads them once and the body loads them again.
    */
   public static void initMessages(boolean reinit) {
      if (reinit) {
         initMessages(false);
      }

      urlPrefix = BackoffRetry.decodeString("");
      missingFieldMsg = BackoffRetry.decodeString("");
      baseUrl = BackoffRetry.decodeString("");
      pathGet = BackoffRetry.decodeString("");
      dupMsg = BackoffRetry.decodeString("");
      dataKey = BackoffRetry.decodeString("");
      pathPost = BackoffRetry.decodeString("");
      malformedMsg = BackoffRetry.decodeString("");
      suffix = BackoffRetry.decodeString("");
      missingMsg = BackoffRetry.decodeString("");
      headerKey = BackoffRetry.decodeString("");
      sepLabel = BackoffRetry.decodeString("");
      skipKey = BackoffRetry.decodeString("");
      pathEnd = BackoffRetry.decodeString("");
   }

   /**
    * Builds the URL only while builder.secureUrl is null and then stores it there. The account id
    * and platform segment used on the first call are therefore reused by every later call through
    * the same builder.
    */
   public final JsonObject2 sendRequest(JsonObject2 request, List headers) throws MslException {
      try {
         String accountId = ((ClientContext) this.transport.config).cookieStore.getAccount().id;
         ApiUrlBuilder builder = ((VolleyNetworkAgent) ((MslSessionManager) this.transport.eventDispatcher).urlBuilder.agent).clientFactory;
         URL url = builder.secureUrl;
         if (url == null) {
            StringBuilder urlText = new StringBuilder(baseUrl);
            String path = pathGet;
            // Chooses the path by environment ordinal: 0 and 1 use pathGet, and 2 and 3 use
            // pathPost. Any other ordinal, such as 5, keeps the pathGet default.
            int environment = ApiUrlBuilder.getEnvironment(builder.context).ordinal();
            if (environment != 0 && environment != 1) {
               if (environment == 2 || environment == 3) {
                  path = pathPost;
               }
            } else {
               path = pathGet;
            }

            // The URL takes the form baseUrl, path, sepLabel, account id, pathEnd, then the
            // platform path segment.
            urlText.append(path);
            urlText.append(sepLabel).append(accountId);
            urlText.append(pathEnd).append(builder.platformContext.getPathSegment());
            try {
               url = builder.secureUrl = new URL(urlText.toString());
            } catch (MalformedURLException e) {
               // A malformed URL is turned into an unchecked exception, which the outer catch
               // still records in errorState.
               throw new IllegalStateException(malformedMsg, e);
            }
         }

         // Called only as a gate: it throws if an earlier failure was recorded, before any request
         // is sent.
         this.getProfile();
         Objects.toString(url);
         return this.postRequest(url, request, headers);
      } catch (Throwable error) {
         boolean active = ActivityUtils.isActive(((BaseAgent) ((MslSessionManager) this.transport.eventDispatcher).urlBuilder.agent).context.getStatus());
         this.errorState.lastError = new ErrorWrapper(error, active);
         ((ClientContext) this.transport.config).keyManager.getCurrent();
         Objects.toString(((ClientContext) this.transport.config).keyManager.getCurrent().keyRef.token);
         throw error;
      }
   }

   /**
    * Works like sendRequest, but nothing is cached: the URL is built afresh on each call from
    * path, suffix and the current account id.
    */
   public final JsonObject2 sendToPath(String path, JsonObject2 request, List headers) throws MslException {
      try {
         StringBuilder urlText = new StringBuilder();
         urlText.append(path);
         urlText.append(suffix).append(((ClientContext) this.transport.config).cookieStore.getAccount().id);
         URL url;
         try {
            url = new URL(urlText.toString());
         } catch (MalformedURLException e) {
            throw new IllegalStateException(malformedMsg, e);
         }

         this.getProfile();
         Objects.toString(url);
         return this.postRequest(url, request, headers);
      } catch (Throwable error) {
         ((ClientContext) this.transport.config).keyManager.getCurrent();
         Objects.toString(((ClientContext) this.transport.config).keyManager.getCurrent().keyRef.token);
         boolean active = ActivityUtils.isActive(((BaseAgent) ((MslSessionManager) this.transport.eventDispatcher).urlBuilder.agent).context.getStatus());
         this.errorState.lastError = new ErrorWrapper(error, active);
         throw error;
      }
   }

   /**
    * Encodes the request text as UTF-8 bytes, reads the whole reply body into memory and parses it
    * as a single JSON object. The finally block passes call to closeQuietly whether parsing or key
    * storage succeeded or not, and also when buildRequest threw and call is still null.
    */
   public final JsonObject2 postRequest(URL url, JsonObject2 request, List headers) throws MslException {
      String urlPrefix = ApiClient.urlPrefix;
      Objects.toString(request);
      Objects.toString(url);
      RequestResult call = null;
      JsonObject2 response;
      try {
         // keeps the checked catch below legal
         if (false) {
            throw (MalformedURLException) null;
         }
         String body = request.toString();
         Charset charset = StandardCharsets.UTF_8;
         call = this.buildRequest(url, body.getBytes(charset), headers);
         byte[] data = this.readResponse(call).body;
         String text = new String(data, charset);
         response = new JsonObject2(new JsonReader2(new StringReader(text)));
         // Keys are applied only after the reply parses. A PARSE_ERROR from applyHeaders discards
         // the parsed reply.
         applyHeaders(response, this.transport.keyStore);
      } catch (MalformedURLException e) {
         // Only a MalformedURLException is wrapped, with urlPrefix followed by the URL as the
         // message; every other failure passes through to the caller.
         throw new MslInternalException(new StringBuilder(urlPrefix).append(url).toString(), e);
      } finally {
         ValueConverter.closeQuietly(call);
      }
      return response;
   }

   /**
    * Builds the RequestBody with setEncrypted, setPeerRequired and setUserAuthRequired set to true
    * and setHeaderFlag set to false. The session serves as crypto context, its request factory as
    * format and its resource storage as entity auth, and 60000 is passed to setIndent.
    */
   public final RequestResult buildRequest(URL url, byte[] payload, List headers) {
      HeaderBuilder builder = new HeaderBuilder();
      Boolean enabled = Boolean.TRUE;
      HeaderBuilder configured = builder.setEncrypted(enabled).setCryptoContext(this.transport).setPayload(payload).setFormat(this.transport.requestFactory).setPeerRequired(enabled).setHeaderFlag(Boolean.FALSE).setEntityAuth(this.transport.resourceStorage);
      HeaderBuilder withUserAuth = configured.setUserAuthRequired(enabled);
      RequestBody body = withUserAuth.setIndent(60000).build();
      RequestResult result = new RequestResult();
      MslSessionBase session = this.transport;
      HttpCall call = result.call = new HttpCall(session.eventDispatcher, session.resourceStorage, url, null, null, headers);
      session = this.transport;
      // The result keeps both the HttpCall and the send result, so postRequest can read the reply
      // through readResponse and later hand the pair to closeQuietly.
      result.response = session.messageProcessor.send(session.mslManager, body, call);
      return result;
   }

   /**
    * Returns the key reference of the key manager's current entry. If errorState holds an error it
    * throws a NullPointerException instead; the send methods use it only as that gate and ignore
    * the returned value.
    */
   public final KeyRef getProfile() {
      if (this.errorState.lastError != null) {
         ((ClientContext) this.transport.config).keyManager.getCurrent();
         // fails once an error has been recorded
         throw null;
      }

      Objects.toString(((ClientContext) this.transport.config).keyManager.getCurrent().keyRef.token);
      return ((ClientContext) this.transport.config).keyManager.getCurrent().keyRef;
   }

   static {
      initMessages(false);
   }
}
