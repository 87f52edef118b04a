/*
 * Holds MSL session state in memory: each master token mapped to its crypto context, user ID
 * tokens keyed by user id, a sequence counter per master token serial, and service tokens that are
 * either unbound or indexed by master serial and by user ID serial. Service tokens can only be
 * added when the tokens they bind to are already present. Removing a master token cascades to its
 * user ID tokens, sequence counter and bound service tokens, but only when no other stored master
 * token shares its serial. Most public mutators are synchronized and finish by calling
 * saveToStorage, which writes the whole state to preferences as one JSON string.
 */
package app.catalog;

import android.content.Context;

import app.auth2.CryptoContextFactoryBase;
import app.cache.MslResponseCache;
import app.context3.MslSessionController;
import app.context3.MslSessionManager;
import app.context3.PreferenceStore;
import app.drm.DeviceInfoHolder;
import app.encoding.EncoderContext;
import app.encoding.EncodingFormat;
import app.encoding.MessageEncoder;
import app.json.JsonArray;
import app.json.JsonObject2;
import app.msl.CatalogItem;
import app.msl.CertificateHolder;
import app.msl.MasterToken;
import app.msl.entity.Base642;
import app.msl.entity.DebugLog;
import app.time.Clock;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.AppPreferences;
import com.netflix.mediaclient.util.ByteStrings;
import com.netflix.msl.MslException;
import com.netflix.msl.MslInternalException;
import com.netflix.msl.io.MslEncoderException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import msl.context.CryptoContext;
import msl.crypto.CryptoPayload;
import msl.crypto.Envelope;
import msl.crypto.MslErrorCode;
import msl.crypto.SessionCryptoContext;

/**
 * Message and key strings are static and set once by the static initializer. All token state is
 * per instance and changed under the instance lock.
 */
public class MslTokenStore implements Clock {
   static String missingUserIdTokenMessage;
   static String userIdKeyName;
   static String logCallbackFailedMessage;
   static String serialNumberKeyName;
   static String lengthFormatMessage;
   static String preferenceKeyName;
   static String unexpectedCryptoContextMessage;
   static String stateLogPrefix;
   static String logMessageWithKey;
   static String masterTokenBindingsKey;
   static String userBindingsKey;
   static String serviceTokensKey;
   static String tokenMismatchMessage;
   static String missingMasterTokenMessage;
   static String userIdEntryKey;
   static String logNoCallbackMessage;
   static String masterSerialLabel;
   static String logMessage;
   static String tokenDataKey;
   static String sequenceOverflowSuffix;
   static String masterTokenDataKey;
   static String masterTokensKey;
   static String serviceTokensListKey;
   static String missingContextLogMessage;
   static String sequenceErrorPrefix;
   static String userIdsListKey;
   static String nullContextMessage;
   static String userTokenDataKey;
   static String cryptoContextDataKey;
   static String userTokensListKey;
   static String negativeLengthPrefix;
   static String nullStoreMessage;
   static String charsetName;
   static String removeUserTokenError;
   public static int guardState = 9706;
   static String logoutFailureMessage;
   static String sequenceNumberKey;

   /**
    * Cast to MslSessionManager in deleteMasterToken and saveToStorage. Any other subclass makes
    * those casts throw.
    */
   public final CryptoContextFactoryBase appContext;
   /**
    * Passed to every token encode in encodeBase64. The constructor does not check it for null.
    */
   public final EncoderContext encoderContext;
   /**
    * Its key set is the store's list of known master tokens. addServiceTokens, addUserIdToken,
    * getLatestMasterToken and the removal paths all scan these keys.
    */
   public final ConcurrentHashMap cryptoContexts = new ConcurrentHashMap();
   /**
    * Keyed by user id string. At most one user ID token is kept per user id, and a new one
    * replaces the old.
    */
   public final ConcurrentHashMap userIdTokens = new ConcurrentHashMap();
   /**
    * Maps a master token serial number (Long) to the last sequence number handed out by
    * nextSequenceNumber.
    */
   public final ConcurrentHashMap sequenceNumbers = new ConcurrentHashMap();
   /**
    * Holds only tokens whose master and user ID serials are both -1. It is a plain HashSet, so it
    * depends on callers holding the instance lock.
    */
   public final HashSet serviceTokens;
   /**
    * Master serial → set of service tokens bound to that master token. A token bound to both a
    * master token and a user ID token is also present in serviceTokensByUserId.
    */
   public final ConcurrentHashMap serviceTokensByMasterSerial;
   /**
    * User ID token serial → set of user-bound service tokens. Kept in step with
    * serviceTokensByMasterSerial by the removal code.
    */
   public final ConcurrentHashMap serviceTokensByUserId;
   /**
    * Set by deleteMasterToken and read or cleared through getCurrentUser and clearCurrentUser.
    */
   public Envelope currentUser;

