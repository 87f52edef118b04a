/*
 * Collects options for a RequestConfig through chained setters, each of which stores its value and
 * returns the builder. build passes all twelve fields to the RequestConfig constructor in a fixed
 * order. encrypted, integrityProtected, sessionId and userCryptoContexts have no setter here, so
 * they reach build as null. toString joins the fields with labels loaded by initStrings.
 */
package app.keystore.api;

import auth.CredentialSource;
import crypto.CryptoContext;
import message.KeyExchangeScheme;

import java.util.Arrays;
import java.util.Map;

/**
 * Builder for {@link RequestConfig}.
 */
public class RequestConfigBuilder {
    static {
        // Loads the label strings that toString uses.
        initStrings(false);
    }
    /**
     * Boxed flags, so null means unset and differs from false. encrypted and integrityProtected
     * have no setter and stay null.
     */
    private Boolean encrypted;
    private Boolean integrityProtected;
    private Boolean signed;
    /** User ID. */
    private String userId;
    /** Key exchange scheme. */
    private KeyExchangeScheme keyExchange;
    /** User authentication data. */
    private CredentialSource credentials;
    /** Message payload. */
    private byte[] payload;
    private String sessionId;
    /** Operation listener. */
    private SelectProfileCallbackAdapter listener;
    /**
     * Primitive flags that default to false until their setters run.
     */
    private boolean retryEnabled;
    private boolean keepAlive;
    private Map<String, CryptoContext> userCryptoContexts;


    /**
     * Set the key exchange scheme.
     *
     * @param scheme the key exchange scheme.
     * @return this builder.
     */
    public RequestConfigBuilder setKeyExchange(final KeyExchangeScheme scheme) {
        keyExchange = scheme;
        return this;
    }

    /**
     * Set the user authentication data.
     *
     * @param data the user authentication data. May be {@code null}.
     * @return this builder.
     */
    public RequestConfigBuilder setCredentials(final CredentialSource data) {
        credentials = data;
        return this;
    }

    /**
     * Set the signed flag.
     *
     * @param data the signed flag.
     * @return this builder.
     */
    public RequestConfigBuilder setSigned(final Boolean data) {
        signed = data;
        return this;
    }

    public RequestConfigBuilder setUserId(final String type) {
        userId = type;
        return this;
    }

    public RequestConfigBuilder setListener(final SelectProfileCallbackAdapter listener) {
        this.listener = listener;
        return this;
    }

    public RequestConfigBuilder setKeepAlive(boolean config) {
        keepAlive = config;
        return this;
    }

    /**
     * The array is stored by reference, not copied, so later changes by the caller show up in
     * configs built afterwards.
     */
    public RequestConfigBuilder setPayload(final byte[] data) {
        payload = data;
        return this;
    }

    static String toStringPrefix;
    static String labelIntegrityProtected;
    static String labelSigned;
    static String labelUserCryptoContexts;
    static String labelKeepAlive;
    static String labelRetryEnabled;
    static String labelPayload;
    static String labelCredentials;
    static String labelKeyExchange;
    static String labelUserId;
    static String labelSessionId;
    static String labelListener;

    /**
     * Build the request configuration.
     *
     * @return the new request configuration.
     */
    public RequestConfig build() {
        // The argument order must match the RequestConfig constructor. The builder can be reused,
        // and each built config shares this builder's payload array and crypto context map.
        return new RequestConfig(encrypted, integrityProtected, signed, userId, keyExchange, credentials, payload, sessionId, listener, userCryptoContexts, retryEnabled, keepAlive);
    }

    public RequestConfigBuilder setRetryEnabled(boolean config) {
        retryEnabled = config;
        return this;
    }

    @Override
    public String toString() {
        // The prefix is followed directly by encrypted, with no label. Arrays.toString prints the
        // payload bytes, or null when no payload is set.
        final StringBuilder sb = new StringBuilder(toStringPrefix);
        sb.append(encrypted).append(labelIntegrityProtected).append(integrityProtected)
                .append(labelSigned).append(signed)
                .append(labelUserId).append(userId)
                .append(labelKeyExchange).append(keyExchange)
                .append(labelCredentials).append(credentials)
                .append(labelPayload).append(Arrays.toString(payload))
                .append(labelSessionId).append(sessionId)
                .append(labelListener).append(listener)
                .append(labelUserCryptoContexts).append(userCryptoContexts)
                .append(labelRetryEnabled).append(retryEnabled)
                .append(labelKeepAlive).append(keepAlive)
                .append("").toString();
        return sb.toString();
    }

    /**
     * With true, it runs the false pass first and then reassigns every label again.
     */
    public static void initStrings(boolean initAll) {
        if (initAll) {
            initStrings(false);
        }
        toStringPrefix = StringDecoder.decode("");
        labelSessionId = StringDecoder.decode("");
        labelUserId = StringDecoder.decode("");
        labelKeyExchange = StringDecoder.decode("");
        labelCredentials = StringDecoder.decode("");
        labelPayload = StringDecoder.decode("");
        labelRetryEnabled = StringDecoder.decode("");
        labelKeepAlive = StringDecoder.decode("");
        labelUserCryptoContexts = StringDecoder.decode("");
        labelIntegrityProtected = StringDecoder.decode("");
        labelSigned = StringDecoder.decode("");
        labelListener = StringDecoder.decode("");
    }
}
