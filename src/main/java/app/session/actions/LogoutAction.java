/*
 * Performs a one-time logout per session and holds decodeString, which the action classes here use
 * to produce the strings they log and store. execute lets only the first caller through per
 * session flag, then clears caches, asks the user agent to log out and logs an event.
 */
package app.session.actions;

import java.util.concurrent.atomic.AtomicBoolean;

import app.keystore.api.MslSessionBase;

import app.context3.MslSessionManager;

import app.message.ErrorHeader;

public final class LogoutAction extends ActionBase {
    static String logoutEvent;
    /**
     * Built lazily by the first decodeString call and shared by all later calls.
     */
    public static char[]  xorKey;

    static
    {
        initLogoutEvent(false);
    }

    public LogoutAction(ErrorHeader header, MslSessionBase session) {
        super(header, session);
    }

    public static void initLogoutEvent(boolean reset) {
        if (reset)
        {
            initLogoutEvent(false);
        }

        logoutEvent = decodeString("");

    }

    // XORs each char with a key stream generated once from a fixed seed
    public static String decodeString(String obSs)
    {
        // The table is generated only once, and later calls reuse it.
        if (xorKey == null)
        {
            xorKey = new char[32767];
            char input = 3;//сид
            for (short i = 0; i < 32767; i++)
            {
                // The modulo 63 keeps every key entry in 0..62, and each entry depends on the
                // previous entry and on its index.
                input = (char) ((input + (input ^ i) + 11) % 63);
                xorKey[i] = input;
            }
        }
        // Inputs longer than 32767 characters run past the key table and throw
        // ArrayIndexOutOfBoundsException.
        char[] encrypted = new char[obSs.length()];
        char[] chars = obSs.toCharArray();
        for (int i = 0; i < obSs.length(); i++)
        {
            // The new array starts at zero, so += acts as assignment. Because XOR undoes itself,
            // feeding the output back in with the same table returns the input.
            encrypted[i] += (char) (chars[i] ^ xorKey[i]);
        }
        return new String(encrypted);
    }

    @Override
    public final void execute() {
        MslSessionBase mslSessionBase = this.session;
        AtomicBoolean initialized = mslSessionBase.initialized;
        // Locking the flag makes the check and the set a single step, so of two concurrent calls
        // only one sees false and goes on.
        synchronized (initialized) {
            if (!mslSessionBase.initialized.get()) {
                mslSessionBase.initialized.set(true);
            }
            else
                return;
        }
        // Runs outside the lock, so a second caller returns at once without waiting for this work
        // to finish.
        this.session.clearCaches();
        MslSessionManager manager = (MslSessionManager) this.session.eventDispatcher;
        manager.userAgent.requestMslLogout();
        manager.logError(logoutEvent, null, null);
    }

    @Override
    public final int getTypeCode() {
        // The header code this action accepts; ActionBase rejects any other.
        return 106030;
    }
}