   /**
    * The context is only checked for null and is never stored. A null context or a null appContext
    * throws IllegalArgumentException after the service token collections are already built.
    */
   public MslTokenStore(Context context, CryptoContextFactoryBase appContext, EncoderContext encoderContext) {
      this.serviceTokens = newServiceTokenSet();
      this.serviceTokensByMasterSerial = new ConcurrentHashMap();
      this.serviceTokensByUserId = new ConcurrentHashMap();
      if(context == null) {
         throw new IllegalArgumentException(nullContextMessage);
      } else if(appContext == null) {
         throw new IllegalArgumentException(nullStoreMessage);
      } else {
         this.appContext = appContext;
         this.encoderContext = encoderContext;
      }
   }

   /**
    * Always returns a new, empty, unsynchronized set.
    */
   public static HashSet newServiceTokenSet() {
      return new HashSet();
   }

   /**
    * Assigns every static message and key field from EcKeyStore.decodeString. With repeat true, it
    * first runs the same assignments through a recursive call with false, so the fields are set
    * twice.
    */
   public static void initDecodedStrings(boolean repeat) {
      if(repeat) {
         initDecodedStrings(false);
      }

      cryptoContextDataKey = EcKeyStore.decodeString("");
      sequenceErrorPrefix = EcKeyStore.decodeString("");
      lengthFormatMessage = EcKeyStore.decodeString("");
      userTokensListKey = EcKeyStore.decodeString("");
      userIdsListKey = EcKeyStore.decodeString("");
      tokenDataKey = EcKeyStore.decodeString("");
      logNoCallbackMessage = EcKeyStore.decodeString("");
      removeUserTokenError = EcKeyStore.decodeString("");
      masterTokensKey = EcKeyStore.decodeString("");
      sequenceOverflowSuffix = EcKeyStore.decodeString("");
      userTokenDataKey = EcKeyStore.decodeString("");
      userBindingsKey = EcKeyStore.decodeString("");
      serviceTokensListKey = EcKeyStore.decodeString("");
      sequenceNumberKey = EcKeyStore.decodeString("");
      charsetName = EcKeyStore.decodeString("");
      stateLogPrefix = EcKeyStore.decodeString("");
      nullStoreMessage = EcKeyStore.decodeString("");
      logMessage = EcKeyStore.decodeString("");
      logCallbackFailedMessage = EcKeyStore.decodeString("");
      masterTokenBindingsKey = EcKeyStore.decodeString("");
      serviceTokensKey = EcKeyStore.decodeString("");
      userIdKeyName = EcKeyStore.decodeString("");
      tokenMismatchMessage = EcKeyStore.decodeString("");
      negativeLengthPrefix = EcKeyStore.decodeString("");
      missingMasterTokenMessage = EcKeyStore.decodeString("");
      masterTokenDataKey = EcKeyStore.decodeString("");
      unexpectedCryptoContextMessage = EcKeyStore.decodeString("");
      missingContextLogMessage = EcKeyStore.decodeString("");
      serialNumberKeyName = EcKeyStore.decodeString("");
      logoutFailureMessage = EcKeyStore.decodeString("");
      nullContextMessage = EcKeyStore.decodeString("");
      logMessageWithKey = EcKeyStore.decodeString("");
      masterSerialLabel = EcKeyStore.decodeString("");
      userIdEntryKey = EcKeyStore.decodeString("");
      missingUserIdTokenMessage = EcKeyStore.decodeString("");
      preferenceKeyName = EcKeyStore.decodeString("");
   }

   @Override
   public final synchronized void addServiceTokens(HashSet tokens) throws MslException {
      if(tokens.size() > 0) {
         Iterator iterator = tokens.iterator();

         checkTokens:
         while(iterator.hasNext()) {
            CatalogItem token = (CatalogItem)iterator.next();
            // A master-bound token needs at least one stored master token it matches. If none
            // matches, the batch fails with MISSING_MASTER_TOKEN and that token's master serial.
            if(token.isMasterBound()) {
               Iterator masterTokens = this.cryptoContexts.keySet().iterator();

               while(true) {
                  if(!masterTokens.hasNext()) {
                     throw new MslException(MslErrorCode.MISSING_MASTER_TOKEN, missingMasterTokenMessage + token.masterSerialNumber);
                  }

                  MasterToken masterToken = (MasterToken)masterTokens.next();
                  if(token.matchesMasterToken(masterToken)) {
                     break;
                  }
               }
            }

            // A user-bound token needs a matching stored user ID token. On the first match, the
            // labelled continue moves on to the next token. If none matches, the batch fails with
            // MISSING_USER_ID_TOKEN.
            if(token.isUserBound()) {
               Iterator userTokens = this.userIdTokens.values().iterator();

               while(userTokens.hasNext()) {
                  CertificateHolder userIdToken = (CertificateHolder)userTokens.next();
                  if(token.matchesUserIdToken(userIdToken)) {
                     continue checkTokens;
                  }
               }

               throw new MslException(MslErrorCode.MISSING_USER_ID_TOKEN, missingUserIdTokenMessage + token.userIdSerialNumber);
            }
         }

         // Second pass: every token has passed validation, so each one is now inserted.
         iterator = tokens.iterator();
         boolean changed = false;

         while(iterator.hasNext()) {
            CatalogItem token = (CatalogItem)iterator.next();
            boolean added;
            // Removing before adding makes the HashSet keep the new instance instead of the equal
            // old one, and add then returns true. So any token stored here marks the batch as
            // changed.
            if(token.masterSerialNumber == -1L && token.userIdSerialNumber == -1L) {
               this.serviceTokens.remove(token);
               added = this.serviceTokens.add(token);
            } else {
               // The per-serial set is created the first time a serial is seen. Later tokens with
               // the same master serial share that set.
               if(token.isMasterBound()) {
                  Set masterSet = (Set)this.serviceTokensByMasterSerial.get(Long.valueOf(token.masterSerialNumber));
                  if(masterSet == null) {
                     masterSet = new HashSet();
                     this.serviceTokensByMasterSerial.put(Long.valueOf(token.masterSerialNumber), masterSet);
                  }

                  masterSet.remove(token);
                  added = masterSet.add(token);
               } else {
                  added = false;
               }

               // A token bound to both kinds of token goes into both indexes. added then reflects
               // the user-set insert, which happens last.
               if(token.isUserBound()) {
                  Set userSet = (Set)this.serviceTokensByUserId.get(Long.valueOf(token.userIdSerialNumber));
                  if(userSet == null) {
                     userSet = new HashSet();
                     this.serviceTokensByUserId.put(Long.valueOf(token.userIdSerialNumber), userSet);
                  }

                  userSet.remove(token);
                  added = userSet.add(token);
               }
            }

            if(added) {
               changed = true;
            }
         }

         // The whole batch is persisted with a single save, not one per token.
         if(changed) {
            this.saveToStorage();
         }
      }
   }

