/*
 * Reads MSL values from a Jackson JSON token stream by recursive descent. Objects become
 * CipherMessage maps, arrays become MslArray lists, and scalars become boxed Java values. The
 * constructor moves the shared cursor onto the first token. readValue dispatches on the current
 * token, and readObject and the inline array branch call back into it for each member, with
 * nesting depth passed down explicitly. Each read starts with the cursor on a value's first token
 * and leaves it on that value's last token. Hard limits apply throughout: nesting past 16, more
 * than 32 entries per container, field names over 64 characters, and a container count above 32
 * from checkDepth all throw MslEncoderParseException.
 */
package com.netflix.msl.io;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import encoding.CipherMessage;
import encoding.MslArray;
import encoding.MslCursor;
import encoding.MslKey;

public final class MslJsonParser implements AutoCloseable {
    /**
     * Error texts filled by initStrings. Most are followed by the cursor's location in the thrown
     * message.
     */
    static String arrayDepthMessage;
    static String arrayStartMessage;
    static String depthErrorMessage;
    static String fieldNameExpectedMessage;
    static String fieldNameLengthMessage;
    static String fieldNameReadMessage;
    static String fieldNameTooLongMessage;
    static String floatValueMessage;
    static String invalidValueMessage;
    static String longValueMessage;
    static String nullTokenMessage;
    static String nullValueMessage;
    static String objectDepthMessage;
    static String objectStartMessage;
    static String readErrorMessage;
    static String sizeErrorMessage;
    static String tokenSeparator;
    static String unexpectedTokenMessage;
    /**
     * Declared as MslCursor, but the constructor always stores a JsonCursor, and every method
     * casts back to it to reach the Jackson parser.
     */
    public final MslCursor cursor;
    public static int guard = 4491;

    static {
        initStrings(false);
    }

    /**
     * Advancing once here puts the first token in place, so a caller can go straight to
     * readValue(0) without moving the cursor itself.
     */
    public MslJsonParser(JsonCursor jsonCursor) throws MslEncoderParseException {
        this.cursor = jsonCursor;
        advance();
    }

    public static void initStrings(boolean sameStack) {
        if (sameStack) {
            initStrings(false);
        }
        tokenSeparator = StringResolver.resolve("");
        fieldNameReadMessage = StringResolver.resolve("");
        nullTokenMessage = StringResolver.resolve("");
        invalidValueMessage = StringResolver.resolve("");
        sizeErrorMessage = StringResolver.resolve("");
        arrayStartMessage = StringResolver.resolve("");
        fieldNameLengthMessage = StringResolver.resolve("");
        objectStartMessage = StringResolver.resolve("");
        fieldNameTooLongMessage = StringResolver.resolve("");
        unexpectedTokenMessage = StringResolver.resolve("");
        readErrorMessage = StringResolver.resolve("");
        nullValueMessage = StringResolver.resolve("");
        depthErrorMessage = StringResolver.resolve("");
        fieldNameExpectedMessage = StringResolver.resolve("");
        arrayDepthMessage = StringResolver.resolve("");
        floatValueMessage = StringResolver.resolve("");
        longValueMessage = StringResolver.resolve("");
        objectDepthMessage = StringResolver.resolve("");
    }

