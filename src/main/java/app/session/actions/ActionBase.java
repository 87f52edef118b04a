/*
 * Base for session actions built from an error header. The constructor checks that the header's
 * code equals the code the subclass reports through getTypeCode, and it rejects a mismatch before
 * keeping the session for execute to use. The two message fragments for that rejection are static
 * and set at class load.
 */
package app.session.actions;

import app.keystore.api.MslSessionBase;

import app.message.ErrorHeader;

public abstract class ActionBase implements SessionAction {
    static String typeMismatchPrefix;

    static String typeMismatchSuffix;

    static
    {
        initMessages(false);
    }

    public final MslSessionBase session;

    public ActionBase(ErrorHeader header, MslSessionBase session) {
        int headerTypeCode = header.code;
        int expectedTypeCode = getTypeCode();
        // getTypeCode runs during super construction, so subclasses must return a constant that
        // needs no subclass fields. The exception message reads: prefix, expected code, suffix,
        // actual code.
        if (headerTypeCode != expectedTypeCode) {
            StringBuilder builder = new StringBuilder(typeMismatchPrefix);
            StringBuilder withExpected = builder.append(expectedTypeCode);
            builder = withExpected.append(typeMismatchSuffix);
            headerTypeCode = header.code;
            throw new IllegalArgumentException(new StringBuilder(builder.append(headerTypeCode).toString()).toString());
        }
        // A null header.payload throws NullPointerException here, before session is stored.
        header.payload.name();
        header.payload.value();
        this.session = session;
    }

    public static void initMessages(boolean reset) {
        if (reset)
        {
            initMessages(false);
        }
        typeMismatchPrefix = LogoutAction.decodeString("");
        typeMismatchSuffix = LogoutAction.decodeString("");

    }

    /**
     * Must equal ErrorHeader.code for the header passed in, or construction fails.
     */
    public abstract int getTypeCode();
}
