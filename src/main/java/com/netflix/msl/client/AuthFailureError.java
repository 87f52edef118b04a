/*
 * Abstract base for a client: its constructor wires a context and a store into a session, two key
 * data holders and a NetworkError. The NetworkError is built from key exchange data and two
 * factory maps that subclasses supply, and the constructor can then run ESN migration. The request
 * methods each create a fresh helper from com.netflix.msl.client.b, pass it this object and
 * delegate to it. The session field is the shared mutable state: replacing it rebuilds
 * networkError. Several paths clear it with the same three calls, NetworkError, AuthFailureError
 * and ParseError, in that order.
 */
package com.netflix.msl.client;

import android.content.Context;

import com.netflix.mediaclient.service.user.ExtLogger;
import com.netflix.mediaclient.service.webclient.model.leafs.game.RenewSSOTokenResponse;
import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.EsnMigrationFailedNoNetworkException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.b.TimeoutError;
import com.netflix.msl.client.error.KeyRequestFailedException;
import com.netflix.msl.i.ParseError;
import com.netflix.msl.io.Request;
import com.netflix.msl.io.VolleyError;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed._u6e8u6e6u6e4;

/**
 * Base class of the MSL client.
 */
public abstract class AuthFailureError implements Request$ResourceLocationType, ServerError {
  /**
   * Holder of a pending request result.
   */
  public static class NoConnectionError {
    public com.netflix.msl.client.b.values JSONException;
    public Future<TimeoutError.values> NoConnectionError;
  }

  /**
   * Base constructor.
   * <p/>
   * Performs ESN migration if the MSL context requests it.
   *
   * @param mslContext the MSL context.
   * @param mslStore the MSL store.
   * @throws EsnMigrationFailedNoNetworkException ESN migration failed but there is no network.
   * @throws MslEntityAuthException if unable to create the key exchange data.
   * @throws MslCryptoException if unable to create the key exchange data.
   * @throws KeyRequestFailedException if unable to create the key exchange data.
   * @throws IllegalArgumentException if the MSL keys support neither ECC nor RSA.
   */
  public AuthFailureError(final com.netflix.msl.client.e.NoConnectionError mslContext, final com.netflix.msl.client.e.valueOf mslStore)
    throws EsnMigrationFailedNoNetworkException, MslEntityAuthException, MslCryptoException, KeyRequestFailedException
  {
    // Every field assigned here is read by a later step of the constructor, so this block must
    // stay first. The application context comes from the passed context rather than being supplied
    // separately.
    NoConnectionError = mslContext;
    appContext = mslContext.NoConnectionError();
    ParseError = mslStore;
    userLogger = new com.netflix.mediaclient.service.user.a.NoConnectionError(mslContext);
    com.netflix.msl.i.JSONException.JSONException(new ParseError());
    // ioRequest must exist before headerFactory, session and networkError are created, because all
    // three receive it.
    ioRequest = new com.netflix.msl.io.AuthFailureError();
    timeoutHandler = new TimeoutError(new com.netflix.msl.b.Request$ResourceLocationType());

    mslContext.NetworkError();

    // AuthFailureError later receives the RSA key and JSONException_3 the ECC key, as chosen by
    // the lookups further down.
    AuthFailureError = new com.netflix.msl.client.c.ParseError(mslContext, mslStore);
    JSONException_3 = new com.netflix.msl.client.c.NetworkError(mslContext, mslStore);

    headerFactory = new com.netflix.msl.client.a.JSONException(ioRequest);

    session = new com.netflix.msl.client.c.AuthFailureError(appContext, mslStore, ioRequest);

    // NetworkError_3 is already set here because field initializers run before the constructor
    // body. The double-brace idiom creates an anonymous HashSet subclass holding a reference to
    // this instance, and its single element, VolleyError.JSONException, becomes the passthrough
    // error set.
    final HashSet<VolleyError> passthroughVolleyErrors = new HashSet<VolleyError>() {
      {
        add(NetworkError_3);
      }
    };

    // The three abstract methods are called from the constructor, so a subclass implementation
    // runs before the subclass's own field initializers and must not depend on them. Checked
    // exceptions from NetworkError() propagate out, and no instance is produced.
    networkError = buildNetworkError(NetworkError(),
      session,
      JSONException(),
      NoConnectionError(),
      ioRequest,
      passthroughVolleyErrors);

    mslContext.Request$ResourceLocationType();
    final com.netflix.msl.client.e.ParseError mgr = mslContext.AuthFailureError();
    // Both lookups use a NetworkError_2 constant and either may return null. Example: ECC only
    // fills JSONException_3 and construction continues; RSA only fills AuthFailureError; neither
    // reaches the IllegalArgumentException.
    final com.netflix.msl.client.e.NetworkError ecc = mgr.NoConnectionError(com.netflix.msl.client.e.NetworkError.NetworkError_2.AuthFailureError);
    if (ecc != null) {
      JSONException_3.AuthFailureError(ecc.AuthFailureError().name(), ecc.NoConnectionError());
    }
    final com.netflix.msl.client.e.NetworkError rsa = mgr.NoConnectionError(com.netflix.msl.client.e.NetworkError.NetworkError_2.JSONException);
    if (rsa != null) {
      // A present RSA entry is recorded whether or not ECC was found; the throw is reached only
      // when both lookups returned null.
      AuthFailureError.AuthFailureError(rsa.AuthFailureError().name(), rsa.NoConnectionError());
    } else if (ecc == null) {
      throw new IllegalArgumentException("Provided MSL keys does NOT support ECC or RSA. This should NOT happen!");
    }
    ((com.netflix.msl.client.c.AuthFailureError) session).ParseError(networkError);
    // If requested perform ESN migration.
    if (mslContext.Request$ResourceLocationType()) {
      // The migration steps run in this order: session.valueOf, the step obtained from
      // com.netflix.msl.client.d.NetworkError for this object, then
      // session.Request$ResourceLocationType. A failure of any of the four caught types anywhere
      // in the sequence skips the success log.
      try {
        session.valueOf();
        com.netflix.msl.client.d.NetworkError.NoConnectionError(this).ParseError();

        session.Request$ResourceLocationType();
        mslStore.NetworkError("ESN migration success.");

      } catch (EsnMigrationFailedException | MslEntityAuthException | MslCryptoException | KeyRequestFailedException e) {
        // When the store's check is false, the store receives the context's ParseError() value and
        // the constructor throws, so construction fails. Otherwise the session is cleared with the
        // usual three calls, and construction completes without a migrated session.
        if (!mslStore.Request().JSONException()) {
          mslStore.AuthFailureError(mslContext.ParseError());
          mslStore.NetworkError("ESN migration failed, no network!");
          throw new EsnMigrationFailedNoNetworkException();
        }
        session.NetworkError();
        session.AuthFailureError();
        session.ParseError();
        mslStore.NetworkError("ESN migration failed!");
      }
    }
  }