   /**
    * Encodes the token with encoderContext in TOKEN_FORMAT, then turns the bytes into Base64 text
    * block by block with Base642.encodeBlock. Each block of up to 3 input bytes produces 4 output
    * bytes.
    */
   public final String encodeBase64(MessageEncoder encoder) throws MslEncoderException {
      byte[] data = encoder.encode(this.encoderContext, EncodingFormat.TOKEN_FORMAT);
      int length = data.length;
      if(length < 0) {
         throw new IllegalArgumentException(negativeLengthPrefix + length);
      } else if(length > data.length) {
         throw new IllegalArgumentException(String.format(lengthFormatMessage, new Object[]{Integer.valueOf(0), Integer.valueOf(length), Integer.valueOf(data.length)}));
      } else {
         int padding;
         // Size example: 10 input bytes gives 10 / 3 = 3 full blocks × 4 = 12, plus 4 for the
         // 1-byte tail, for 16. 9 bytes gives exactly 12.
         if(length % 3 > 0) {
            padding = 4;
         } else {
            padding = 0;
         }

         byte[] encoded = new byte[(length / 3) * 4 + padding];
         // The loop runs while at least 3 bytes remain. For 10 bytes the limit is 8, so blocks
         // start at 0, 3 and 6, leaving inputOffset 9 and outputOffset 12.
         int fullBlocksEnd = length - 2;
         int inputOffset = 0;
         int outputOffset = 0;

         while(inputOffset < fullBlocksEnd) {
            Base642.encodeBlock(data, inputOffset, 3, encoded, outputOffset, 0);
            inputOffset += 3;
            outputOffset += 4;
         }

         // A tail of 1 or 2 bytes is encoded as one more 4-byte block. For the 10-byte case, this
         // brings outputOffset to 16.
         if(inputOffset < length) {
            Base642.encodeBlock(data, inputOffset, length - inputOffset, encoded, outputOffset, 0);
            outputOffset += 4;
         }

         // Copies into a shorter array only when fewer bytes were written than were allocated.
         if(outputOffset <= encoded.length - 1) {
            byte[] trimmed = new byte[outputOffset];
            System.arraycopy(encoded, 0, trimmed, 0, outputOffset);
            encoded = trimmed;
         }

         // Builds the string with the charset named in charsetName. If that charset is
         // unsupported, it falls back to the platform default charset.
         try {
            return new String(encoded, charsetName);
         } catch (UnsupportedEncodingException e) {
            return new String(encoded);
         }
      }
   }

   @Override
   public final synchronized CryptoContext getCryptoContext(MasterToken masterToken) {
      return (CryptoContext)this.cryptoContexts.get(masterToken);
   }

   @Override
   public final CertificateHolder getUserIdToken(String userId) {
      return userId != null?(CertificateHolder)this.userIdTokens.get(userId):null;
   }

   @Override
   public final synchronized MasterToken getLatestMasterToken() {
      MasterToken latest = null;
      Iterator iterator = this.cryptoContexts.keySet().iterator();

      while(iterator.hasNext()) {
         MasterToken candidate = (MasterToken)iterator.next();
         if(latest == null || candidate.isNewerThan(latest)) {
            latest = candidate;
         }
      }

      return latest;
   }

   @Override
   public final synchronized void setCryptoContext(MasterToken masterToken, CryptoContext cryptoContext) {
      if(cryptoContext == null) {
         Objects.toString(masterToken);
         this.removeMasterToken(masterToken);
      } else {
         cryptoContext.toString();
         Objects.toString(masterToken);
         this.cryptoContexts.put(masterToken, cryptoContext);
         this.saveToStorage();
      }

   }

