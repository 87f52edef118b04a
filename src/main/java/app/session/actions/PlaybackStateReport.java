/*
 * Logs a snapshot of the session's key state: whether the token store has a latest master token,
 * whether a crypto context is stored for that token, and the current time. The three facts become
 * string values in a map, which is sent with a named event through the session manager's logError.
 */
package app.session.actions;

import java.util.HashMap;

import app.keystore.api.MslSessionBase;
import app.catalog.MslTokenStore;
import app.msl.entity.Clock;
import app.context3.MslSessionManager;
import msl.context.CryptoContext;

import app.message.ErrorHeader;
import app.msl.MasterToken;

public final class PlaybackStateReport extends ActionBase {
    static String eventName;

    static String keyHasSession;

    static String keyHasToken;

    static String keyTimestamp;

    static
    {
        initKeys(false);
    }

    public PlaybackStateReport(ErrorHeader header, MslSessionBase session) {
        super(header, session);
    }

    public static void initKeys(boolean reset)
    {
        if (reset)
        {
            initKeys(false);
        }

        keyTimestamp = LogoutAction.decodeString("");
        keyHasSession = LogoutAction.decodeString("");
        eventName = LogoutAction.decodeString("");
        keyHasToken = LogoutAction.decodeString("");
    }

    @Override
    public final void execute() {
        boolean hasSession, hasToken;
        // A null token means no context can be looked up, so the lookup below is skipped and both
        // flags stay false.
        MasterToken token = this.session.session.getLatestMasterToken();
        hasToken = false;
        if (token != null) {
            hasToken = true;
        }
        if (hasToken) {
            MslTokenStore MslTokenStore = this.session.session;
            // The map lookup runs while holding the token store's monitor; the token itself was
            // read before the lock was taken.
            synchronized (MslTokenStore) {
                CryptoContext cryptoContext = (CryptoContext) MslTokenStore.cryptoContexts.get(token);
                hasSession = false;

                if (cryptoContext != null) {
                    hasSession = true;
                }
            }

        } else {
            hasSession = false;
        }
        long timestamp = Clock.now();
        HashMap map = new HashMap();
        // String.valueOf turns each flag into "true" or "false"; for example, a token with no
        // stored context gives hasToken "true" and hasSession "false".
        map.put(keyHasToken, String.valueOf(hasToken));
        map.put(keyHasSession, String.valueOf(hasSession));
        // The timestamp is Clock.now() written as a decimal string.
        map.put(keyTimestamp, String.valueOf(timestamp));
        ((MslSessionManager) this.session.eventDispatcher).logError(eventName, null, map);
    }

    @Override
    public final int getTypeCode() {
        // The header code this action accepts; ActionBase rejects any other.
        return 204055;
    }
}
