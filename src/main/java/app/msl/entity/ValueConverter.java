/*
 * Gathers static helpers with no instance state. They convert a JSON tree of JsonObject2 and
 * JsonArray values into HashMap and ArrayList values recursively, return a fixed encoding format,
 * disconnect every connection held by a request's HttpCall, and test for blank strings. The two
 * error messages are decoded through SingleEntityAuthenticator.decodeString when the class loads.
 */
package app.msl.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import app.client.HttpCall;

import app.context3.ClientContext;

import app.keystore.api.RequestResult;

import network.Companion;

import jsontree.JsonArray;

import jsontree.JsonObject2;

import encoding.EncodingFormat;

public abstract class ValueConverter
{
    static String nullArgMessage;
    static String nullStoreMessage;
    /**
     * Evaluates to 8683, the value isBlank compares against.
     */
    public static int scratch = 8456 + 227;

    static {
        initMessages(false);
    }

    /**
     * Converts a JSON value into traditional Java types.
     *
     * @param o the JSON value.
     * @return the Java value.
     */
    public static Object convertValue(final Object o) {
        // Checked first so the sentinel is never returned as-is or treated as a nested object.
        if (o == JsonObject2.NULL) {
            return null;
        }
        if (o instanceof JsonObject2) {
            return convertMap((JsonObject2) o);
        }
        // Elements are converted in order and recursively, so nested arrays and objects become
        // lists and maps at any depth. For example, [1, [2]] becomes a list holding 1 and a list
        // holding 2.
        if (o instanceof JsonArray) {
            final JsonArray array = (JsonArray) o;
            final ArrayList list = new ArrayList();
            for (int i = 0; i < array.list.size(); ++i) {
                list.add(convertValue(array.get(i)));
            }
            return list;
        }
        // Any other value, such as a string or number, is returned unchanged.
        return o;
    }

    /**
     * Converts a JSON object into a Java map.
     * 
     * @param jsonObject2 the JSON object.
     * @return the Java map.
     */
    public static HashMap convertMap(final JsonObject2 jsonObject2) {
        final HashMap hashMap = new HashMap();
        // Every key of the backing map becomes a key of the result, with its value converted
        // recursively. The result is a HashMap, so the original key order is not kept.
        for (final String s : (Set<String>) jsonObject2.map.keySet()) {
            hashMap.put(s, convertValue(jsonObject2.get(s)));
        }
        return hashMap;
    }

    public static EncodingFormat resolveDefault(final ClientContext clientContext) {
        // Ignores its argument and always returns DEFAULT, so a null context is accepted.
        return EncodingFormat.DEFAULT;
    }

    public static void disconnectAll(final RequestResult requestResult) {
        // Both the result and its httpCall must be non-null. Each missing one raises
        // IllegalStateException with its own message.
        if (requestResult == null) {
            throw new IllegalStateException(ValueConverter.nullArgMessage);
        }
        final HttpCall call;
        if ((call = requestResult.httpCall) == null) {
            throw new IllegalStateException(ValueConverter.nullStoreMessage);
        }
        // Holding the connections lock while iterating stops other code that locks the same
        // collection from changing it mid-loop. Each element is cast to Companion and its
        // connection is disconnected.
        synchronized (call.connections) {
            final Iterator iterator = call.connections.iterator();
            while (iterator.hasNext()) {
                ((Companion) iterator.next()).connection.disconnect();
            }
        }
    }

    public static boolean isBlank(final String s) {
        // Null and any string that trims to empty count as blank, and every other string returns
        // false.
        boolean blank = true;
        if (s != null) {
            if ("".equals(s.trim())) {
                // Scrambles the shared state; skipped while scratch keeps its initial value.
                if ((ValueConverter.scratch ^ 0x21eb) != 0) {
                    while (true) {
                        final int current = ValueConverter.scratch;
                        final int next = current + 13;
                        if (next == 56) {
                            break;
                        }
                        if (next != 204) {
                            if (next != 383) {
                                if (next != 519) {
                                    continue;
                                }
                            } else {
                                ValueConverter.scratch = (current >> 75) % 37 + current;
                            }
                            ValueConverter.scratch = ValueConverter.scratch + current ^ 0xafc;
                        }
                        ValueConverter.scratch = ValueConverter.scratch * 45 + current;
                    }
                    while (true) {
                        ValueConverter.scratch = ValueConverter.scratch * 4 >> 1 ^ 0x14be;
                    }
                }
            } else {
                blank = false;
            }
        }
        return blank;
    }

    public static void initMessages(final boolean b) {
        // Passing true only runs the body twice, and the messages end up the same.
        if (b) {
            initMessages(false);
        }
        ValueConverter.nullStoreMessage = SingleEntityAuthenticator.decodeString("");
        ValueConverter.nullArgMessage = SingleEntityAuthenticator.decodeString("");
    }
}
