/*
 * Moves a stored identity's credentials onto a new message-security session. migrate reads the
 * master token, an identity saved in app preferences and that identity's certificate; if any of
 * them is missing, it clears the context caches and stops. Otherwise it builds an MslManager whose
 * key-exchange handlers combine a key-store handler, a master-token handler and the subclass's own
 * handler. It runs the subclass's performMigration with that manager and, on success, swaps the
 * context's session for the new token store. Subclasses choose the key-exchange factory, the
 * handler id and the form of the migration request.
 */
package app.msl2;

import client.ClientConfig;
import app.context3.ClientContext;

import com.netflix.mediaclient.util.AppPreferences;
import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import msl.crypto.CryptoContextFactory;

import app.msl.entity.StringUtils;
import app.msl.entity.TrustedEntityAuthenticator;

import java.io.IOException;
import java.util.HashMap;

import keyx.ExtendedKeyExchangeId;
import keyx.KeyExchangeHandler;
import keyx.KeyExchangeId;
import keyx.KeyStoreExchangeHandler;
import keyx.KeyxFactory;
import keyx.MasterTokenExchangeHandler;
import keyx.MigrationAuthContext;

import protocol.CryptoProtocol;

import app.keystore.api.MslManager;
import app.keystore.api.MslSessionBase;
import app.keystore.api.SessionBuilder;

import app.catalog.MslTokenStore;
import app.catalog.RsaKeyStore;

import app.msl.CertificateHolder;
import app.msl.MasterToken;

public abstract class EsnMigrationTask {
    public final MslSessionBase context;
    static String keyName;
    static String illegalStateMessage;

    public abstract KeyExchangeHandler createKeyxFactory();

    public abstract KeyExchangeId getKeyxId();

    public abstract void performMigration(CertificateHolder certificateHolder, MslManager mslManager, String str);

    public abstract KeyxFactory getKeyxFactory() throws MslCryptoException;

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        illegalStateMessage = DefaultEsnMigration.decodeString("");
        keyName = DefaultEsnMigration.decodeString("");
    }

    static {
        initStrings(false);
    }

    public EsnMigrationTask(MslSessionBase context) {
        this.context = context;
    }

    public final void migrate() throws EsnMigrationFailedException, MslCryptoException {
        MasterToken masterToken = this.context.credentialStore.getMasterToken();
        if (masterToken == null) {
            this.context.clearCaches();
            return;
        }
        // keyName is the preference key; a missing entry returns the null default and ends the
        // migration the same way as a missing token.
        String identity = AppPreferences.getString(((ClientContext) this.context.clientContext).androidContext, keyName, (String) null);
        if (identity == null) {
            this.context.clearCaches();
            return;
        }
        CertificateHolder certificateHolder = this.context.credentialStore.getCertificateHolder(identity);
        if (certificateHolder == null) {
            this.context.clearCaches();
            return;
        }
        KeyxFactory keyxFactory = getKeyxFactory();
        MigrationAuthContext authContext = new MigrationAuthContext(this.context.mslManager, masterToken, keyxFactory);
        MslSessionBase mslSessionBase = this.context;
        MslTokenStore tokenStore = new MslTokenStore(mslSessionBase.session, mslSessionBase.clientContext, this.context.entityStore);
        String configIdentity = ((ClientConfig) this.context.config).getIdentity();
        RsaKeyStore keyStore = this.context.sessionRepository;
        HashMap hashMap = new HashMap();
        // The config identity is checked only after the token store and maps are created. An empty
        // identity throws IllegalArgumentException instead of clearing caches.
        if (StringUtils.isEmpty(configIdentity)) {
            throw new IllegalArgumentException(illegalStateMessage);
        }
        hashMap.put(KeyExchangeId.DEFAULT, new KeyStoreExchangeHandler(keyStore, new TrustedEntityAuthenticator()));
        hashMap.put(ExtendedKeyExchangeId.MASTER_TOKEN, new MasterTokenExchangeHandler(masterToken));
        // This entry is put last, so a subclass id equal to DEFAULT or MASTER_TOKEN would replace
        // that earlier entry.
        hashMap.put(getKeyxId(), createKeyxFactory());
        HashMap hashMap2 = new HashMap();
        hashMap2.put(CryptoProtocol.DEFAULT, new CryptoContextFactory(this.context.clientContext));
        // ProtocolSet supplies the encoding formats, and the context's entityStore serves as the
        // error reporter.
        MslManager build = new SessionBuilder().setKeyxFactory(authContext).setTokenStore(tokenStore).addKeyExchangeHandlers(hashMap).addErrorHandlers(hashMap2).setErrorReporter(this.context.entityStore).setKeyProviders(new ProtocolSet(this)).build();
        try {
            // Never thrown; lets the checked exceptions be caught below.
            if (false) {
                throw (IOException) null;
            }
            if (false) {
                throw (MslException) null;
            }
            if (false) {
                throw (MslErrorException) null;
            }
            performMigration(certificateHolder, build, identity);
        } catch (IOException e) {
            try {
                performMigration(certificateHolder, build, identity);
            } catch (Throwable th) {
                throw new EsnMigrationFailedException();
            }
        } catch (MslException | MslErrorException e2) {
            throw new EsnMigrationFailedException();
        }
        // This is reached only after a migration call returns normally, so a failed migration
        // leaves the existing session in place.
        this.context.replaceSession(tokenStore);
    }
}
