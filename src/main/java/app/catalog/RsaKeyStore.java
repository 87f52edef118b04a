/*
 * Keeps RSA public keys by key id, with the same layout as the elliptic-curve store but rejecting
 * any parsed key that is not an RSAPublicKey. Keys are parsed from Base64 X.509 encodings and
 * cached in publicKeys, and their encoded forms are kept in pendingKeys, which is saved as one
 * JSON document in app preferences and reloaded by the constructor. addKey is the locked entry
 * point that parses and saves a new key, skipping the save when the id equals the category of the
 * client's current RSA key reference.
 */
package app.catalog;

import com.netflix.mediaclient.util.AppPreferences;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Iterator;

import app.keystore.api.SessionQueue;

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

public final class RsaKeyStore implements SessionQueue {
   static String ecPubTag;
   public final ConfigStore config;
   public final HashMap publicKeys = new HashMap();
   static String keyAlgorithm;
   static String listTag;
   public final HashMap pendingKeys = new HashMap();
   public final HashMap privateKeys = new HashMap();
   static String keyTag;
   public final KeyFactory keyFactory;
   static String errNotRsa;
   static String errFactory;
   static String errSpec;
   static String storageKey;
   public final CryptoContextFactoryBase host;

   static {
      // Decoding goes through EcKeyStore.decodeString, which initializes that class and shares its
      // table.
      initStrings(false);
   }

   public static void initStrings(boolean reinit) {
      // Reinit assigns every field twice with identical results.
      if (reinit) {
         initStrings(false);
      }

      ecPubTag = EcKeyStore.decodeString("");
      errNotRsa = EcKeyStore.decodeString("");
      errFactory = EcKeyStore.decodeString("");
      keyTag = EcKeyStore.decodeString("");
      errSpec = EcKeyStore.decodeString("");
      storageKey = EcKeyStore.decodeString("");
      keyAlgorithm = EcKeyStore.decodeString("");
      listTag = EcKeyStore.decodeString("");
   }

   /**
    * Read under the store's lock; ids with no private key give null.
    */
   public final synchronized PrivateKey getPrivateKey(String keyId) {
      return (PrivateKey)this.privateKeys.get(keyId);
   }

   public final void loadStoredKeys() {
      try {
         String stored = AppPreferences.getString(((MslSessionManager)this.host).store.context, storageKey, (String)null);
         // A missing or empty saved value leaves the store empty.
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
            // A bad entry throws out of the loop; the catch ends loading and keeps the entries
            // read before it.
            this.storePublicKey(keyId, encodedKey, false);
            // Put after parsing, so the next save rewrites every key that loaded.
            this.pendingKeys.put(keyId, encodedKey);
            ++index;
         }
      } catch (Throwable ignored) {
         ;
      }
   }

   public RsaKeyStore(ConfigStore config, CryptoContextFactoryBase host) {
      this.config = config;
      this.host = host;

      KeyFactory factory;
      try {
         factory = KeyFactory.getInstance(keyAlgorithm);
      } catch (NoSuchAlgorithmException e) {
         // Without a KeyFactory the store cannot parse keys, so construction fails.
         throw new IllegalStateException(errFactory, e);
      }

      this.keyFactory = factory;
      // Runs after keyFactory and host are assigned, which loading depends on.
      this.loadStoredKeys();
   }

   public final synchronized void addKey(String keyId, String encodedKey) {
      // The nested persistKeys call takes the same monitor again, which Java permits, so parsing,
      // caching and saving happen under one lock.
      this.storePublicKey(keyId, encodedKey, true);
   }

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

      // Rejects a parsed key of another type before it is cached.
      if (!(publicKey instanceof RSAPublicKey)) {
         throw new IllegalArgumentException(errNotRsa);
      } else {
         this.publicKeys.put(keyId, publicKey);
         if (persist && !StringUtils.isEmpty(keyId) && !StringUtils.isEmpty(encodedKey)) {
            KeyRef current = ((ClientContext)this.config).keySource.get().find(SessionKeyType.RSA);
            // a key matching the client's current key reference is not persisted
            if (current != null && current.category.name().equals(keyId)) {
               // For example, if the current RSA reference has category name K, storing id K
               // caches the key but neither records nor saves it.
               return;
            } else {
               this.pendingKeys.put(keyId, encodedKey);

               try {
                  // A failed write is swallowed; the entry stays pending and is included in the
                  // next successful save.
                  this.persistKeys();
               } catch (Throwable ignored) {
                  ;
               }

            }
         }
      }
   }

   /**
    * Rebuilds the saved document from all of pendingKeys, in HashMap order, and overwrites the
    * previous value; with no entries it writes an empty array.
    */
   public final synchronized void persistKeys() {
      JsonObject2 root = new JsonObject2();
      JsonArray entries = new JsonArray();
      Iterator iterator = this.pendingKeys.keySet().iterator();

      while(iterator.hasNext()) {
         String keyId = (String)iterator.next();
         String encodedKey = (String)this.pendingKeys.get(keyId);
         JsonObject2 entry = new JsonObject2();
         // Value comes first, field name second, matching the tags loadStoredKeys reads.
         entry.put((Object)keyId, keyTag);
         entry.put((Object)encodedKey, ecPubTag);
         entries.items.add(entry);
      }

      root.put(entries, listTag);
      String json = root.toString();
      AppPreferences.putString(((MslSessionManager)this.host).store.context, storageKey, json);
   }
}
