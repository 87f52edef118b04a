/*
 * Holds two shared session KeyRef constants, one primary and one secondary, whose names come from
 * decodeString, after first writing the shared stateCode.
 */
package app.context3;

import app.auth2.KeyPurpose;
import app.auth2.KeyRef;
import app.auth2.SessionKeyType;

public abstract class SelectProfileCallbackAdapter {

    static {
        MslSessionController.stateCode = 4555;
    }

    public static final KeyRef first = new KeyRef(SessionKeyType.SESSION, MslSessionController.decodeString(""), KeyPurpose.PRIMARY);
    public static final KeyRef second = new KeyRef(SessionKeyType.SESSION, MslSessionController.decodeString(""), KeyPurpose.SECONDARY);
}
