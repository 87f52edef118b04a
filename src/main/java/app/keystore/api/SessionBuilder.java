package app.keystore.api;

import crypto.CryptoContext;
import entity.EncoderContext;
import entity.EncodingFormat;
import errors.ErrorHandler;
import errors.ErrorHandlerKey;
import keyx.KeyExchangeHandler;
import keyx.KeyExchangeId;
import keyx.KeyxFactory;
import app.msl.MasterKeyStore;
import util.Clock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * <p>A fluent builder for incrementally constructing {@link MslManager}
 * instances.</p>
 */
public class SessionBuilder {
    static {
        initStrings(false);
    }

    static String nullHandlerMessage;

    /** Session options. */
    private SessionOptions options;
    /** Random generator. */
    private Random random;
    /** Crypto context. */
    private CryptoContext cryptoContext;
    /** Master key store. */
    private MasterKeyStore masterKeyStore;
    /** Key exchange scheme factory. */
    private KeyxFactory keyxFactory;
    /** Key exchange IDs. */
    private ArrayList<KeyExchangeId> keyExchangeIds;
    /** Key exchange handlers. */
    private ArrayList<KeyExchangeHandler> keyExchangeHandlers;
    /** Error handler IDs. */
    private ArrayList<ErrorHandlerKey> errorHandlerKeys;
    /** Error handlers. */
    private ArrayList<ErrorHandler> errorHandlers;
    /** Clock. */
    private Clock clock;
    /** Request queue. */
    private RequestQueue requestQueue;
    /** Event queue. */
    private EventQueue eventQueue;
    /** Error reporter. */
    private EncoderContext errorReporter;
    /** Key providers. */
    private Set<EncodingFormat> keyProviders;

    static String nullFactoryMessage;

    /**
     * Set the clock to be used by the MSL session.
     *
     * @param clock clock.
     * @return this builder.
     */
    public SessionBuilder setClock(final Clock clock) {
        this.clock = clock;
        return this;
    }

    /**
     * Add key exchange handlers to the MSL session.
     *
     * @param factories Map&lt;keyExchangeId, key exchange handler&gt;
     * @return this builder.
     * @throws NullPointerException if the map is null.
     */
    public SessionBuilder addKeyExchangeHandlers(final Map<? extends KeyExchangeId,? extends KeyExchangeHandler> factories) {
        if (factories == null)
            throw new NullPointerException(nullFactoryMessage);

        if (keyExchangeIds == null) {
            keyExchangeIds = new ArrayList<KeyExchangeId>();
            keyExchangeHandlers = new ArrayList<KeyExchangeHandler>();
        }
        for (final Map.Entry<? extends KeyExchangeId,? extends KeyExchangeHandler> factory : factories.entrySet()) {
            keyExchangeIds.add(factory.getKey());
            keyExchangeHandlers.add(factory.getValue());
        }
        return this;
    }

    /**
     * @param providers key providers.
     * @return this builder.
     */
    public SessionBuilder setKeyProviders(final Set<EncodingFormat> providers) {
        this.keyProviders = providers;
        return this;
    }

    /**
     * Set the key exchange scheme factory to be used by the MSL session.
     *
     * @param factory key exchange scheme factory.
     * @return this builder.
     */
    public SessionBuilder setKeyxFactory(final KeyxFactory factory) {
        this.keyxFactory = factory;
        return this;
    }

    /**
     * Set the error reporter to be used by the MSL session.
     *
     * @param reporter error reporter.
     * @return this builder.
     */
    public SessionBuilder setErrorReporter(final EncoderContext reporter) {
        errorReporter = reporter;
        return this;
    }