  /**
   * The constructor and session replacement share this builder, so both configure NetworkError
   * identically from whatever session is current at the time of the call.
   */
  private static NetworkError buildNetworkError(final com.netflix.msl.d.ParseError rsaCertificateRepository,
                                                final com.netflix.msl.i.ServerError payloadRepository,
                                                final Map<com.netflix.msl.d.Request, com.netflix.msl.d.AuthFailureError> keyFactories,
                                                final Map<com.netflix.msl.a.NoConnectionError, com.netflix.msl.a.ParseError> entityAuthFactories,
                                                final Request ioRequest,
                                                final Set<VolleyError> erroPacketErrors) {
    return new NetworkError.NetworkError_2().ParseError(rsaCertificateRepository)
      .JSONException(payloadRepository)
      .ParseError(keyFactories)
      .AuthFailureError(entityAuthFactories)
      .NetworkError(ioRequest)
      .JSONException(erroPacketErrors)
      .NoConnectionError();
  }

  /**
   * Returns without doing anything when the store's check is false; this is the same check that
   * the constructor treats as having no network.
   */
  private void reportEsnMigrationFailure(final String reason) {
    if (!ParseError.Request().JSONException()) {
      return;
    }

    // Both entries come from the context's key manager. Each is used only if non-null.
    final com.netflix.msl.client.e.NetworkError eccEntity = NoConnectionError.AuthFailureError().ParseError();
    final com.netflix.msl.client.e.NetworkError rsaEntity = NoConnectionError.AuthFailureError().AuthFailureError();

    // The key-request path passes null here, so its failures are recorded with the literal reason
    // "default".
    final String nonNullReason = (null != reason) ? reason : "default";

    final Map<String, String> esnData = new HashMap<>();
    esnData.put(_u6e8u6e6u6e4._۟ۦۥ(8655), nonNullReason);

    // An ECC or RSA ESN is added only when its entry exists, because the constructor accepts an
    // RSA-only or an ECC-only setup.
    if (null != eccEntity) {
      final String eccEsn = eccEntity.JSONException().name();
      esnData.put(_u6e8u6e6u6e4._۟ۦۥ(8656), eccEsn);
    }

    if (null != rsaEntity) {
      final String rsaEsn = rsaEntity.JSONException().name();
      esnData.put(_u6e8u6e6u6e4._۟ۦۥ(8657), rsaEsn);
    }

    // Finishes by passing a fixed string to the store's NetworkError, the same method the
    // constructor uses for its migration log messages.
    ParseError.NetworkError(_u6e8u6e6u6e4._۟ۦۥ(8658));
  }

