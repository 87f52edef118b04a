/*
 * Supplies the concrete pieces a session base class asks for: a key-exchange factory, two maps of
 * factories keyed by scheme or protocol, and URL parsing with a fallback. The constructor passes
 * the context and session manager to the superclass and then runs Initializer. Each override reads
 * state held by the superclass (config, sessionRepository, headerCache, eventDispatcher) and casts
 * it to the concrete type it needs.
 */
package app.keystore.api;

import com.netflix.msl.EsnMigrationFailedNoNetworkException;
import com.netflix.msl.MslCryptoException;

import app.catalog.RsaKeyStore;
import app.context3.ClientContext;
import app.context3.MslSessionManager;
import app.init.Initializer;
import app.keyx.EccKeyxFactory;
import app.keyx.KeyExchangeId;
import app.keyx.KeyExchangeSchemes;
import app.keyx.KeyxFactory;
import app.keyx.RsaKeyxFactory;
import app.keyx.SymmetricKeyxFactory;
import app.msl.entity.SingleEntityAuthenticator;
import app.msl.entity.TrustedEntityAuthenticator;
import app.protocol.CryptoProtocol;
import app.provider.KeyxFactoryProvider;
import msl.crypto.CryptoContextFactory;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public final class MslRequestHandler extends MslSessionBase {
    public MslRequestHandler(ClientContext context, MslSessionManager sessionManager) throws EsnMigrationFailedNoNetworkException, MslCryptoException {
        super(context, sessionManager);
        Initializer.run();
    }

    @Override
    public final KeyxFactory getKeyxFactory() throws MslCryptoException {
        // config must be a ClientContext, or this cast throws ClassCastException.
        ClientContext context = (ClientContext) this.config;
        return KeyxFactoryProvider.create(context);
    }

    @Override
    public final HashMap getPrimaryHeaders() {
        ClientContext clientContext = (ClientContext) this.config;
        String userAgent = clientContext.getUserAgent();

        // The symmetric scheme's factory authenticates with an entity built from the client's user
        // agent.
        SingleEntityAuthenticator entityAuthenticator = new SingleEntityAuthenticator(userAgent);
        HashMap headers = new HashMap();

        RsaKeyStore rsaKeyStore = this.sessionRepository;

        // State shuffle that only runs once state has dropped below its initial value.
        if (MslRequestHandler.state <= 5166) {
            int current;
            while (true) {
                current = MslRequestHandler.state;
                int next = current + 13;
                if (next == 93) {
                    break;
                }
                int updated;
                if (next != 174) {
                    if (next != 303) {
                        if (next != 376) {
                            continue;
                        }
                    } else {
                        MslRequestHandler.state = current * 60 % 71 ^ 0xf01;
                    }
                    updated = MslRequestHandler.state % 99;
                } else {
                    updated = current * 71 >> 115;
                }
                MslRequestHandler.state = updated;
            }
            MslRequestHandler.state = (current >> 81) % 42;
        }

        // These three entries are added whether or not the state block above ran; the map is keyed
        // by key-exchange scheme and holds factories, not header values.
        headers.put(KeyExchangeId.RSA, new RsaKeyxFactory(rsaKeyStore, new TrustedEntityAuthenticator()));
        headers.put(KeyExchangeId.ECC, new EccKeyxFactory(this.headerCache, new TrustedEntityAuthenticator()));
        headers.put(KeyExchangeSchemes.SYMMETRIC, new SymmetricKeyxFactory(entityAuthenticator));

        return headers;
    }

    @Override
    public final HashMap getSecondaryHeaders() {
        HashMap headers = new HashMap();
        // A single entry that maps the default crypto protocol to a context factory built on
        // eventDispatcher.
        headers.put(CryptoProtocol.DEFAULT, new CryptoContextFactory(this.eventDispatcher));
        return headers;
    }

    @Override
    public final URL toUrl(Object msl_cache, String url) {
        try {
            URL urlObject = new URL(url);
            return urlObject;
        }
        catch (MalformedURLException e){
            // Fall back to the URL supplied by the session manager.
            MslSessionManager manager = (MslSessionManager) this.eventDispatcher;
            // Needs eventDispatcher to be an MslSessionManager, or this cast throws
            // ClassCastException.
            return manager.urlBuilder.buildUrl();
        }
    }
    /**
     * Starts one above the 5166 bound, so the state block in getPrimaryHeaders is skipped while
     * state keeps this starting value.
     */
    public static int state = 5167;
}