   @Override
   public final synchronized Set getServiceTokens(MasterToken masterToken, CertificateHolder userIdToken) {
      try {
         // A user ID token is only accepted together with the master token it is bound to. Without
         // a master token it fails with NULL_MASTER_TOKEN, and with the wrong one it fails with
         // USER_ID_TOKEN_MISMATCH.
         if(userIdToken != null) {
            if(masterToken == null) {
               throw new MslException(MslErrorCode.NULL_MASTER_TOKEN);
            }

            if(!userIdToken.matchesMasterToken(masterToken)) {
               throw new MslException(MslErrorCode.USER_ID_TOKEN_MISMATCH, tokenMismatchMessage + userIdToken.masterSerialNumber + masterSerialLabel + masterToken.serialNumber);
            }
         }

         HashSet tokens = new HashSet();
         tokens.addAll(this.serviceTokens);
         if(masterToken != null) {
            Set masterSet = (Set)this.serviceTokensByMasterSerial.get(Long.valueOf(masterToken.serialNumber));
            if(masterSet != null) {
               Iterator iterator = masterSet.iterator();

               while(iterator.hasNext()) {
                  CatalogItem token = (CatalogItem)iterator.next();
                  // User-bound tokens in the master set are skipped here. They are only added by
                  // the user-index pass below, once the caller has shown the matching user ID
                  // token.
                  if(!token.isUserBound()) {
                     tokens.add(token);
                  }
               }
            }
         }

         if(userIdToken != null) {
            Set userSet = (Set)this.serviceTokensByUserId.get(Long.valueOf(userIdToken.userIdSerialNumber));
            if(userSet != null) {
               Iterator iterator = userSet.iterator();

               while(iterator.hasNext()) {
                  CatalogItem token = (CatalogItem)iterator.next();
                  if(token.matchesMasterToken(masterToken)) {
                     tokens.add(token);
                  }
               }
            }
         }

         return tokens;
      } catch (Throwable thrown) {
         // Lets the checked MslException escape even though the method declares no checked
         // exceptions.
         throw sneakyRethrow(thrown);
      }
   }

   @Override
   public final synchronized long nextSequenceNumber(MasterToken masterToken) {
      long serialNumber = masterToken.serialNumber;
      Long stored = (Long)this.sequenceNumbers.get(Long.valueOf(serialNumber));
      long next = 0L;
      long current;
      if(stored != null) {
         current = stored.longValue();
      } else {
         current = 0L;
      }

      // 9007199254740992 is 2^53. A stored value below 0 or above it is rejected with
      // MslInternalException, not clamped.
      if(current < 0L || current > 9007199254740992L) {
         throw new MslInternalException(sequenceErrorPrefix + current + sequenceOverflowSuffix);
      } else {
         // The counter wraps around to 0 once it reaches the maximum.
         if(current != 9007199254740992L) {
            next = 1L + current;
         }

         this.sequenceNumbers.put(Long.valueOf(serialNumber), Long.valueOf(next));
         this.saveToStorage();
         return next;
      }
   }

   /**
    * Clears master tokens, sequence counters, user ID tokens and both bound service token indexes,
    * then saves. Unbound service tokens and currentUser are left unchanged.
    */
   public final synchronized void reset() {
      this.cryptoContexts.clear();
      this.sequenceNumbers.clear();
      this.userIdTokens.clear();
      this.serviceTokensByUserId.clear();
      this.serviceTokensByMasterSerial.clear();
      this.saveToStorage();
   }

   @Override
   public final synchronized void addUserIdToken(String userId, CertificateHolder userIdToken) throws MslException {
      Iterator iterator = this.cryptoContexts.keySet().iterator();

      while(iterator.hasNext()) {
         MasterToken masterToken = (MasterToken)iterator.next();
         if(userIdToken.matchesMasterToken(masterToken)) {
            CertificateHolder previous = (CertificateHolder)this.userIdTokens.get(userId);
            Objects.toString(previous);
            Objects.toString(userIdToken);
            this.userIdTokens.put(userId, userIdToken);
            if(previous == null || !previous.equals(userIdToken)) {
               this.saveToStorage();
            }

            return;
         }
      }

      throw new MslException(MslErrorCode.MASTER_TOKEN_NOT_FOUND, tokenMismatchMessage + userIdToken.masterSerialNumber);
   }

   @Override
   public final synchronized void removeServiceTokensAndSave(String name, MasterToken masterToken, CertificateHolder userIdToken) throws MslException {
      if(this.removeServiceTokens(name, masterToken, userIdToken)) {
         this.saveToStorage();
      }

   }

   @Override
   public final synchronized void deleteUserIdToken(CertificateHolder userIdToken) {
      this.removeUserIdToken(userIdToken);
      this.saveToStorage();
   }

   @Override
   public final synchronized void removeMasterToken(MasterToken masterToken) {
      this.deleteMasterToken(masterToken);
      this.saveToStorage();
   }