  /**
   * Same static helper as the three-argument overload, with null application data, so the two
   * overloads differ only in that argument.
   */
  @Override
  public final com.netflix.android.org.json.NoConnectionError AuthFailureError(final Long messageId, final Long sequenceNumber) throws com.netflix.android.org.json.JSONException {
    return com.netflix.msl.client.b.NetworkError.JSONException(messageId, sequenceNumber, null);
  }



  @Override
  public final com.netflix.android.org.json.NoConnectionError AuthFailureError(
    final Long messageId,
    final Long sequenceNumber,
    final byte[] applicationData)
    throws com.netflix.android.org.json.JSONException
  {
    return com.netflix.msl.client.b.NetworkError.JSONException(messageId, sequenceNumber, applicationData);
  }

  @Override
  public final RenewSSOTokenResponse AuthFailureError(
    final String destinationUrl,
    final byte[] url,
    final Map<String, String> query,
    final String contentType,
    final com.netflix.msl.j.ParseError entityAuthenticationData,
    final Boolean compressionAllowed,
    final Object userAuthenticationData,
    final List<Object> keyRequestData,
    final boolean pauseWithLocked,
    final boolean userInitiated)
    throws IOException, MslException, MslErrorException
  {
    // The caller's pauseWithLocked and userInitiated flags are forwarded as given.
    return new com.netflix.msl.client.b.NoConnectionError(this).JSONException(destinationUrl,
      url,
      query,
      contentType,
      entityAuthenticationData,
      compressionAllowed,
      userAuthenticationData,
      keyRequestData,
      pauseWithLocked,
      userInitiated);
  }

  /**
   * Returns the URL for the given path.
   *
   * @return the URL.
   */
  public abstract URL AuthFailureError(String urlPath, Object query);

  /** Clears the current session. */
  public final void AuthFailureError() {
    // This is the same three-call sequence used after a failed migration and on close; keep the
    // order identical at all three sites if it changes.
    session.NetworkError();
    session.AuthFailureError();
    session.ParseError();
  }

  /**
   * Returns the MSL context.
   *
   * @return the MSL context.
   */
  public final com.netflix.msl.client.e.NoConnectionError EventSender() {
    return NoConnectionError;
  }

  /**
   * Returns the user logger.
   *
   * @return the user logger.
   */
  public final com.netflix.msl.client.b.ParseError ExtLogger() {
    return userLogger;
  }

  /**
   * Returns the key request factories supported by this implementation.
   *
   * @return map of key request factories
   */
  protected abstract Map<com.netflix.msl.d.Request, com.netflix.msl.d.AuthFailureError> JSONException();

  /**
   * Returns the user logger.
   *
   * @return the user logger
   */
  public final com.netflix.msl.client.b.Request$ResourceLocationType Logger() {
    return userLogger;
  }

  /**
   * Creates the key exchange data.
   *
   * @return the data.
   */
  protected abstract com.netflix.msl.d.ParseError NetworkError() throws MslEntityAuthException, MslCryptoException, KeyRequestFailedException;

  @Override
  public final void NetworkError(String userId, String password) throws MslException {
    // Credentials go straight to the session; no request handler is created and failures are not
    // reported.
    session.NoConnectionError(userId, password);

  }

  @Override
  public final com.netflix.android.org.json.NoConnectionError NoConnectionError(
    com.netflix.android.org.json.NoConnectionError ks,
    List<Object> extraKeyRequestData
  )
    throws MslException, MslErrorException, IOException, com.netflix.android.org.json.JSONException
  {
    // Each call creates a new handler and overwrites requestHandler, so the field reflects only
    // the most recent call. Any Throwable, unchecked ones included, triggers the failure report
    // with a null reason and is rethrown unchanged; Java's precise rethrow keeps the declared
    // exception list valid.
    final com.netflix.msl.client.b.NetworkError handler = requestHandler = new com.netflix.msl.client.b.NetworkError(this);
    try {
      return handler.ParseError(ks, extraKeyRequestData);
    } catch (Throwable ex) {
      reportEsnMigrationFailure(null);
      throw ex;
    }
  }