    /**
     * depth is the nesting level of the value's container. Objects and arrays are read at depth +
     * 1, and anything above 16 is rejected.
     */
    public final Object readValue(int depth) throws MslEncoderParseException {
        JsonToken currentToken = ((JsonCursor) this.cursor).parser().currentToken();
        if (currentToken == null) {
            throw new MslEncoderParseException(nullTokenMessage + ((JsonCursor) this.cursor).location());
        }
        if (currentToken == JsonToken.START_OBJECT) {
            return readObject(depth + 1);
        }
        if (currentToken == JsonToken.START_ARRAY) {
            // Example: starting at readValue(0), 16 nested arrays are accepted and the 17th gives
            // childDepth 17, which throws before any element is read.
            int childDepth = depth + 1;
            if (childDepth > 16) {
                throw new MslEncoderParseException(arrayDepthMessage + ((JsonCursor) this.cursor).location());
            }
            JsonCursor jsonCursor = (JsonCursor) this.cursor;
            if (jsonCursor.parser().currentToken() != JsonToken.START_ARRAY) {
                throw new MslEncoderParseException(arrayStartMessage + jsonCursor.location());
            }
            // Checked before any element is consumed, so an overflow fails at the opening bracket.
            checkDepth();
            ArrayList arrayList = new ArrayList();
            int count = 0;
            // nextToken lands on the next element's first token, and readValue leaves the cursor
            // on that element's last token. An empty array reaches END_ARRAY at once and yields an
            // empty MslArray.
            while (((JsonCursor) this.cursor).nextToken() != JsonToken.END_ARRAY) {
                // Counted before reading, so the 33rd element throws while 32 are allowed.
                if (++count > 32) {
                    throw new MslEncoderParseException(sizeErrorMessage + ((JsonCursor) this.cursor).location());
                }
                arrayList.add(readValue(childDepth));
                // Not taken while guard keeps its initial value
                if (guard <= 4490) {
                    while (guard + 104 != 53) {
                    }
                    while (true) {
                        guard ^= 0x72d;
                    }
                }
            }
            try {
                // A rejection by MslArray is reported without a location, since the closing
                // bracket has already been consumed.
                return new MslArray(arrayList);
            } catch (IllegalArgumentException e) {
                throw new MslEncoderParseException(invalidValueMessage);
            }
        }
        // Every other token must be a scalar or an embedded object; the null check repeats the one
        // above for this path.
        JsonCursor valueCursor = (JsonCursor) this.cursor;
        String unexpectedMessage = unexpectedTokenMessage;
        String longMessage = longValueMessage;
        String floatMessage = floatValueMessage;
        JsonToken valueToken = valueCursor.parser().currentToken();
        if (valueToken == null) {
            throw new MslEncoderParseException(nullValueMessage + valueCursor.location());
        }
        try {
            switch (valueToken) {
                case VALUE_NULL:
                    return null;
                case VALUE_STRING:
                    return valueCursor.stringValue();
                case VALUE_NUMBER_INT:
                    JsonParser.NumberType numberType = valueCursor.parser().getNumberType();
                    // Integers that fit in an int are boxed as Integer, and larger ones as Long;
                    // e.g. 2147483648 becomes a Long. A value beyond long range, which Jackson
                    // reports as BIG_INTEGER, is rejected.
                    if (numberType == JsonParser.NumberType.INT) {
                        return Integer.valueOf(valueCursor.parser().getIntValue());
                    }
                    if (numberType == JsonParser.NumberType.LONG) {
                        return Long.valueOf(valueCursor.parser().getLongValue());
                    }
                    throw new MslEncoderParseException(longMessage + valueCursor.location());
                case VALUE_NUMBER_FLOAT:
                    JsonParser.NumberType floatType = valueCursor.parser().getNumberType();
                    // Only DOUBLE and FLOAT number types are accepted, so a BIG_DECIMAL value
                    // throws.
                    if (floatType == JsonParser.NumberType.DOUBLE) {
                        return Double.valueOf(valueCursor.parser().getDoubleValue());
                    }
                    if (floatType == JsonParser.NumberType.FLOAT) {
                        return Float.valueOf(valueCursor.parser().getFloatValue());
                    }
                    throw new MslEncoderParseException(floatMessage + valueCursor.location());
                case VALUE_TRUE:
                case VALUE_FALSE:
                    return Boolean.valueOf(valueCursor.parser().getBooleanValue());
                case VALUE_EMBEDDED_OBJECT:
                    return valueCursor.embeddedObject();
                default:
                    // Tokens that cannot start a value, such as a stray FIELD_NAME or a closing
                    // bracket, land here, and the token's name is put into the message.
                    throw new MslEncoderParseException(unexpectedMessage + valueToken.name() + tokenSeparator + valueCursor.location());
            }
        } catch (IOException e) {
            // Not taken while guard keeps its initial value
            if ((guard ^ 0x118b) != 0) {
                while (true) {
                    int current = guard;
                    int probe = current + 221;
                    if (probe != 27) {
                        if (probe == 50) {
                            guard = (current * 83 + current) * 106;
                            break;
                        }
                        if (probe != 211) {
                            if (probe != 326) {
                                continue;
                            }
                            while (true) {
                                guard %= 4;
                            }
                        }
                    } else {
                        guard = current * 90 + current >> 85;
                    }
                    guard = (guard >> 119) + current + current;
                }
            }
            // Any IOException from the Jackson getters is rethrown with the location and the
            // original exception as its cause.
            throw new MslEncoderParseException(readErrorMessage + valueCursor.location(), e);
        }
    }