   /**
    * Not synchronized itself; it is only called from methods that already hold the lock. It
    * removes just the first user id entry whose value equals the token, plus that token's service
    * tokens.
    */
   public final void removeUserIdToken(CertificateHolder userIdToken) {
      Objects.toString(userIdToken);
      // Finds the master token this user ID token is bound to. If none is stored, masterToken
      // stays null and the service-token removal below runs in its user-only mode.
      Iterator masterTokens = this.cryptoContexts.keySet().iterator();

      MasterToken masterToken;
      while(true) {
         if(!masterTokens.hasNext()) {
            masterToken = null;
            break;
         }

         masterToken = (MasterToken)masterTokens.next();
         if(userIdToken.matchesMasterToken(masterToken)) {
            break;
         }
      }

      Iterator entries = this.userIdTokens.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry entry = (Map.Entry)entries.next();
         if(((CertificateHolder)entry.getValue()).equals(userIdToken)) {
            String key = (String)entry.getKey();
            this.userIdTokens.remove(key);

            try {
               this.removeServiceTokens((String)null, masterToken, userIdToken);
            } catch (MslException e) {
               // Service-token removal can only fail on a user/master mismatch. Since the master
               // token was chosen by matching, any such failure is reported as an internal error.
               throw new MslInternalException(removeUserTokenError, e);
            }

            break;
         }
      }

   }

   /**
    * Removes without saving and returns true if anything was removed. Which stores it searches
    * depends on which arguments are non-null. If all three are null, nothing matches any branch
    * and it returns false.
    */
   public final boolean removeServiceTokens(String name, MasterToken masterToken, CertificateHolder userIdToken) throws MslException {
      Objects.toString(masterToken);
      Objects.toString(userIdToken);
      // When both tokens are given, they must belong together; this check runs before anything is
      // removed.
      if(userIdToken != null && masterToken != null && !userIdToken.matchesMasterToken(masterToken)) {
         throw new MslException(MslErrorCode.USER_ID_TOKEN_MISMATCH, tokenMismatchMessage + userIdToken.masterSerialNumber + masterSerialLabel + masterToken.serialNumber);
      }

      boolean removed = false;
      // Name-only mode: deletes every token with this name from the unbound set and from every set
      // in both indexes.
      if(name != null && masterToken == null && userIdToken == null) {
         Iterator iterator = this.serviceTokens.iterator();

         while(iterator.hasNext()) {
            if(((CatalogItem)iterator.next()).name.equals(name)) {
               iterator.remove();
               removed = true;
            }
         }

         Iterator entries = this.serviceTokensByMasterSerial.entrySet().iterator();

         while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            Long key = (Long)entry.getKey();
            Set value = (Set)entry.getValue();
            Iterator tokens = value.iterator();

            while(tokens.hasNext()) {
               if(((CatalogItem)tokens.next()).name.equals(name)) {
                  tokens.remove();
                  removed = true;
               }
            }

            // Any set left empty is dropped from its index, so the indexes never keep empty sets
            // here. Removing entries while iterating is allowed because ConcurrentHashMap
            // iterators are weakly consistent.
            if(value.size() > 0) {
               this.serviceTokensByMasterSerial.put(key, value);
            } else {
               this.serviceTokensByMasterSerial.remove(key);
            }
         }

         entries = this.serviceTokensByUserId.entrySet().iterator();

         while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            Long key = (Long)entry.getKey();
            Set value = (Set)entry.getValue();
            Iterator tokens = value.iterator();

            while(tokens.hasNext()) {
               if(((CatalogItem)tokens.next()).name.equals(name)) {
                  tokens.remove();
                  removed = true;
               }
            }

            if(value.size() > 0) {
               this.serviceTokensByUserId.put(key, value);
            } else {
               this.serviceTokensByUserId.remove(key);
            }
         }

         return removed;
      }

      // Master-only mode: removes the tokens stored under this master serial, optionally only
      // those with the given name. It then removes user-indexed tokens that are bound to this
      // master token.
      if(masterToken != null && userIdToken == null) {
         Set masterSet = (Set)this.serviceTokensByMasterSerial.get(Long.valueOf(masterToken.serialNumber));
         if(masterSet != null) {
            Iterator iterator = masterSet.iterator();

            while(iterator.hasNext()) {
               CatalogItem token = (CatalogItem)iterator.next();
               if(name != null && !token.name.equals(name)) {
                  continue;
               }

               iterator.remove();
               // Opaque guard: only entered when guardState differs from its initial value.
               if((guardState ^ 0x25ea) != 0) {
                  int state;
                  while(true) {
                     state = guardState;
                     int next = state + 247;
                     if(next != 4) {
                        if(next != 149) {
                           if(next != 194) {
                              continue;
                           }

                           break;
                        }
                     } else {
                        guardState = (guardState >> 72 ^ 0xcae) >> 6;
                     }

                     guardState = (guardState ^ 0xa6b) + state >> 15;
                     break;
                  }

                  while(true) {
                     guardState = guardState + state + state;
                     guardState = (guardState >> 72 ^ 0xcae) >> 6;
                     guardState = (guardState ^ 0xa6b) + state >> 15;
                  }
               }

               removed = true;
            }
         }

         Iterator entries = this.serviceTokensByUserId.entrySet().iterator();

         while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            Long key = (Long)entry.getKey();
            Set value = (Set)entry.getValue();
            Iterator tokens = value.iterator();

            while(tokens.hasNext()) {
               CatalogItem token = (CatalogItem)tokens.next();
               if(name != null && !token.name.equals(name)) {
                  // Opaque guard: only entered when guardState is below its initial value.
                  if(guardState <= 9705) {
                     while(true) {
                        int state = guardState;
                        int next = state + 299;
                        int newState;
                        if(next != 9) {
                           if(next != 186) {
                              if(next != 194) {
                                 if(next != 313) {
                                    continue;
                                 }

                                 newState = state + state;
                              } else {
                                 newState = state >> 172 ^ 0x142c;
                              }

                              guardState = newState;
                           }
                        } else {
                           newState = state * 99 ^ 0xc89;
                           guardState = newState;
                        }

                        guardState = (guardState ^ 0xd1e) >> 18;
                     }
                  }

                  continue;
               }

               // User-indexed tokens bound to this master token are removed as well, so they do
               // not stay visible through the user index after leaving the master index.
               if(!token.matchesMasterToken(masterToken)) {
                  continue;
               }

               tokens.remove();
               removed = true;
            }

            if(value.size() > 0) {
               this.serviceTokensByUserId.put(key, value);
            } else {
               this.serviceTokensByUserId.remove(key);
            }
         }

         return removed;
      }

      // A user ID token is given, with or without a master token. Tokens are filtered by name and,
      // when given, by master token in both the user set and the master set for the user token's
      // master serial. In the master set, only tokens bound to this user are removed.
      if(userIdToken != null) {
         Set userSet = (Set)this.serviceTokensByUserId.get(Long.valueOf(userIdToken.userIdSerialNumber));
         if(userSet != null) {
            Iterator iterator = userSet.iterator();

            while(iterator.hasNext()) {
               CatalogItem token = (CatalogItem)iterator.next();
               if(name != null && !token.name.equals(name) || masterToken != null && !token.matchesMasterToken(masterToken)) {
                  continue;
               }

               iterator.remove();
               removed = true;
            }

            if(userSet.size() > 0) {
               this.serviceTokensByUserId.put(Long.valueOf(userIdToken.userIdSerialNumber), userSet);
            } else {
               this.serviceTokensByUserId.remove(Long.valueOf(userIdToken.userIdSerialNumber));
            }
         }

         Set masterSet = (Set)this.serviceTokensByMasterSerial.get(Long.valueOf(userIdToken.masterSerialNumber));
         if(masterSet != null) {
            Iterator iterator = masterSet.iterator();

            while(iterator.hasNext()) {
               CatalogItem token = (CatalogItem)iterator.next();
               if(name != null && !token.name.equals(name) || masterToken != null && !token.matchesMasterToken(masterToken) || !token.matchesUserIdToken(userIdToken)) {
                  continue;
               }

               iterator.remove();
               removed = true;
            }

            if(masterSet.size() > 0) {
               this.serviceTokensByMasterSerial.put(Long.valueOf(userIdToken.masterSerialNumber), masterSet);
            } else {
               this.serviceTokensByMasterSerial.remove(Long.valueOf(userIdToken.masterSerialNumber));
            }
         }
      }

      return removed;
   }

   /**
    * Works on a copy of the values, because removeUserIdToken changes userIdTokens during the
    * loop. Each removal also drops that user's service tokens, and a single save follows.
    */
   public final synchronized void removeAllUserIdTokens() {
      Iterator iterator = (new ArrayList(this.userIdTokens.values())).iterator();

      while(iterator.hasNext()) {
         CertificateHolder userIdToken = (CertificateHolder)iterator.next();
         this.removeUserIdToken(userIdToken);
      }

      this.userIdTokens.size();
      this.saveToStorage();
   }

   /**
    * Does not save; callers such as removeMasterToken do. The locked block runs before the
    * removal, so the master token recorded in currentUser may still be the one being deleted.
    */
   public final void deleteMasterToken(MasterToken masterToken) {
      Objects.toString(masterToken);
      synchronized(this) {
         String currentProfileGuid = ((MslSessionManager)this.appContext).userAgent.getCurrentProfileGuid();
         String userId = ((MslSessionManager)this.appContext).userAgent.getMSLUserCredentialRegistry().getUserId();
         if(currentProfileGuid != null) {
            currentProfileGuid.equals(userId);
         }

         CertificateHolder userIdToken = this.getUserIdToken(userId);
         // With no user ID token for the current user id, currentUser keeps its old value. Logout
         // is requested only when there is no earlier value either.
         if(userIdToken != null) {
            this.currentUser = new Envelope(userId, this.getLatestMasterToken(), userIdToken);
         } else if(this.currentUser == null) {
            ((MslSessionManager)this.appContext).userAgent.requestMslLogout();
         }

         Objects.toString(this.currentUser);
      }

      // If nothing was stored for this master token, the error is logged and the cascade below is
      // skipped entirely.
      CryptoContext cryptoContext = (CryptoContext)this.cryptoContexts.remove(masterToken);
      if(cryptoContext == null) {
         Objects.toString(masterToken);
         ((MslSessionManager)this.appContext).logError(missingContextLogMessage, null, null);
      } else {
         // The context has already been taken out of the map when this check throws, so a
         // non-session context is still removed.
         if(!(cryptoContext instanceof SessionCryptoContext)) {
            throw new IllegalStateException(unexpectedCryptoContextMessage + cryptoContext);
         }

         SessionCryptoContext sessionContext = (SessionCryptoContext)cryptoContext;
         MslSessionController controller = sessionContext.cipher;
         CryptoPayload payload = sessionContext.cipherKey;
         DeviceInfoHolder holder = (DeviceInfoHolder)controller.session;
         // The response cache cleanup runs only when a key payload, a cache and an IV are all
         // present. It also needs payload.key; otherwise it only logs. Cache failures are logged
         // and never thrown.
         if(payload != null && holder.responseCache != null) {
            byte[] iv = payload.iv;
            if(iv != null) {
               if(Log.enabled) {
                  String tag = DeviceInfoHolder.TAG;
                  Object[] args = new Object[]{ByteStrings.encode(iv)};
                  Log.debugFormat(tag, logMessage, args);
               }

               if(payload.key == null) {
                  Log.debug(DeviceInfoHolder.TAG, logNoCallbackMessage);
               } else {
                  Log.debug(DeviceInfoHolder.TAG, logMessageWithKey);

                  try {
                     MslResponseCache cache = holder.responseCache;
                     if(cache != null) {
                        cache.remove(payload.iv);
                     }
                  } catch (Exception e) {
                     Log.errorThrowable(DeviceInfoHolder.TAG, logCallbackFailedMessage, e);
                  }
               }
            }
         }

         // Runs whenever the context was a session context, whether or not the cache step ran.
         holder.release(payload);
         long serialNumber = masterToken.serialNumber;
         // If another stored master token shares this serial, it still needs the serial's counter,
         // user ID tokens and service tokens, so the method returns here.
         Iterator masterTokens = this.cryptoContexts.keySet().iterator();

         while(masterTokens.hasNext()) {
            MasterToken other = (MasterToken)masterTokens.next();
            if(other.serialNumber == serialNumber) {
               return;
            }
         }

         // No master token with this serial remains, so its counter, bound user ID tokens and
         // bound service tokens are dropped.
         this.sequenceNumbers.remove(Long.valueOf(serialNumber));
         Iterator userTokens = this.userIdTokens.values().iterator();

         // removeUserIdToken deletes from userIdTokens during this iteration, which
         // ConcurrentHashMap's iterator tolerates.
         while(userTokens.hasNext()) {
            CertificateHolder userIdToken = (CertificateHolder)userTokens.next();
            if(userIdToken.matchesMasterToken(masterToken)) {
               this.removeUserIdToken(userIdToken);
            }
         }

         try {
            this.removeServiceTokens((String)null, masterToken, (CertificateHolder)null);
         } catch (MslException e) {
            // In master-only mode, removeServiceTokens cannot throw its mismatch error, so an
            // exception here is treated as an internal failure.
            throw new MslInternalException(logoutFailureMessage, e);
         }
      }

   }

   /**
    * Read under the instance lock, the same lock deleteMasterToken holds while it sets the value.
    */
   public final synchronized Envelope getCurrentUser() {
      return this.currentUser;
   }

   public final synchronized void clearCurrentUser() {
      this.currentUser = null;
   }

   /**
    * Rebuilds the complete state as one JSON object and writes its string form under a single
    * preference key, replacing the earlier copy. JsonObject2.put takes the value first and the key
    * second.
    */
   public final synchronized void saveToStorage() {
      try {
         JsonObject2 root = new JsonObject2();
         JsonArray masterTokens = new JsonArray();
         root.put(masterTokens, masterTokensKey);
         Iterator iterator = this.cryptoContexts.keySet().iterator();

         while(iterator.hasNext()) {
            MasterToken masterToken = (MasterToken)iterator.next();
            JsonObject2 entry = new JsonObject2();
            entry.put((Object)this.encodeBase64(masterToken), masterTokenDataKey);
            // The cast throws for contexts that are not session contexts. The catch-all below then
            // swallows it, and nothing is written.
            SessionCryptoContext cryptoContext = (SessionCryptoContext)this.cryptoContexts.get(masterToken);
            if(cryptoContext != null) {
               entry.put(cryptoContext.toHeaderData(), cryptoContextDataKey);
            }

            masterTokens.values.add(entry);
            // Opaque guard: only entered when guardState differs from its initial value.
            if((guardState ^ 0x25ea) != 0) {
               while(true) {
                  int state = guardState;
                  int next = state + 39;
                  if(next != 3) {
                     if(next != 176) {
                        if(next != 361) {
                           continue;
                        }

                        guardState = state * 113;
                        guardState = guardState + state >> 45;
                     }
                  } else {
                     guardState = guardState + state >> 45;
                  }

                  guardState = guardState % 4 ^ 0x2a5;
               }
            }
         }

         // Each user entry holds the user id, the Base64 token and the master serial it is bound
         // to.
         JsonArray userTokens = new JsonArray();
         root.put(userTokens, userTokensListKey);
         iterator = this.userIdTokens.keySet().iterator();

         while(iterator.hasNext()) {
            String userId = (String)iterator.next();
            JsonObject2 entry = new JsonObject2();
            CertificateHolder userIdToken = (CertificateHolder)this.userIdTokens.get(userId);
            entry.put((Object)userId, userIdEntryKey);
            if(userIdToken != null) {
               entry.put((Object)this.encodeBase64(userIdToken), userTokenDataKey);
               entry.put(Long.valueOf(userIdToken.masterSerialNumber), serialNumberKeyName);
            }

            userTokens.values.add(entry);
         }

         // One entry per master serial holding its current sequence counter.
         JsonArray sequences = new JsonArray();
         root.put(sequences, userIdsListKey);
         iterator = this.sequenceNumbers.keySet().iterator();

         while(iterator.hasNext()) {
            Long serialNumber = (Long)iterator.next();
            JsonObject2 entry = new JsonObject2();
            entry.put(serialNumber, serialNumberKeyName);
            entry.put(this.sequenceNumbers.get(serialNumber), sequenceNumberKey);
            sequences.values.add(entry);
         }

         // Unbound tokens are stored as bare Base64 strings, with no serial fields.
         JsonArray unboundTokens = new JsonArray();
         root.put(unboundTokens, serviceTokensListKey);
         iterator = this.serviceTokens.iterator();

         while(iterator.hasNext()) {
            CatalogItem token = (CatalogItem)iterator.next();
            String encoded = this.encodeBase64(token);
            unboundTokens.values.add(encoded);
         }

         // Each master serial lists its tokens. Tokens also bound to a user carry that user
         // serial, so both bindings can be rebuilt.
         JsonArray masterBindings = new JsonArray();
         root.put(masterBindings, masterTokenBindingsKey);
         iterator = this.serviceTokensByMasterSerial.keySet().iterator();

         while(iterator.hasNext()) {
            Long serialNumber = (Long)iterator.next();
            JsonObject2 binding = new JsonObject2();
            masterBindings.values.add(binding);
            binding.put(serialNumber, serialNumberKeyName);
            JsonArray boundTokens = new JsonArray();
            binding.put(boundTokens, serviceTokensKey);
            Set tokens = (Set)this.serviceTokensByMasterSerial.get(serialNumber);
            if(tokens != null) {
               Iterator tokenIterator = tokens.iterator();

               while(tokenIterator.hasNext()) {
                  CatalogItem token = (CatalogItem)tokenIterator.next();
                  JsonObject2 entry = new JsonObject2();
                  boundTokens.values.add(entry);
                  if(token.isUserBound()) {
                     entry.put(Long.valueOf(token.userIdSerialNumber), userIdKeyName);
                  }

                  entry.put((Object)this.encodeBase64(token), tokenDataKey);
               }
            }
         }

         // Mirror of the master bindings, keyed by user ID serial. Tokens also bound to a master
         // carry their master serial.
         JsonArray userBindings = new JsonArray();
         root.put(userBindings, userBindingsKey);
         iterator = this.serviceTokensByUserId.keySet().iterator();

         while(iterator.hasNext()) {
            Long serialNumber = (Long)iterator.next();
            JsonObject2 binding = new JsonObject2();
            userBindings.values.add(binding);
            binding.put(serialNumber, userIdKeyName);
            JsonArray boundTokens = new JsonArray();
            binding.put(boundTokens, serviceTokensKey);
            Set tokens = (Set)this.serviceTokensByUserId.get(serialNumber);
            if(tokens != null) {
               Iterator tokenIterator = tokens.iterator();

               while(tokenIterator.hasNext()) {
                  CatalogItem token = (CatalogItem)tokenIterator.next();
                  JsonObject2 entry = new JsonObject2();
                  boundTokens.values.add(entry);
                  if(token.isMasterBound()) {
                     entry.put(Long.valueOf(token.masterSerialNumber), serialNumberKeyName);
                  }

                  entry.put((Object)this.encodeBase64(token), tokenDataKey);
               }
            }
         }

         // The full serialized state, tokens included, is passed to DebugLog before it is written.
         DebugLog.log(stateLogPrefix + root);
         PreferenceStore store = ((MslSessionManager)this.appContext).store;
         AppPreferences.putString(store.context, preferenceKeyName, root.toString());
      } catch (Throwable ignored) {
         // Saving is best effort; any failure leaves the stored state untouched.
      }
   }

   /**
    * The unchecked cast to T makes the compiler treat the throw as unchecked, so any Throwable
    * propagates unchanged. It never returns; the RuntimeException return type only lets callers
    * write throw sneakyRethrow(...).
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   static {
      // Runs once when the class loads, so the message and key fields are set before any instance
      // uses them.
      initDecodedStrings(false);
   }
}
