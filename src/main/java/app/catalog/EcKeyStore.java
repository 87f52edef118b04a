/*
 * Keeps elliptic-curve public keys by key id, parsing each Base64 X.509 encoding through a
 * KeyFactory and caching the result in publicKeys. Encoded forms are also kept in pendingKeys,
 * which is written as one JSON document to app preferences and read back by the constructor, so
 * keys outlive the object. Storing with persistence on caches the key, then rewrites the whole
 * saved set unless the id equals the category of the client's current EC key reference. Private
 * keys are only looked up by id here.
 */
package app.catalog;

import com.netflix.mediaclient.util.AppPreferences;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Iterator;

import app.keystore.api.EventQueue;

import app.auth2.ConfigStore;
import app.auth2.CryptoContextFactoryBase;
import app.auth2.KeyRef;
import app.auth2.SessionKeyType;

import app.msl.entity.StringUtils;

import app.context3.ClientContext;
import app.context3.MslSessionManager;

import json.JsonArray;
import json.JsonObject2;
import json.JsonReader2;

import codec.Base64Codec;
import codec.Base64Codec2;

public final class EcKeyStore implements EventQueue {
   /**
    * Filled on the first decodeString call and shared with the RSA store; entries come from a
    * fixed recurrence, so every build yields the same table.
    */
   public static char[] decodeTable;
   public final ConfigStore config;
   static String ecPubTag;
   /**
    * Parsed public keys by id; a key lands here even when it is not saved.
    */
   public final HashMap publicKeys = new HashMap();
   static String errFactory;
   static String listTag;
   static String errSpec;
   static String keyTag;
   /**
    * Encoded keys by id that persistKeys writes out; loaded entries are kept here too, so each
    * save rewrites earlier keys together with new ones.
    */
   public final HashMap pendingKeys = new HashMap();
   static String storageKey;
   static String errNotEc;
   static String keyAlgorithm;
   public final HashMap privateKeys = new HashMap();
   public final KeyFactory keyFactory;
   public final CryptoContextFactoryBase host;

   static {
      initStrings(false);
   }

   // XORs each character with a lazily generated key stream
   public static String decodeString(String encoded) {
      // Input length must stay within the table's 32767 entries.
      if (decodeTable == null) {
         decodeTable = new char['\u7fff'];
         int value = 3;

         for(int i = 0; i < 32767; ++i) {
            value = (value + (value ^ i) + 48) % 63;
            decodeTable[i] = (char)value;
         }
      }

      char[] decoded = new char[encoded.length()];
      char[] chars = encoded.toCharArray();
      int index = 0;

      for(int length = encoded.length(); index < length; ++index) {
         // The output array starts zeroed, so adding the XOR result is the same as assigning it.
         decoded[index] += (char)(chars[index] ^ decodeTable[index]);
      }

      return new String(decoded);
   }

   public static void initStrings(boolean reinit) {
      // With reinit set the fields are assigned twice with the same values, since each decode is
      // deterministic.
      if (reinit) {
         initStrings(false);
      }

      errFactory = decodeString("");
      errSpec = decodeString("");
      keyTag = decodeString("");
      storageKey = decodeString("");
      keyAlgorithm = decodeString("");
      errNotEc = decodeString("");
      ecPubTag = decodeString("");
      listTag = decodeString("");
   }

   public final synchronized PrivateKey getPrivateKey(String keyId) {
      // Gives null when no private key is held for the id.
      return (PrivateKey)this.privateKeys.get(keyId);
   }

   public final void loadStoredKeys() {
      try {
         String stored = AppPreferences.getString(((MslSessionManager)this.host).store.context, storageKey, (String)null);
         // No saved value, or an empty one, leaves the store empty.
         if (StringUtils.isEmpty(stored)) {
            return;
         }

         JsonObject2 root = new JsonObject2(new JsonReader2(stored));
         JsonArray entries = root.getArray(listTag);
         if (entries == null) {
            return;
         }

         int index = 0;
         int count = entries.items.size();

         for(;;) {
            if (index >= count) {
               return;
            }

            JsonObject2 entry = entries.getObject(index);
            String keyId = entry.getString(keyTag, "");
            String encodedKey = entry.getString(ecPubTag, "");
            // Passing false parses and caches without writing back; a malformed entry throws, the
            // catch below ends the loop, and later entries stay unloaded.
            this.storePublicKey(keyId, encodedKey, false);
            // Recorded only after parsing succeeds, so an entry that failed is not carried into
            // the next save.
            this.pendingKeys.put(keyId, encodedKey);
            ++index;
         }
      } catch (Throwable ignored) {
         ;
      }
   }

   public EcKeyStore(ConfigStore config, CryptoContextFactoryBase host) {
      this.config = config;
      this.host = host;

      KeyFactory factory;
      try {
         // An unavailable algorithm makes the store unusable and surfaces as
         // IllegalStateException.
         factory = KeyFactory.getInstance(keyAlgorithm);
      } catch (NoSuchAlgorithmException e) {
         throw new IllegalStateException(errFactory, e);
      }

      this.keyFactory = factory;
      // Loading runs last because it needs keyFactory and host already set.
      this.loadStoredKeys();
   }

   /**
    * Parsing and type checking come first, so a bad encoding throws IllegalArgumentException
    * before anything is cached or saved.
    */
   public final void storePublicKey(String keyId, String encodedKey, boolean persist) {
      Base64Codec codec = Base64Codec.instance;
      byte[] keyBytes = ((Base64Codec2)codec).decode(encodedKey);
      X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);

      PublicKey publicKey;
      try {
         publicKey = this.keyFactory.generatePublic(spec);
      } catch (InvalidKeySpecException e) {
         throw new IllegalArgumentException(errSpec, e);
      }

      if (!(publicKey instanceof ECPublicKey)) {
         throw new IllegalArgumentException(errNotEc);
      } else {
         this.publicKeys.put(keyId, publicKey);
         // Saving needs the persist flag plus a non-empty id and key; otherwise the key lives only
         // in memory.
         if (persist && !StringUtils.isEmpty(keyId) && !StringUtils.isEmpty(encodedKey)) {
            KeyRef current = ((ClientContext)this.config).keySource.get().find(SessionKeyType.EC);
            // a key matching the client's current key reference is not persisted
            if (current != null && current.category.name().equals(keyId)) {
               return;
            } else {
               this.pendingKeys.put(keyId, encodedKey);

               try {
                  // A failed write is ignored; the entry stays in pendingKeys and goes out with
                  // the next save that succeeds.
                  this.persistKeys();
               } catch (Throwable ignored) {
                  ;
               }

            }
         }
      }
   }

   /**
    * Serializes all of pendingKeys, in HashMap iteration order, into one array under listTag and
    * replaces the stored preference value; an empty map writes an empty array.
    */
   public final synchronized void persistKeys() {
      JsonObject2 root = new JsonObject2();
      JsonArray entries = new JsonArray();
      Iterator iterator = this.pendingKeys.keySet().iterator();

      while(iterator.hasNext()) {
         String keyId = (String)iterator.next();
         String encodedKey = (String)this.pendingKeys.get(keyId);
         JsonObject2 entry = new JsonObject2();
         // put takes the value first and the field name second; these are the names loadStoredKeys
         // reads back.
         entry.put((Object)keyId, keyTag);
         entry.put((Object)encodedKey, ecPubTag);
         entries.items.add(entry);
      }

      root.put(entries, listTag);
      String json = root.toString();
      AppPreferences.putString(((MslSessionManager)this.host).store.context, storageKey, json);
   }
}