  @Override
  public final RenewSSOTokenResponse NoConnectionError(
    final byte[] url,
    final Map<String, String> query,
    final String contentType,
    final com.netflix.msl.j.ParseError entityAuthenticationData,
    final List<Object> keyRequestData
  )
    throws IOException, MslException, MslErrorException
  {
    // Unlike the two NoConnectionError/ParseError paths that build a handler, this helper is not
    // stored in requestHandler and its failures are not reported.
    return new com.netflix.msl.client.b.AuthFailureError(this)
      .ParseError(url, query, contentType, entityAuthenticationData, keyRequestData);
  }

  /**
   * Returns the authentication factories supported by this implementation.
   *
   * @return map of authentication factories
   */
  protected abstract Map<com.netflix.msl.a.NoConnectionError, com.netflix.msl.a.ParseError> NoConnectionError();

  /**
   * Makes the crypto context of the source id available under the target id.
   *
   * @return true if the target id has a crypto context afterwards.
   */
  @Override
  public final boolean NoConnectionError(String sourceId, String targetId) {
    // Example: if targetId already has a context, the result is true and the source is never read.
    // If the target is missing and the source is missing too, the result is false. Otherwise the
    // source context is stored under targetId, and an MslException from storing is turned into
    // false instead of propagating.
    final com.netflix.msl.g.ServerError existing = session.AuthFailureError(targetId);
    if (existing != null) {
      return true;
    }
    final com.netflix.msl.g.ServerError source = session.AuthFailureError(sourceId);
    if (source == null) {
      return false;
    }
    try {
      session.NetworkError(targetId, source);
    } catch (MslException e) {
      return false;
    }
    return true;
  }

  /**
   * Returns the Android application context.
   *
   * @return the Android application context.
   */
  public final Context ParseError() {
    return appContext;
  }

  @Override
  public final com.netflix.android.org.json.NoConnectionError ParseError(
    final String authClass,
    final com.netflix.android.org.json.NoConnectionError user,
    final List<Object> extraKeyRequestData
  )
    throws MslException, MslErrorException, IOException, com.netflix.android.org.json.JSONException
  {
    // Mirrors the key-request path, except that authClass is passed as the failure reason, so a
    // null authClass is also recorded as "default".
    final com.netflix.msl.client.b.NetworkError handler = requestHandler = new com.netflix.msl.client.b.NetworkError(this);
    try {
      return handler.JSONException(authClass, user, extraKeyRequestData);
    } catch (final Throwable ex) {
      reportEsnMigrationFailure(authClass);
      throw ex;
    }
  }

  /**
   * Builds a request from the given data.
   *
   * @return a new request instance.
   */
  public final com.netflix.msl.b.AuthFailureError ParseError(final byte[] keyRequestData,
                                                            final String applicationData,
                                                            final com.netflix.msl.j.ParseError entityAuthenticationData,
                                                            final Boolean userAuthenticationData,
                                                            final boolean renewable,
                                                            final boolean handshake) {
    // Renewable is forced to true whenever the entity data is a com.netflix.msl.j.ServerError
    // instance. Example: renewable=false with such data gives true, while other data with
    // renewable=false stays false.
    final boolean renewableRequest = entityAuthenticationData instanceof com.netflix.msl.j.ServerError || renewable;
    // Only the entity data, key request data, application data, user flag, renewable and handshake
    // values come from the caller. Three further flags are fixed to TRUE, and the int is always
    // 60000.
    return com.netflix.msl.client.a.NetworkError
      .Request$ResourceLocationType()
      .JSONException(entityAuthenticationData)
      .NetworkError(this)
      .ParseError(keyRequestData)
      .ParseError(applicationData)
      .NoConnectionError(userAuthenticationData)
      .AuthFailureError(headerFactory)
      .ParseError(Boolean.valueOf(renewableRequest))
      .NetworkError(Boolean.valueOf(handshake))
      .JSONException(Boolean.TRUE)
      .valueOf(Boolean.TRUE)
      .ParseError(userLogger)
      .ServerError(Boolean.TRUE)
      .ParseError(60000)
      .NetworkError();
  }

  @Override
  public final com.netflix.msl.g.ServerError ParseError(String id) {
    // Returns the session's result unchanged; NoConnectionError(String, String) relies on it being
    // null for an unknown id.
    return session.AuthFailureError(id);
  }

