/*
 * Handles the result of a read from the NgpStoreApi SSO store for one UserLoginSession.
 * handleSsoStoreRead logs how long the read took, then picks the next request. If the blob holds a
 * token, it sends a TokenAccountSource with that token and a TokenLoginCallback. Otherwise it
 * sends a plain AccountSource with an SsoLoginCallback. Both requests use the agent's GraphQL
 * repository, and either callback later writes the session's token.
 */
package com.netflix.mediaclient.service.user;

import app.agent.BaseAgent;
import account.AccountSource;
import account.TokenAccountSource;
import com.netflix.mediaclient.Log;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

class SsoStoreReadCallback implements NgpStoreApi.ReadCallback {
    final UserLoginSession owner;
    final long startTimeMillis;
    /**
     * startTimeMillis must come from System.currentTimeMillis when the read starts, because
     * handleSsoStoreRead subtracts it from that same clock.
     */
    public SsoStoreReadCallback(UserLoginSession owner, long startTimeMillis) {
        this.owner = owner;
        this.startTimeMillis = startTimeMillis;
    }

    public void handleSsoStoreRead(NgpStoreApi.NgpSsoStoreBlob blob) {
        // Example: a start of 1000 and a current time of 1250 log a read duration of 250 ms.
        long readDurationMillis = System.currentTimeMillis() - startTimeMillis;
        Log.debugFormat(logTag, readLogMessage, new Object[]{
                owner.id,
                Long.valueOf(readDurationMillis),
                blob
        });
        UserLoginSession hls = owner;
        // A null blob and a blob without a token both take the no-token branch. The test here
        // checks only for null, so an empty token string takes the token branch.
        final String token = blob != null ? blob.ssoToken : null;
        if (token != null) {
            Log.debugFormat(logTag, tokenLogMessage, new Object[]{hls.id, "<hidden>"});
            TokenLoginCallback callback = new TokenLoginCallback(hls);
            // The agent must be a BaseAgent, or the cast throws ClassCastException before any
            // request is sent.
            TokenAccountSource tas = new TokenAccountSource(((BaseAgent)hls.agent).getGraphQLRepository(), blob.ssoToken, callback);
            tas.execute();
        } else {
            Log.debugFormat(logTag, noTokenLogMessage, new Object[]{hls.id});
            SsoLoginCallback callback = new SsoLoginCallback(hls);
            AccountSource as = new AccountSource(((BaseAgent)hls.agent).getGraphQLRepository(), callback);
            as.execute();

        }
    }

    public boolean isResponseValid(NgpStoreApi.NgpSsoStoreBlob whichStore) {
        // Returns false for a null blob or for a null or empty token, and true otherwise.
        return (whichStore != null) && !StringUtils.isEmpty(whichStore.ssoToken);
    }

    @Override
    public boolean isResponseValid(Object o) {
        // Any argument that is not an NgpSsoStoreBlob throws ClassCastException; null passes the
        // cast and yields false.
        return isResponseValid((NgpStoreApi.NgpSsoStoreBlob) o);
    }

    @Override
    public void onNgpStoreReadDone(Object o) {
        // Same cast rule as isResponseValid; a null result goes on to the no-token path.
        handleSsoStoreRead((NgpStoreApi.NgpSsoStoreBlob) o);
    }

    static String logTag;

    static {
        initStrings(false);
    }
    // decodes the log tag and log messages
    public static void initStrings(boolean writeNew) {
        if (writeNew) initStrings(false);

        logTag = ObfuscatedStrings.decode("");
        readLogMessage = ObfuscatedStrings.decode("");
        tokenLogMessage = ObfuscatedStrings.decode("");
        noTokenLogMessage = ObfuscatedStrings.decode("");
    }
    static String readLogMessage;

    static String tokenLogMessage;
    static String noTokenLogMessage;


}
