/*
 * Plugs the Widevine protocol into the key-exchange ErrorHandler base by building a CryptoContext
 * from a finished key request and response, with the stored factory base acting as the session
 * provider. Before building, it asks the key exchange scheme for authentication with a null
 * request and runs its check. Both unsupported-operation hooks throw MslInternalException with the
 * same message.
 */
package msl.crypto;

import com.netflix.msl.MslInternalException;

import app.auth2.CryptoContextFactoryBase;
import context.KeyExchangeScheme;
import context.KeyRequestData;
import keyexchange.CryptoProtocol;
import keyexchange.ErrorHandler;
import keyexchange.KeyRequest;
import app.keyexchange.KeyRequestCryptoContext;
import keyexchange.KeyResponse;
import keyexchange.KeyResponseData;
import token.EntityToken;

public final class CryptoContextFactory extends ErrorHandler {
    static String unsupportedMessage;
    public final CryptoContextFactoryBase factory;

    static {
        initStrings(false);
    }

    public CryptoContextFactory(CryptoContextFactoryBase factory) {
        super(CryptoProtocol.WIDEVINE);
        this.factory = factory;
    }

    public static void initStrings(boolean reload) {
        if (reload) {
            initStrings(false);
        }
        unsupportedMessage = StringDecoder.decode("");
    }

    @Override
    public final CryptoContext createCryptoContext(KeyExchangeScheme keyExchange, KeyRequest request, KeyResponse response, EntityToken token) {
        // request and response must be KeyRequestCryptoContext and KeyResponseData. Other types
        // fail with ClassCastException before the authentication check runs.
        KeyRequestCryptoContext requestContext = (KeyRequestCryptoContext) request;
        KeyResponseData responseData = (KeyResponseData) response;
        keyExchange.getAuthentication((KeyRequestData) null).check();
        return new CryptoContext(this.factory, keyExchange, requestContext, responseData);
    }

    @Override
    public final void assertUnsupported() {
        throw new MslInternalException(unsupportedMessage);
    }

    @Override
    public final void rejectUnsupported() {
        throw new MslInternalException(unsupportedMessage);
    }
}
