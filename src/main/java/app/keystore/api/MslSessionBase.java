/*
 * Assembles a message-security client session from a client context and a session manager. The
 * constructor builds the key stores, message processor and writer, and a token store, then creates
 * an MslManager through SessionBuilder. It then registers the device's EC and RSA keys and runs
 * ESN migration when the device reports it is required. Subclasses supply the URL builder, the key
 * exchange handler map, the error handler map and the key exchange factory, and the constructor
 * calls these hooks before any subclass field initializers run. The token store and manager are
 * mutable: replaceSession swaps the store and rebuilds the manager around it.
 */
package app.keystore.api;

import message.MessageEncoder;
import message.MessageProcessor;

import android.content.Context;
import android.os.Looper;

import app.agent.BaseAgent;
import auth.CredentialSource;
import auth.ProfileFetchRequest;
import app.context3.ClientContext;
import app.context3.MslSessionManager;
import com.netflix.mediaclient.util.ActivityUtils;
import com.netflix.mediaclient.util.AppInfo;
import com.netflix.mediaclient.util.AppPreferences;
import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.EsnMigrationFailedNoNetworkException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.client.error.KeyRequestFailedException;
import app.drm.DeviceInfoHolder;
import app.drm.DrmManager;
import entity.EncoderContext;
import entity.EncodingFormat;
import entity.EntityStore;
import errors.ErrorHandler;
import errors.ErrorHandlerKey;
import json.JsonObject2;
import app.catalog.CatalogLoader;
import app.catalog.EcKeyStore;
import app.catalog.MslTokenStore;
import app.catalog.RsaKeyStore;
import keyx.KeyExchangeHandler;
import keyx.KeyExchangeId;
import keyx.KeyxFactory;
import app.msl2.ProfileSaver;
import app.auth2.ConfigStore;
import app.auth2.CryptoContextFactoryBase;
import app.auth2.KeyRef;
import app.auth2.SessionKeyType;
import app.auth2.TokenStore;
import app.msl3.HeaderBuilder;
import app.msl3.MslMessageWriter;
import app.msl3.RequestBody;
import app.msl3.ResponseParser;
import app.client.HeaderHandler;
import app.msl.entity.ValueConverter;
import app.msl.MasterToken;
import tokens.UserIdToken;
import app.mediadrm.KeyRequestHolder;
import userauth.UserTokenAuthData;
import util.Base64Codec;
import util.Base64Codec2;