  /**
   * Sets the current session and rebuilds the network error.
   *
   * @param newSession the new session information.
   * @throws MslEntityAuthException if unable to create the key exchange data.
   * @throws MslCryptoException if unable to create the key exchange data.
   * @throws KeyRequestFailedException if unable to create the key exchange data.
   */
  public final void ParseError(final com.netflix.msl.client.c.JSONException newSession)
    throws MslEntityAuthException, MslCryptoException, KeyRequestFailedException {
    // The session is replaced before the rebuild, so networkError wraps the new session. If
    // NetworkError() throws, session has already changed while networkError still refers to the
    // previous one.
    session = newSession;
    networkError = buildNetworkError(NetworkError(),
      session,
      JSONException(),
      NoConnectionError(),
      ioRequest,
      new HashSet<VolleyError>() {{
        add(NetworkError_3);
      }});
  }

  /**
   * Returns the IO object for request.
   *
   * @return The IO object for request.
   */
  public final Request Request() {
    return ioRequest;
  }

  @Override
  public final boolean Request$ResourceLocationType() {
    return session.JSONException();
  }

  /**
   * Closes this MSL client object. Later calls have no effect.
   */
  public final void ServerError() {
    // Only the first call closes.
    synchronized (closed) {
      // The flag is tested and set under its own monitor, so two concurrent callers cannot both
      // continue. The clearing and store calls that follow run outside that lock.
      if (closed.get()) {
        return;
      }
      closed.set(true);
    }
    session.NetworkError();
    session.AuthFailureError();
    session.ParseError();

    // The store's JSONException runs only after the session has been cleared, and is followed by a
    // fixed message passed to the store's NetworkError.
    ParseError.JSONException();
    ParseError.NetworkError(_u6e8u6e6u6e4._۟ۦۥ(8659));
  }

  /**
   * Returns the RSA authentication data.
   *
   * @return the RSA authentication data.
   */
  public final com.netflix.msl.d.NoConnectionError TimeoutError() {
    return AuthFailureError;
  }

  /**
   * Returns the MSL store.
   *
   * @return the MSL store.
   */
  public final com.netflix.msl.client.e.valueOf VolleyError() {
    return ParseError;
  }

  /**
   * Returns the header factory.
   *
   * @return the header factory.
   */
  public final com.netflix.msl.b.ServerError canSendEvent() {
    return headerFactory;
  }

  /**
   * Returns the timeout handler.
   *
   * @return the timeout handler.
   */
  public final TimeoutError eventAdded() {
    return timeoutHandler;
  }


  @Override
  public final com.netflix.msl.a.AuthFailureError reinitForVppa() throws MslKeyExchangeException {
    return ParseError.valueOf();
  }


  /**
   * Returns the network error.
   *
   * @return the network error.
   */
  public final NetworkError send() {
    return networkError;
  }

  /**
   * Returns the current MSL session.
   *
   * @return the MSL session.
   */
  public final com.netflix.msl.client.c.JSONException sendPriority() {
    return session;
  }

  @Override
  public final synchronized ExtLogger valueOf() {
    // The logger is read before session.valueOf runs, so the caller gets the value from before
    // that call. Because the method is synchronized on this, values() cannot run between the two
    // steps.
    final ExtLogger logger = session.Request();
    session.valueOf();
    return logger;
  }

  @Override
  public final synchronized void values() {
    // Synchronized on this, like valueOf(), so this session call never interleaves with that
    // method's read-then-call pair.
    session.AuthFailureError();
  }

  /**
   * The current session.
   */
  private com.netflix.msl.client.c.JSONException session;
  /**
   * The network error.
   */
  private NetworkError networkError;
  /**
   * The IO request.
   */
  private Request ioRequest;


  /**
   * The timeout handler.
   */
  private TimeoutError timeoutHandler;
  /**
   * The user logger.
   */
  private com.netflix.mediaclient.service.user.a.NoConnectionError userLogger;
  /**
   * The header factory.
   */
  private com.netflix.msl.b.ServerError headerFactory;
  /**
   * The ECC authentication data.
   */
  public final com.netflix.msl.d.NoConnectionError JSONException_3;
  /**
   * The RSA authentication data.
   */
  public final com.netflix.msl.d.NoConnectionError AuthFailureError;
  /**
   * The MSL store.
   */
  public final com.netflix.msl.client.e.valueOf ParseError;
  /**
   * The volley error.
   */
  protected final VolleyError NetworkError_3 = VolleyError.JSONException;
  /**
   * The MSL context.
   */
  public final com.netflix.msl.client.e.NoConnectionError NoConnectionError;
  /**
   * The Android application context.
   */
  private Context appContext;
  /**
   * The most recent request handler.
   */
  private com.netflix.msl.client.b.NetworkError requestHandler;
  /**
   * Closed.
   */
  private AtomicBoolean closed = new AtomicBoolean(false);
}
