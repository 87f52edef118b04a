package app.lifecycle;

import com.netflix.mediaclient.StatusCode;

public final class UnknownStatusError extends AgentContract {

    public UnknownStatusError(StatusCode status) {
        this.status = status;
    }

    @Override
    public final String getMessage() {
        return null;
    }

    @Override
    public final boolean isRetryable() {
        return false;
    }

    @Override
    public final String toString() {
        return new StringBuilder(UnknownStatusError.MSG_PREFIX).append(this.status).toString();
    }
    static String MSG_PREFIX;

    static {
        UnknownStatusError.initStrings(false);
    }

    public static void initStrings(boolean calledFromStatic) {
        if (calledFromStatic) UnknownStatusError.initStrings(false);
        UnknownStatusError.MSG_PREFIX =
                decrypt("");
    }

    public static String decrypt(String in) {
        if (UnknownStatusError.keyTable == null) {
            UnknownStatusError.keyTable = new char[32767];
            int i = 0;
            int key = 3;
            while (i < 32767) {
                key = (key + (key ^ i) + 19) % 63;
                UnknownStatusError.keyTable[i] = (char) key;
                i++;
            }
        }
        char[] out = new char[in.length()];
        char[] input = in.toCharArray();
        int i = 0;
        while (i < in.length()) {
            out[i] = (char) (out[i] + (char) (input[i] ^ UnknownStatusError.keyTable[i]));
            i++;
        }
        return new String(out);
    }

    public static char[] keyTable;

}
