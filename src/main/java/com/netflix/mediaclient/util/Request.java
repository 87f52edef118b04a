/*
 * Serialises message-layer maps into JSON or CBOR bytes through a Jackson generator, with the
 * output type fixed by the format given at construction. The public entry passes a map to encode,
 * which opens a generator over an in-memory buffer and dispatches on value type. Scalars and byte
 * arrays are written directly, nested maps and arrays recurse, and encodable objects are first
 * turned into maps using the stored request and format. In the CBOR format, keys that have a
 * numeric id are written as field ids. A separate static helper reports usable disk space for a
 * directory.
 */
package com.netflix.mediaclient.util;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.dataformat.cbor.CBORGenerator;
import com.netflix.mediaclient.Log;
import com.netflix.msl.io.MslEncoderException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Set;

import unnamed._u6e8u6e6u6e4;

public final class Request
{
    private final com.netflix.msl.io.VolleyError format;
    private final com.netflix.msl.io.Request request;
    private final JsonFactory jsonFactory;

    /**
     * Create a new encoder that produces JSON or JSON-like output.
     * 
     * @param format the JSON-like factory format.
     * @param request passed on when encoding nested encodable objects.
     * @throws IllegalArgumentException if the format is unknown.
     */
    public Request(com.netflix.msl.io.VolleyError format, com.netflix.msl.io.Request request) {
        this.format = format;
        this.request = request;
        
        // Only these two formats are accepted, and the factory chosen here decides which kind of
        // generator every later write uses.
        if (format.equals(com.netflix.msl.io.VolleyError.NoConnectionError))
            this.jsonFactory = com.netflix.msl.io.NoConnectionError.JSONException();
        else if (format.equals(com.netflix.msl.io.VolleyError.JSONException))
            this.jsonFactory = com.netflix.msl.io.ParseError.AuthFailureError();
        else
            throw new IllegalArgumentException("Unsupported format");
    }

    public static long JSONException(File f) {
        if (f == null || !f.exists() || !f.isDirectory()) {
            // A null, missing or non-directory path yields 0, and the log line records whether the
            // path exists at all.
            Log.error(_u6e8u6e6u6e4._۟ۦۥ(8092), _u6e8u6e6u6e4._۟ۦۥ(8091) + (f != null && f.exists()));
            return 0;
        }

        return f.getUsableSpace();
    }

    private void writeServerError(com.netflix.msl.io.ServerError object, final JsonGenerator generator) throws IOException {
        try {
            // An MslEncoderException from producing the map is wrapped as IOException so it
            // travels the generator's error path and is rewrapped by encode.
            final com.netflix.msl.io.TimeoutError values = object.JSONException(request, format);
            writeMap(values, generator);
        } catch (MslEncoderException e) {
            throw new IOException(_u6e8u6e6u6e4._۟ۦۥ(8093), e);
        }
    }

    private void writeValue(Object object, final JsonGenerator generator) throws IOException {
        // Only Integer, Long and Double are accepted as numbers, so a Float or Short reaches the
        // final branches and throws. Null is the only value written as a null token.
        if (object instanceof String)
            generator.writeString((String)object);
        else if (object instanceof Boolean)
            generator.writeBoolean((Boolean)object);
        else if (object instanceof Integer)
            generator.writeNumber((Integer)object);
        else if (object instanceof Long)
            generator.writeNumber((Long)object);
        else if (object instanceof Double)
            generator.writeNumber((Double)object);
        else if (object instanceof byte[])
            generator.writeBinary((byte[])object);
        else if (object instanceof com.netflix.msl.io.TimeoutError)
            writeMap((com.netflix.msl.io.TimeoutError)object, generator);
        else if (object instanceof com.netflix.msl.io.Request$ResourceLocationType)
            writeArray((com.netflix.msl.io.Request$ResourceLocationType)object, generator);
        else if (object instanceof com.netflix.msl.io.ServerError)
            writeServerError((com.netflix.msl.io.ServerError)object, generator);
        else if (object instanceof com.netflix.msl.io.removeExclusiveContext)
            generator.writeString(((com.netflix.msl.io.removeExclusiveContext)object).JSONException());
        else if (object != null)
            throw new IOException("Illegal type found during encoding"); // illegal type
        else
            generator.writeNull();
    }

    private void writeFieldName(JsonGenerator generator, String key) throws IOException {
        if (format.equals(com.netflix.msl.io.VolleyError.JSONException)) {
            // The CBOR format may replace the key name with a numeric field id.
            final Number keyId = com.netflix.msl.io.EventSender.NetworkError(key);
            if (keyId != null) {
                generator.writeFieldId(keyId.intValue());
                return;
            }
        }
        generator.writeFieldName(key);
    }

    private void writeMap(com.netflix.msl.io.TimeoutError map, JsonGenerator generator) throws IOException {
        final Set<String> keys = map.ParseError();
        final int size = keys.size();
        if (format.equals(com.netflix.msl.io.VolleyError.JSONException))
        {
            // The cast holds only if the generator came from the factory chosen for this format.
            // Passing the size up front lets CBOR write a definite-length map.
            CBORGenerator cbor = (CBORGenerator) generator;
            cbor.writeStartObject(size);
        } else {
            generator.writeStartObject();
        }
        // Entries are written in the iteration order of the key set, so output order follows that
        // set.
        for (String key : keys) {
            writeFieldName(generator, key);
            Object value = map.values(key);
            writeValue(value, generator);
        }
        generator.writeEndObject();
    }

    private void writeArray(com.netflix.msl.io.Request$ResourceLocationType array, JsonGenerator generator) throws IOException {
        final int size = array.JSONException();
        // The element count is read before writing, so the array header can carry its size.
        generator.writeStartArray(size);
        for (int i = 0; i < size; ++i) {
            final Object value = array.AuthFailureError(i);
            writeValue(value, generator);
        }
        generator.writeEndArray();
    }

    /**
     * Create and write a JSON-like representation of an object into a byte
     * array.
     * 
     * @param o the object to write.
     * @return the JSON-like byte representation.
     * @throws MslEncoderException if there is an error encoding the object. 
     */
    private byte[] encode(final Object o) throws MslEncoderException {
        final ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        try {
            // Closing the generator at the end of this block flushes pending output into the
            // buffer, so toByteArray must come after it.
            try (JsonGenerator generator = jsonFactory.createGenerator(encoded)) {
                writeValue(o, generator);
            }
            return encoded.toByteArray();
        } catch (IOException e) {
            throw new MslEncoderException(_u6e8u6e6u6e4._۟ۦۥ(8094), e);
        }
    }

    public final byte[] ParseError(com.netflix.msl.io.TimeoutError obj) throws MslEncoderException {
        return encode((Object)obj);
    }

}