    /**
     * Expects the cursor on START_OBJECT and returns with it on the matching END_OBJECT. depth
     * here has already been raised by the caller.
     */
    public final CipherMessage readObject(int depth) throws MslEncoderParseException {
        if (depth > 16) {
            throw new MslEncoderParseException(objectDepthMessage + ((JsonCursor) this.cursor).location());
        }
        JsonCursor jsonCursor = (JsonCursor) this.cursor;
        if (jsonCursor.parser().currentToken() != JsonToken.START_OBJECT) {
            throw new MslEncoderParseException(objectStartMessage + jsonCursor.location());
        }
        checkDepth();
        HashMap hashMap = new HashMap();
        int count = 0;
        // Each pass must start on a FIELD_NAME; the 33rd field throws before its name is
        // inspected.
        while (((JsonCursor) this.cursor).nextToken() != JsonToken.END_OBJECT) {
            if (++count > 32) {
                throw new MslEncoderParseException(sizeErrorMessage + ((JsonCursor) this.cursor).location());
            }
            if (((JsonCursor) this.cursor).parser().currentToken() != JsonToken.FIELD_NAME) {
                throw new MslEncoderParseException(fieldNameExpectedMessage + ((JsonCursor) this.cursor).location());
            }
            JsonCursor lengthCursor = (JsonCursor) this.cursor;
            int textLength;
            try {
                textLength = lengthCursor.parser().getTextLength();
            } catch (IOException e) {
                throw new MslEncoderParseException(fieldNameLengthMessage, e);
            }
            // The length is checked before the name string is fetched, so an overlong name is
            // rejected without being read.
            if (textLength > 64) {
                throw new MslEncoderParseException(fieldNameTooLongMessage + ((JsonCursor) this.cursor).location());
            }
            JsonCursor nameCursor = (JsonCursor) this.cursor;
            String currentName;
            try {
                currentName = nameCursor.parser().getCurrentName();
            } catch (IOException e) {
                throw new MslEncoderParseException(fieldNameReadMessage + nameCursor.location(), e);
            }
            // A field name made only of digits is replaced by the name of the key with that number
            String keyName = null;
            if (currentName != null && currentName.length() != 0) {
                boolean allDigits = true;
                for (int index = 0; index < currentName.length(); index++) {
                    if (!Character.isDigit(currentName.charAt(index))) {
                        allDigits = false;
                        break;
                    }
                }
                if (allDigits) {
                    Integer number = null;
                    try {
                        // Character.isDigit and parseInt both accept non-ASCII digits, and leading
                        // zeros are dropped, so "0042" looks up code 42.
                        number = Integer.parseInt(currentName);
                    } catch (NumberFormatException e) {
                        // too large for an int: the name is kept as it is
                    }
                    if (number != null) {
                        int code = number;
                        // Example: a field named "7" is stored under the name of the MslKey
                        // registered for code 7. If no key has that code, the text "7" itself is
                        // used.
                        MslKey mslKey = (MslKey) MslKey.byCode.get(code);
                        if (mslKey != null) {
                            keyName = mslKey.name();
                        }
                    }
                }
            }
            Object key = currentName;
            if (keyName != null) {
                key = keyName;
            }
            ((JsonCursor) this.cursor).nextToken();
            // The cursor has just moved onto the value's first token. The same depth is passed
            // because readValue itself adds one for nested containers. A repeated key, including a
            // numeric name and the key name it maps to, overwrites the earlier entry.
            hashMap.put(key, readValue(depth));
            // Not taken while guard keeps its initial value
            if ((guard ^ 0x118b) != 0) {
                while (true) {
                    int probe = guard + 195;
                    if (probe != 55) {
                        if (probe != 237) {
                            continue;
                        }
                        while (true) {
                            guard = guard % 92 >> 123;
                        }
                    }
                    while (true) {
                        guard %= 83;
                    }
                }
            }
        }
        try {
            return new CipherMessage(hashMap);
        } catch (IllegalArgumentException e) {
            throw new MslEncoderParseException(invalidValueMessage);
        }
    }

    /**
     * Moves the shared cursor one token forward; the readers above step inside containers through
     * their own nextToken calls.
     */
    public final void advance() throws MslEncoderParseException {
        ((JsonCursor) this.cursor).nextToken();
    }

    @Override
    public final void close() throws MslEncoderParseException {
        ((JsonCursor) this.cursor).close();
    }

    /**
     * enterContainer's result is checked against two limits: Integer.MIN_VALUE is reported as a
     * depth error and anything above 32 as a size error. The count is taken on every object and
     * array entry.
     */
    public final void checkDepth() throws MslEncoderParseException {
        int containers = this.cursor.enterContainer();
        if (containers == Integer.MIN_VALUE) {
            throw new MslEncoderParseException(depthErrorMessage + ((JsonCursor) this.cursor).location());
        }
        if (containers > 32) {
            throw new MslEncoderParseException(sizeErrorMessage + ((JsonCursor) this.cursor).location());
        }
    }
}
