package app.session.actions;

import app.keystore.api.MslSessionBase;

import a3.a_2;

public abstract class ActionBase implements SessionAction {
    static String typeMismatchPrefix;

    static String typeMismatchSuffix;

    static
    {
        initMessages(false);
    }

    public final MslSessionBase session;

    public ActionBase(a_2 header, MslSessionBase session) {
        int headerTypeCode = header.c();
        int expectedTypeCode = getTypeCode();
        if (headerTypeCode != expectedTypeCode) {
            StringBuilder builder = new StringBuilder(typeMismatchPrefix);
            StringBuilder withExpected = builder.append(expectedTypeCode);
            builder = withExpected.append(typeMismatchSuffix);
            headerTypeCode = header.c();
            throw new IllegalArgumentException(new StringBuilder(builder.append(headerTypeCode).toString()).toString());
        }
        header.b().name();
        header.b().e();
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

    public abstract int getTypeCode();
}