    /**
     * <p>Create a new MSL manager with the data and handlers added to this
     * builder.</p>
     *
     * @return the new MSL manager.
     */
    public MslManager build() {
        final Map<KeyExchangeId,KeyExchangeHandler> keyxFactories;
        switch (keyExchangeIds == null ? 0 : keyExchangeIds.size()) {
            case 0:
                keyxFactories = Collections.emptyMap();
                break;
            case 1:
                keyxFactories = Collections.singletonMap(keyExchangeIds.get(0), keyExchangeHandlers.get(0));
                break;
            default:
                final int initialCapacity = (keyExchangeIds.size() >= 0x40000000) ? Integer.MAX_VALUE : 1 + keyExchangeIds.size() + (keyExchangeIds.size() - 3) / 3;
                final Map<KeyExchangeId,KeyExchangeHandler> map = new LinkedHashMap<KeyExchangeId,KeyExchangeHandler>(initialCapacity);
                for (int i = 0; i < keyExchangeIds.size(); ++i)
                    map.put(keyExchangeIds.get(i), keyExchangeHandlers.get(i));
                keyxFactories = Collections.unmodifiableMap(map);
        }
        final Map<ErrorHandlerKey,ErrorHandler> handlerFactories;
        switch (errorHandlerKeys == null ? 0 : errorHandlerKeys.size()) {
            case 0:
                handlerFactories = Collections.emptyMap();
                break;
            case 1:
                handlerFactories = Collections.singletonMap(errorHandlerKeys.get(0), errorHandlers.get(0));
                break;
            default:
                final int initialCapacity = (errorHandlerKeys.size() >= 0x40000000) ? Integer.MAX_VALUE : 1 + errorHandlerKeys.size() + (errorHandlerKeys.size() - 3) / 3;
                final Map<ErrorHandlerKey,ErrorHandler> map = new LinkedHashMap<ErrorHandlerKey,ErrorHandler>(initialCapacity);
                for (int i = 0; i < errorHandlerKeys.size(); ++i)
                    map.put(errorHandlerKeys.get(i), errorHandlers.get(i));
                handlerFactories = Collections.unmodifiableMap(map);
        }
        return new MslManager(options, random, cryptoContext, masterKeyStore, keyxFactory, keyxFactories, handlerFactories, clock, errorReporter, keyProviders);
    }

    /**
     * Add error handlers to the MSL session.
     *
     * @param handlers Map&lt;error handler key, error handler&gt;
     * @return this builder.
     * @throws NullPointerException if the map is null.
     */
    public SessionBuilder addErrorHandlers(final Map<? extends ErrorHandlerKey,? extends ErrorHandler> handlers) {
        if (handlers == null)
            throw new NullPointerException(nullHandlerMessage);

        if (errorHandlerKeys == null) {
            errorHandlerKeys = new ArrayList<ErrorHandlerKey>();
            errorHandlers = new ArrayList<ErrorHandler>();
        }
        for (final Map.Entry<? extends ErrorHandlerKey,? extends ErrorHandler> handler : handlers.entrySet()) {
            errorHandlerKeys.add(handler.getKey());
            errorHandlers.add(handler.getValue());
        }
        return this;
    }

    static String labelRandom;
    static String labelCryptoContext;
    static String labelMasterKeyStore;
    static String labelKeyxFactory;
    static String labelKeyExchangeIds;
    static String labelKeyExchangeHandlers;
    static String labelErrorHandlerKeys;
    static String labelErrorHandlers;
    static String labelClock;
    static String labelRequestQueue;
    static String labelEventQueue;
    static String labelErrorReporter;
    static String labelKeyProviders;

    static String toStringPrefix;

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(toStringPrefix);
        sb.append(options).append(labelRandom).append(random)
                .append(labelCryptoContext).append(cryptoContext)
                .append(labelMasterKeyStore).append(masterKeyStore)
                .append(labelKeyxFactory).append(keyxFactory)
                .append(labelKeyExchangeIds).append(keyExchangeIds)
                .append(labelKeyExchangeHandlers).append(keyExchangeHandlers)
                .append(labelErrorHandlerKeys).append(errorHandlerKeys)
                .append(labelErrorHandlers).append(errorHandlers)
                .append(labelClock).append(clock)
                .append(labelRequestQueue).append(requestQueue)
                .append(labelEventQueue).append(eventQueue)
                .append(labelErrorReporter).append(errorReporter)
                .append(labelKeyProviders).append(keyProviders)
                .append("").toString();
        return sb.toString();
    }

    public static void initStrings(boolean initAll) {
        if (initAll) {
            initStrings(false);
        }
        nullHandlerMessage = StringDecoder.decode("");
        labelRandom = StringDecoder.decode("");
        nullFactoryMessage = StringDecoder.decode("");
        labelClock = StringDecoder.decode("");
        toStringPrefix = StringDecoder.decode("");
        labelCryptoContext = StringDecoder.decode("");
        labelKeyxFactory = StringDecoder.decode("");
        labelErrorHandlerKeys = StringDecoder.decode("");
        labelErrorHandlers = StringDecoder.decode("");
        labelKeyExchangeHandlers = StringDecoder.decode("");
        labelErrorReporter = StringDecoder.decode("");
        labelRequestQueue = StringDecoder.decode("");
        labelMasterKeyStore = StringDecoder.decode("");
        labelKeyProviders = StringDecoder.decode("");
        labelKeyExchangeIds = StringDecoder.decode("");
        labelEventQueue = StringDecoder.decode("");
    }
}