import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MslSessionBase
        implements CountBlock, SelectProfileCallbackAdapter {

    /**
     * Message for the IllegalStateException thrown by waitBeforeRetry when it is called on the
     * main thread.
     */
    static String mainThreadMessage;

    static {
        // Fills every static string used below. The fields declared later have no initializers, so
        // the values set here are not overwritten by them.
        initStrings(false);
    }

    public final ConfigStore config;
    public final Context appContext;
    public final CryptoContextFactoryBase eventDispatcher;
    public final HeaderHandler resourceStorage;
    public final EntityStore entityStore;
    public final MessageProcessor messageProcessor;
    public final RsaKeyStore sessionRepository;
    public final EcKeyStore headerCache;
    public final MslMessageWriter requestFactory;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final EncodingFormat esnProvider;
    /**
     * Reassigned by replaceSession, which also rebuilds mslManager. buildManager reads this field
     * as the clock, so the two must change together.
     */
    public MslTokenStore session;
    public MslManager mslManager;
    static String payloadKey;
    static String statusKey;
    static String migrationSuccessEvent;
    static String errorEvent;

    public MslSessionBase(ClientContext config, MslSessionManager listener) throws MslCryptoException, EsnMigrationFailedNoNetworkException {
        this.config = config;
        this.appContext = config.getContext();
        eventDispatcher = listener;
        // Stores the shared Base64 codec globally. buildHeader later casts Base64Codec.codec to
        // Base64Codec2, which relies on this assignment.
        resourceStorage = createStorage(config);
        Base64Codec.setCodec(new Base64Codec2());
        entityStore = new EntityStore();

        messageProcessor = new MessageProcessor(new MessageEncoder(), new ResponseParser());
        // Runs before the RSA and EC key stores are built from getConfig().
        config.initialize();
        sessionRepository = new RsaKeyStore(getConfig(), getListener());
        headerCache = new EcKeyStore(getConfig(), getListener());
        requestFactory = new MslMessageWriter(entityStore);

        // The initial store must be a CatalogLoader, because validateSession casts session to that
        // type.
        session = new CatalogLoader(appContext, listener, entityStore);

        esnProvider = ValueConverter.resolveDefault(config);
        // These abstract hooks run inside the base constructor, so an override that reads its own
        // subclass fields sees default values.
        KeyxFactory keyxFactory = getKeyxFactory();
        Map<KeyExchangeId, KeyExchangeHandler> pkh = getPrimaryHeaders();
        Map<ErrorHandlerKey, ErrorHandler> shs = getSecondaryHeaders();
        EncoderContext errorReporter = entityStore;
        // Key provider set for the first manager. replaceSession passes a ReauthCallback instead.
        HashSet<EncodingFormat> providers = new ConstructorCallback(this);
        mslManager = buildManager(keyxFactory, session, pkh, shs, errorReporter, providers);
        // mslManager must already be assigned, since validateSession hands it to the
        // CatalogLoader.
        validateSession();
        // A failed offline migration throws here and aborts construction.
        migrateEsn();
    }

    public static HeaderHandler createStorage(ClientContext clientContext) {
        return new HeaderHandler(clientContext);
    }

    /**
     * Used by the constructor and by replaceSession. The token store also serves as the clock.
     * Options, random, crypto context and master key store are never set on the builder, so
     * MslManager receives null for them.
     */
    public static MslManager buildManager(KeyxFactory keyxFactory, MslTokenStore session,
                                          Map<KeyExchangeId, KeyExchangeHandler> pkh, Map<ErrorHandlerKey, ErrorHandler> shs,
                                          EncoderContext errorReporter, HashSet<EncodingFormat> providers) {
        SessionBuilder builder = new SessionBuilder().setKeyxFactory(keyxFactory)
                .setClock(session)
                .addKeyExchangeHandlers(pkh)
                .addErrorHandlers(shs)
                .setErrorReporter(errorReporter)
                .setKeyProviders(providers);
        return builder.build();
    }

    /**
     * With true, it first runs the false pass and then assigns every field a second time, which
     * gives the same result.
     */
    public static void initStrings(boolean initAll) {
        if (initAll) {
            initStrings(false);
        }
        missingKeyMessage = StringDecoder.decode("");
        migrationOfflineEvent = StringDecoder.decode("");
        migrationSuccessEvent = StringDecoder.decode("");
        userIdPrefKey = StringDecoder.decode("");
        migrationErrorEvent = StringDecoder.decode("");
        errorEvent = StringDecoder.decode("");
        versionKey = StringDecoder.decode("");
        headerKeyA = StringDecoder.decode("");
        statusValue = StringDecoder.decode("");
        payloadKey = StringDecoder.decode("");
        debugFormat = StringDecoder.decode("");
        mainThreadMessage = StringDecoder.decode("");
        headerKeyB = StringDecoder.decode("");
        statusKey = StringDecoder.decode("");
        dataKey = StringDecoder.decode("");
        codeKey = StringDecoder.decode("");
        esnStorageKey = StringDecoder.decode("");
        errorNameKey = StringDecoder.decode("");
    }

    static String missingKeyMessage;
    static String migrationOfflineEvent;
    static String userIdPrefKey;
    static String migrationErrorEvent;
    static String versionKey;
    static String headerKeyA;
    static String statusValue;
    static String debugFormat;
    static String headerKeyB;
    static String dataKey;
    static String codeKey;
    static String esnStorageKey;
    static String errorNameKey;

    /**
     * Builds a header with empty objects under headerKeyA and headerKeyB and version 1 under
     * versionKey. put takes the value first and the key second. When data is non-null, it is
     * Base64-encoded under dataKey in a nested object stored under payloadKey. With null data the
     * header has no payload entry.
     */
    public final JsonObject2 buildHeader(byte[] data) {
        JsonObject2 header = new JsonObject2();
        header.put(new JsonObject2(), headerKeyA);
        header.put(new JsonObject2(), headerKeyB);
        header.put(Integer.valueOf(1), versionKey);
        if (data != null) {
            JsonObject2 po = new JsonObject2();
            po.put(((Base64Codec2) Base64Codec.codec).encode(data), dataKey);
            header.put(po, payloadKey);
        }
        return header;
    }

    public abstract URL buildUrl(Object urlKey, String ua);

    public abstract HashMap<KeyExchangeId, KeyExchangeHandler> getPrimaryHeaders();

    public abstract HashMap<ErrorHandlerKey, ErrorHandler> getSecondaryHeaders();

    public abstract KeyxFactory getKeyxFactory() throws MslCryptoException;

    public final CryptoContextFactoryBase getListener() {
        return eventDispatcher;
    }

    public final void validateSession() {
        ((ClientContext) config).deviceInfo.isMigrationRequired();

        // Device key set from the client context. It may hold an EC key, an RSA key, or both.
        TokenStore keyset = ((ClientContext) config).keySource.getKeySet();

        KeyRef mk = keyset.getKey(SessionKeyType.EC);
        if (mk != null) {
            String type = mk.category.name();
            // Locks the EC store while writing. The RSA store below is updated without a lock.
            synchronized (headerCache) {
                headerCache.storePublicKey(mk.category.name(), mk.label, true);
            }
        }

        KeyRef rsa = keyset.getKey(SessionKeyType.RSA);
        if (rsa != null) {
            rsa.category.name();
            sessionRepository.addKey(rsa.category.name(), rsa.label);
        }

        // At least one key must exist. For example, with only an RSA key the check passes and only
        // sessionRepository gets a key.
        if (mk == null && rsa == null) {
            throw new IllegalArgumentException(missingKeyMessage);
        }
        ((CatalogLoader) session).encodeBase64(mslManager);
    }

    /**
     * bltsResponse is true when credSource is a ProfileFetchRequest or useIntegrity is set, and it
     * marks the request non-replayable. For example, a plain credential source with useIntegrity
     * false gives a replayable request. Integrity protection is set to false whatever useIntegrity
     * is, and the encrypted argument is passed to setSigned.
     */
    public final RequestBody newRequest(byte[] args, String recipient, CredentialSource credSource, Boolean encrypted, boolean useIntegrity) {
        boolean bltsResponse = credSource instanceof ProfileFetchRequest || useIntegrity;
        String fmt = debugFormat;
        Object[] data = new Object[]{bltsResponse, useIntegrity, credSource instanceof ProfileFetchRequest, recipient};
        String.format(Locale.US, fmt, data);
        HeaderBuilder builder = new HeaderBuilder()
                .setCryptoContext(credSource)
                .setEntityAuth(this)
                .setPayload(args)
                .setRecipient(recipient)
                .setSigned(encrypted)
                .setMessageWriter(requestFactory)
                .setNonReplayable(bltsResponse)
                .setIntegrityProtected(false)
                .setPeerRequired(Boolean.TRUE)
                .setHeaderFlag(Boolean.TRUE)
                .setHeaderHandler(resourceStorage)
                .setUserAuthRequired(Boolean.TRUE);

        builder = builder.setIndent(60000);

        return builder.build();
    }

    /**
     * Resets the token store and removes its user ID tokens, then clears the master, user ID and
     * service token maps and persists the empty state. The local copy keeps the lock and the
     * cleared store the same even if replaceSession runs concurrently.
     */
    public final void clearCaches() {
        session.reset();
        session.removeAllUserIdTokens();
        MslTokenStore store = session;
        synchronized (store) {
            store.masterTokens.clear();
            store.userIdTokens.clear();
            store.serviceTokens.clear();
            store.persist();
        }
    }

    /**
     * Returns at once for attempt 0 or below. Otherwise it sleeps a fixed 1000 ms whatever the
     * attempt number. It throws if called on the Android main thread. An interrupt cuts the sleep
     * short and restores the thread's interrupt flag.
     */
    public final void waitBeforeRetry(int attempt) {
        if (attempt > 0) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException(mainThreadMessage);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Does nothing without network. Otherwise it logs errorEvent with the status, the active key's
     * type name and the status code, so the key set is expected to have an active key.
     */
    public final void reportError(int statusCode, Throwable throwable) {
        MslSessionManager mgr = (MslSessionManager) getListener();
        if (!ActivityUtils.isNetworkAvailable(((BaseAgent) mgr.urlBuilder.settings).clientContext.getState())) {
            return;
        }
        KeyRef activeKey = ((ClientContext) config).keySource.getKeySet().activeKey;
        ((ClientContext) config).keySource.getKeySet();

        Map<String, String> data = new HashMap<String, String>();
        data.put(statusKey, statusValue);
        data.put(errorNameKey, activeKey.type.name());
        data.put(codeKey, String.valueOf(statusCode));
        mgr.logError(errorEvent, throwable, data);
    }

    /**
     * The store is swapped before the manager is rebuilt, because buildManager reads session. If
     * getKeyxFactory throws, session is already replaced while mslManager still holds the previous
     * manager.
     */
    public final void replaceSession(MslTokenStore realSession) throws MslCryptoException {
        session = realSession;
        KeyxFactory factory = getKeyxFactory();
        MslTokenStore newSession = session;
        Map<KeyExchangeId, KeyExchangeHandler> factories = getPrimaryHeaders();
        Map<ErrorHandlerKey, ErrorHandler> handlers = getSecondaryHeaders();
        EntityStore entityStore = this.entityStore;
        ReauthCallback callback = new ReauthCallback(this);
        mslManager = buildManager(factory, newSession, factories, handlers, entityStore, callback);
    }

    public final ConfigStore getConfig() {
        return config;
    }

    /**
     * Runs only when the device reports that migration is required.
     */
    public final void migrateEsn() throws EsnMigrationFailedNoNetworkException {
        if (((ClientContext) config).deviceInfo.isMigrationRequired()) {
            try {
                // keeps the checked exceptions of the catch clause reachable
                if (false) {
                    throw (MslEntityAuthException) null;
                }
                if (false) {
                    throw (KeyRequestFailedException) null;
                }
                // Drops the current user and runs ProfileSaver before restoring the user from
                // stored preferences.
                session.clearCurrentUser();
                ProfileSaver.create(this).run();
                MslTokenStore store = session;
                String userId = AppPreferences.getString(((MslSessionManager) store.listener).context, userIdPrefKey, null);
                // The user is restored only when a stored user ID exists and both a master token
                // and that user's ID token are present. Otherwise currentUser stays cleared.
                if (!ValueConverter.isEmpty(userId)) {
                    MasterToken masterToken = store.getMasterToken();
                    UserIdToken userIdToken = store.getUserIdToken(userId);
                    if (masterToken != null && userIdToken != null) {
                        store.currentUser = new UserTokenAuthData(userId, masterToken, userIdToken);
                    }
                }
                CryptoContextFactoryBase listener = eventDispatcher;
                String flag = migrationSuccessEvent;
                ((MslSessionManager) listener).logError(flag, null, null);
            } catch (EsnMigrationFailedException | MslEntityAuthException | MslCryptoException | KeyRequestFailedException e) {
                // On failure without network, it saves the ESN to preferences, logs the offline
                // event and throws. With network, it clears every cached token and logs the error
                // event without throwing.
                boolean online = ActivityUtils.isNetworkAvailable(((BaseAgent) ((MslSessionManager) eventDispatcher).urlBuilder.settings).clientContext.getState());
                if (!online) {
                    CryptoContextFactoryBase listener = eventDispatcher;
                    String esn = ((ClientContext) config).deviceInfo.getIdentity().esn;
                    Context context = ((MslSessionManager) listener).context;
                    UUID uuid = AppInfo.uuid;
                    AppPreferences.putString(context, esnStorageKey, esn);
                    listener = eventDispatcher;
                    String offlineEvent = migrationOfflineEvent;
                    ((MslSessionManager) listener).logError(offlineEvent, null, null);
                    throw new EsnMigrationFailedNoNetworkException();
                }
                clearCaches();
                CryptoContextFactoryBase listener2 = eventDispatcher;
                String errorEvent = migrationErrorEvent;
                ((MslSessionManager) listener2).logError(errorEvent, null, null);
            }
        }
    }

    /**
     * Reads the DrmManager singleton under its class lock and then asks it for user auth data
     * outside the lock.
     */
    public final KeyRequestHolder getStateStore() {
        DeviceInfoHolder state;
        synchronized (DrmManager.class) {
            state = DrmManager.instance;
        }
        return state.getUserAuthData();
    }
}
