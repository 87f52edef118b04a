/*
 * Immutable record of a request's scheme, host, parameter map, path and query, used here only
 * through toString. The constructor stores the caller's HashMap as a raw Map without copying it,
 * so later changes to that map show up in toString.
 */
package msl.crypto;

import java.util.HashMap;
import java.util.Map;

public final class KeyValueRequest {
    static String emptyParams;
    static String head;
    static String nameLabel;
    static String pairSeparator;
    static String separator;
    static String start;
    static String tail;
    public final String scheme;
    public final String host;
    public final Map parameters;
    public final String path;
    public final String query;

    static {
        initStrings(false);
    }

    public KeyValueRequest(String scheme, String host, HashMap parameters, String path, String query) {
        this.scheme = scheme;
        this.host = host;
        this.parameters = parameters;
        this.path = path;
        this.query = query;
    }

    public static void initStrings(boolean reload) {
        if (reload) {
            initStrings(false);
        }
        pairSeparator = StringDecoder.decode("");
        head = StringDecoder.decode("");
        tail = StringDecoder.decode("");
        separator = StringDecoder.decode("");
        start = StringDecoder.decode("");
        emptyParams = StringDecoder.decode("");
        nameLabel = StringDecoder.decode("");
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(start);
        builder.append(this.scheme);
        builder.append(nameLabel);
        builder.append(this.host);
        builder.append(separator);
        Map map = this.parameters;
        // A null or empty map prints emptyParams in place of pairs. For the map {a=1, b=2} the
        // output is "a=1", then pairSeparator, then "b=2", in whatever order the HashMap's keySet
        // yields.
        if (map != null && map.size() >= 1) {
            builder.append("");
            // the pair separator goes between entries, not before the first one
            boolean first = true;
            for (Object key : this.parameters.keySet()) {
                if (first) {
                    first = false;
                } else {
                    builder.append(pairSeparator);
                }
                // Each value is looked up again by its key. A null value prints as "null".
                builder.append(key).append('=').append(this.parameters.get(key));
            }
            builder.append("");
        } else {
            builder.append(emptyParams);
        }
        // Path and query are appended even when null, so they print as "null".
        builder.append(head).append(this.path).append(tail).append(this.query).append("");
        return builder.toString();
    }
}
