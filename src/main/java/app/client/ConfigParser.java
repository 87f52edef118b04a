/*
 * Turns a JSON array into a ResponseData. The first element supplies a name, and the second is a
 * details object with optional headers, an optional size and a body object. The body bytes come
 * from a Base64 field when present, otherwise from a raw field that may be a string, an object or
 * an array, each written out as UTF-8. The field names are static strings loaded by initKeys when
 * the class loads.
 */
package app.client;

import app.codec.Base64Codec;
import app.codec.Base64CodecImpl;
import app.json.JsonArray;
import app.json.JsonObject2;
import app.json.JsonReader2;
import app.keystore.api.MslSessionBase;
import app.keystore.api.ResponseData;
import app.msl.entity.StringUtils;
import app.msl.entity.ValueConverter;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ConfigParser extends ResponseReader {
   static String bodyTable;
   static String bytesKey;
   static String badTypeMsg;
   static String nameKey;
   static String rawKey;
   static String sizeKey;
   static String headersKey;

   public ConfigParser(MslSessionBase session) {
      super(session);
   }

   /**
    * Needs objects at indexes 0 and 1 and a body object inside the details. A missing name gives
    * an empty string, and missing headers give an empty map.
    */
   public static ResponseData parse(String json) {
      JsonArray root = new JsonArray(new JsonReader2(new StringReader(json)));
      String name = root.getObject(0).optString(nameKey, "");
      JsonObject2 details = root.getObject(1);
      HashMap headers = new HashMap<>();
      if (details.map.containsKey(headersKey)) {
         // Each header value is stored as its toString text, whatever type convertMap produced for
         // it.
         for (Map.Entry entry : (Set<Map.Entry>) ValueConverter.convertMap(details.getObject(headersKey)).entrySet()) {
            headers.put(entry.getKey(), entry.getValue().toString());
         }
      }

      String sizeText = details.optString(sizeKey, "");
      // A blank or absent size falls back to 520, and "12" gives 12. Text that is not an integer,
      // such as "12a", makes parseInt throw NumberFormatException.
      int size = !StringUtils.isBlank(sizeText) ? Integer.parseInt(sizeText) : 520;

      JsonObject2 body = details.getObject(bodyTable);
      byte[] bytes;
      // The Base64 field wins when both fields exist. With neither field, bytes is null rather
      // than an empty array.
      if (body.map.containsKey(bytesKey)) {
         String encoded = body.getString(bytesKey);
         bytes = ((Base64CodecImpl) Base64Codec.instance).decode(encoded);
      } else if (body.map.containsKey(rawKey)) {
         Object raw = body.get(rawKey);
         if (raw instanceof String) {
            bytes = ((String) raw).getBytes(StandardCharsets.UTF_8);
         } else if (raw instanceof JsonObject2) {
            // Objects and arrays are pretty-printed with an indent of 2, so the bytes hold the
            // indented text, not the compact form.
            bytes = ((JsonObject2) raw).toString(2).getBytes(StandardCharsets.UTF_8);
         } else {
            // A number, boolean or JSON null in the raw field ends up here and is rejected.
            if (!(raw instanceof JsonArray)) {
               throw new IllegalStateException(badTypeMsg);
            }

            JsonArray array = (JsonArray) raw;
            StringWriter writer = new StringWriter();
            String text;
            synchronized (writer.getBuffer()) {
               text = array.write(writer, 2, 0).toString();
            }
            bytes = text.getBytes(StandardCharsets.UTF_8);
         }
      } else {
         bytes = null;
      }

      root.toString();
      return new ResponseData(name, headers, size, bytes);
   }

   /**
    * Loads the field names through BackoffRetry.decodeString; with reinit true they are loaded
    * twice.
    */
   public static void initKeys(boolean reinit) {
      if (reinit) {
         initKeys(false);
      }

      bodyTable = BackoffRetry.decodeString("");
      bytesKey = BackoffRetry.decodeString("");
      badTypeMsg = BackoffRetry.decodeString("");
      nameKey = BackoffRetry.decodeString("");
      rawKey = BackoffRetry.decodeString("");
      sizeKey = BackoffRetry.decodeString("");
      headersKey = BackoffRetry.decodeString("");
   }

   static {
      initKeys(false);
   }
}
