/*
 * Restores a cached session state from a JSON string held in app preferences. The state covers
 * master tokens with their crypto contexts, user ID tokens, id-to-target links, unbound catalog
 * items and two groupings of items, and the loader then picks an envelope for the user recorded as
 * active. encodeBase64 drives the load, parsing the arrays in a fixed order and passing each
 * encoded field through decodeGzipBase64, which Base64-decodes, gunzips when the gzip magic is
 * present and hands the bytes to messageParser. Master tokens load first because later arrays find
 * them by serial number through findEntryById, and user ID tokens load before the groups that
 * match against them. If any step throws, a fallback reparses only the master tokens and user
 * records to rebuild the envelope.
 */
package app.catalog;

import android.content.Context;

import app.msl.CatalogItem;
import app.msl.CertificateHolder;
import app.msl.MasterToken;

import json.JsonArray;
import json.JsonObject2;
import json.JsonReader2;

import com.netflix.android.org.json.JSONException;
import com.netflix.mediaclient.util.AppPreferences;

import exchange.KeyExchangeScheme;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import msl.crypto.CryptoContext;
import msl.crypto.Envelope;

import app.keystore.api.MslManager;

import app.auth2.CryptoContextFactoryBase;

import app.msl.entity.Base642;
import app.msl.entity.DebugLog;
import app.msl.entity.ValueConverter;

import app.context3.MslSessionManager;

import message.CipherMessage;
import message.EntityStore;

public final class CatalogLoader extends CatalogStore {
    /**
     * JSON keys, preference names and message templates used throughout the loader; initKeys
     * assigns every one of them when the class loads.
     */
    static String keyRef;
    static String keyLinks;
    static String keyGroupSets;
    static String keyId;
    static String keyStrings;
    static String keyMembers;
    static String keyItemId;
    static String keyRecords;
    static String keyEntryList;
    static String keyLengthError;

    /**
     * Shared mutable static that only the fallback record loop of encodeBase64 reads or writes.
     */
    public static int counter = 1977;

    static String keyName;
    static String keyActiveFile;
    static String keyGroups;
    static String keySuffix;
    static String keyInvalidCharError;
    static String keyStoreFile;
    static String keyEntryPrefix;
    static String keyRefList;
    static String keyShortError;
    static String keyRoot;
    static String logPrefix;
    static String errNullCatalog;
    static String keyCharset;
    static String keyTarget;
    static String keyContext;
    /**
     * Set by encodeBase64 before any token is built; buildItem and CryptoContext construction read
     * this field, so items built before a load get whatever value it holds then.
     */
    public KeyExchangeScheme keyExchangeScheme;

    static {
        // Runs once at class load so every key is assigned before any instance method can read it.
        initKeys(false);
    }
    /**
     * Creates a loader backed by the given context, session manager and
     * entity store.
     */
    public CatalogLoader(Context context, MslSessionManager params, EntityStore decrypter)
    {
        super(context, params, decrypter);
    }

    /**
     * With cleanup true the method calls itself once with false and then assigns every field
     * again, so both paths end with the same values and the recursion never goes deeper than one
     * level.
     */
    public static void initKeys(boolean cleanup) {
        if (cleanup) initKeys(false);

        keyItemId = EcKeyStore.decodeString("");
        keyEntryList = EcKeyStore.decodeString("");
        keyRefList = EcKeyStore.decodeString("");
        keyStoreFile = EcKeyStore.decodeString("");
        keyMembers = EcKeyStore.decodeString("");
        keySuffix = EcKeyStore.decodeString("");
        keyName = EcKeyStore.decodeString("");
        keyGroups = EcKeyStore.decodeString("");
        keyActiveFile = EcKeyStore.decodeString("");
        keyInvalidCharError = EcKeyStore.decodeString("");
        keyId = EcKeyStore.decodeString("");
        keyTarget = EcKeyStore.decodeString("");
        keyRecords = EcKeyStore.decodeString("");
        keyShortError = EcKeyStore.decodeString("");
        keyContext = EcKeyStore.decodeString("");
        keyEntryPrefix = EcKeyStore.decodeString("");
        keyRef = EcKeyStore.decodeString("");
        keyGroupSets = EcKeyStore.decodeString("");
        keyCharset = EcKeyStore.decodeString("");
        keyLengthError = EcKeyStore.decodeString("");
        keyRoot = EcKeyStore.decodeString("");
        keyStrings = EcKeyStore.decodeString("");
        logPrefix = EcKeyStore.decodeString("");
        keyLinks = EcKeyStore.decodeString("");
        errNullCatalog = EcKeyStore.decodeString("");
    }

    /**
     * Find the master token whose serial number matches the given ID.
     * 
     * @param masterSerialNumber the master serial number.
     * @return the master token or null.
     */
    public final MasterToken findEntryById(long masterSerialNumber) {
        // Linear scan over the master tokens used as keys of cryptoContexts, skipping null keys;
        // the first match in the map's iteration order wins, and null comes back when no key has
        // that serial.
        Iterator<MasterToken> it = this.cryptoContexts.keySet().iterator();
        while (true) {
            if (!it.hasNext()) break;
            MasterToken masterToken = it.next();
            if (masterToken != null && masterToken.serialNumber == masterSerialNumber) {
                return masterToken;
            }
        }
        return null;
    }

    /**
     * Builds one grouped item from a member object, where masterSerial is matched against user ID
     * token serials and the member's keyId value against master token serials. It returns an equal
     * item already in duplicates when one exists, so both groupings can share one instance.
     */
    public final CatalogItem buildItem(ArrayList<CatalogItem> duplicates, long masterSerial, JsonObject2 brt) throws IOException {
        long messageId = -1;
        try {
            // Any failure reading the id leaves messageId at -1, so the master-token lookup then
            // only matches a token whose serial is -1.
            messageId = brt.getLong(keyId);
        } catch (Exception ignored) {
        }

        String key6 = keyRef;
        // A missing reference string throws here and the exception leaves buildItem, since only
        // the id read is guarded.
        String key5 = brt.getString(key6);

        CipherMessage rawItem = decodeGzipBase64(key5);


        KeyExchangeScheme keyExchangeScheme = this.keyExchangeScheme;
        MasterToken masterToken = findEntryById(messageId);

        // Look up the user ID token whose serial number matches.
        CertificateHolder idToken = null;
        // First user ID token whose serial equals masterSerial, or null when none matches; the
        // scan order follows the map's iteration order.
        Iterator<CertificateHolder> it = this.userIdTokens.values().iterator();
        while (it.hasNext()) {
            CertificateHolder userIdToken = it.next();
            if (userIdToken != null && userIdToken.serialNumber == masterSerial) {
                idToken = userIdToken;
                break;
            }
        }

        CatalogItem item = new CatalogItem(keyExchangeScheme, rawItem, masterToken, idToken, null);

        // Returning the listed instance rather than the new one means a set in
        // serviceTokensByUserId holds the same object already stored in a
        // serviceTokensByMasterSerial set.
        for (CatalogItem test : duplicates) {
            if (test.equals(item)) {
                return test;
            }
        }

        return item;
    }

    /**
     * Load the stored state from the shared preferences.
     */
    public final synchronized void encodeBase64(MslManager keyExchangeScheme)
    {
            // The guard runs before any field is touched, so a null argument leaves the previous
            // state intact.
            if (keyExchangeScheme == null) {
                throw new IllegalArgumentException(errNullCatalog);
            }
            // Stored before parsing because the crypto contexts, user ID tokens and catalog items
            // built below all read this field.
            this.keyExchangeScheme = keyExchangeScheme;

            final String logPrefix_ = logPrefix;

            Context context = ((MslSessionManager)factory).store.context;

            String json1 = AppPreferences.getString(context, keyStoreFile, null);

            // When the stored string is blank nothing is loaded and the inherited maps keep their
            // current contents.
            if (!ValueConverter.isBlank(json1)) {
                try {
                    DebugLog.log(logPrefix_);
                    JsonObject2 json = new JsonObject2(new JsonReader2(new StringReader(json1)));

                    JsonArray array;
                    int i;
                    JsonObject2 brt;

                    // Each root entry holds an encoded master token and a crypto-context object,
                    // and the token becomes the key of cryptoContexts. This pass must come first
                    // because every later findEntryById call scans those keys.
                    array = json.optArray(keyRoot);

                    if (array != null) {
                        int n1 = array.list.size();
                        for (i = 0; i < n1; i++) {
                            brt = array.getObject(i);

                            CipherMessage itemData = decodeGzipBase64(brt.getString(keyEntryList));

                            MasterToken mt = new MasterToken(keyExchangeScheme, itemData);
                            CryptoContextFactoryBase fc = this.factory;
                            KeyExchangeScheme scheme = this.keyExchangeScheme;
                            JsonObject2 json_7 = brt.getObject(keyContext);
                            CryptoContext cryptoContext = new CryptoContext(fc, scheme, json_7);
                            this.cryptoContexts.put(mt, cryptoContext);
                        }
                    }

                    // optString yields a null name when the key is absent, so such a record is
                    // stored under a null key. Each token is bound to the master token with the
                    // same serial, or to null when none was loaded.
                    array = json.optArray(keyRecords);
                    if (array != null) {
                        int n2 = array.list.size();
                        for (i = 0; i < n2; i++) {
                            brt = array.getObject(i);
                            String name = brt.optString(keyName, (String) null);
                            CipherMessage userIdTokenData = decodeGzipBase64(brt.getString(keyRefList));
                            long serialNumber = brt.getLong(keyId);

                            KeyExchangeScheme fc = keyExchangeScheme;
                            MasterToken key = findEntryById(serialNumber);
                            CertificateHolder cert = new CertificateHolder(userIdTokenData, key, fc);
                            this.userIdTokens.put(name, cert);
                        }
                    }

                    array = json.optArray(keyLinks);
                    if (array != null) {
                        int n3 = array.list.size();
                        for (i = 0; i < n3; i++) {
                            brt = array.getObject(i);
                            // Each link maps an id to a target in sequenceNumbers; a repeated id
                            // overwrites the earlier entry.
                            Long wid = brt.getLong(keyId);
                            Long kid = brt.getLong(keyTarget);
                            this.sequenceNumbers.put(wid, kid);
                        }
                    }

                    array = json.optArray(keyStrings);
                    if (array != null) {
                        int n4 = array.list.size();
                        for (i = 0; i < n4; i++) {
                            Object obj = array.get(i);
                            // A non-string element throws here with a message built from its
                            // index, which abandons the main path and leads to the fallback.
                            if (!(obj instanceof String))
                                throw new JSONException(keyEntryPrefix + i + keySuffix);

                            CipherMessage cipher = decodeGzipBase64((String)obj);
                            // These items carry no master or user ID token, so they are never
                            // bound.
                            CatalogItem item = new CatalogItem(this.keyExchangeScheme, cipher, null, null, null);
                            this.catalogItems.add(item);
                        }
                    }

                    array = json.optArray(keyGroups);

                    ArrayList<CatalogItem> memGroups = new ArrayList<CatalogItem>();
                    if (array != null) {
                        int n5 = array.list.size();
                        for (i = 0; i < n5; i++) {
                            brt = array.getObject(i);
                            // Groups are keyed by master token serial, and that one serial serves
                            // every member of the group.
                            Long key = brt.getLong(keyId);
                            JsonArray members = brt.optArray(keyMembers);
                            int capacity = members.list.size();
                            Set<CatalogItem> itr = new HashSet<CatalogItem>(capacity);
                            // The set is placed in the map before it is filled, so it already
                            // holds every member built below.
                            this.serviceTokensByMasterSerial.put(key, itr);

                            for (int j = 0; j < members.list.size(); j++) {
                                brt = members.getObject(j);
                                CipherMessage rawItem = decodeGzipBase64(brt.getString(keyRef));
                                long messageId = -1;
                                try {
                                    // A member without an item id keeps -1, so it binds to a user
                                    // ID token only if one has serial -1.
                                    messageId = brt.getLong(keyItemId);
                                } catch (Exception ignored) {
                                }
                                KeyExchangeScheme scheme = this.keyExchangeScheme;
                                MasterToken masterToken = findEntryById(key);

                                // Look up the user ID token whose serial number matches.
                                CertificateHolder idToken = null;
                                Iterator<CertificateHolder> tokens = this.userIdTokens.values().iterator();
                                while (tokens.hasNext()) {
                                    CertificateHolder userIdToken = tokens.next();
                                    if (userIdToken != null && userIdToken.serialNumber == messageId) {
                                        idToken = userIdToken;
                                        break;
                                    }
                                }

                                CatalogItem item = new CatalogItem(scheme, rawItem, masterToken, idToken, null);
                                itr.add(item);

                                // Items bound to both tokens are collected so the following pass
                                // can reuse these exact instances through buildItem.
                                if (item.isMasterTokenBound() && item.isUserIdTokenBound()) {
                                    memGroups.add(item);
                                }
                            }
                        }
                    }

                    array = json.optArray(keyGroupSets);
                    if (array != null) {
                        int n6 = array.list.size();
                        for (i = 0; i < n6; i++) {
                            brt = array.getObject(i);
                            // Group sets are keyed by user ID token serial, and that serial is
                            // passed to buildItem for each member while the member's own id
                            // selects its master token.
                            Long usid = brt.getLong(keyItemId);
                            JsonArray members = brt.optArray(keyMembers);
                            int capacity = members.list.size();
                            Set<CatalogItem> itr = new HashSet<CatalogItem>(capacity);
                            this.serviceTokensByUserId.put(usid, itr);
                            for (int j = 0; j < members.list.size(); j++) {
                                brt = members.getObject(j);

                                CatalogItem byRef = buildItem(memGroups, usid.longValue(), brt);
                                itr.add(byRef);
                            }
                        }
                    }



                    // The envelope is rebuilt only when an active user name is stored and both the
                    // latest master token and that user's ID token are present; otherwise the
                    // previous envelope stays.
                    String email = AppPreferences.getString(((MslSessionManager) this.factory).context, keyActiveFile, null);
                    if (!ValueConverter.isBlank(email)) {
                        MasterToken masterToken = getLatestMasterToken();
                        CertificateHolder idToken = getUserIdToken(email);
                        if (masterToken != null && idToken != null) {
                            this.envelope = new Envelope(email, masterToken, idToken);
                        }
                    }
                } catch (Throwable ignored) {
                    // Any Throwable from the main pass lands here, with the maps possibly partly
                    // filled. The fallback reparses the same string and rebuilds only the
                    // envelope, returning early when the root or record array is missing.
                    String email = AppPreferences.getString(((MslSessionManager) this.factory).context, keyActiveFile, null);
                    if (!ValueConverter.isBlank(email)) {
                        try {
                            JsonObject2 json = new JsonObject2(new JsonReader2(new StringReader(json1)));
                            JsonArray array = json.optArray(keyRoot);
                            if (array == null) return;
                            MasterToken masterToken = null;
                            CertificateHolder idToken = null;
                            // Keeps the newest master token: the first entry is taken, and each
                            // later one replaces it only if isNewerThan says so. For tokens A then
                            // B where B is newer, B is kept.
                            for (int i = 0; i < array.list.size(); i++) {
                                CipherMessage itemData = decodeGzipBase64(array.getObject(i).getString(keyEntryList));
                                MasterToken tempToken = new MasterToken(keyExchangeScheme, itemData);
                                if (masterToken == null || tempToken.isNewerThan(masterToken)) {
                                    masterToken = tempToken;
                                }
                            }
                            if (masterToken == null) return;

                            array = json.optArray(keyRecords);
                            if (array == null) return;
                            // Scans records for one whose serial equals the chosen token's serial
                            // and whose name equals the active user; getString here throws on a
                            // missing name, which ends the fallback without an envelope.
                            for (int i = 0; i < array.list.size(); i++) {
                                JsonObject2 brt = array.getObject(i);
                                String name = brt.getString(keyName);
                                CipherMessage userIdTokenData = decodeGzipBase64(brt.getString(keyRefList));
                                long serialNumber = brt.getLong(keyId);
                                if (masterToken.serialNumber != serialNumber) {
                                    // Opaque check; the counter stays as it is while it holds its initial value.
                                    if ((counter ^ 1977) != 0) {
                                        int value;
                                        do {
                                            value = counter;
                                        } while (value + 481 != 96);
                                        counter = value % 101;
                                    }
                                    continue;
                                }
                                if (!email.equals(name)) {
                                    continue;
                                }
                                // Only the first matching record is used, and it is bound to the
                                // chosen master token.
                                idToken = new CertificateHolder(userIdTokenData, masterToken, keyExchangeScheme);
                                break;
                            }
                            if (idToken != null) {
                                this.envelope = new Envelope(email, masterToken, idToken);
                            }
                        } catch (Throwable e2) {
                            // The stored state cannot be recovered; leave it as it is.
                        }
                    }
                }
            }
        }

    /**
     * Decodes the provided Base64 string into an array of bytes, decompressing
     * the resulting array if it is gzip data.
     * 
     * @param s the Base64 string.
     * @return the message parsed from the raw data.
     * @throws IOException  if the input is invalid or there is an error reading from the streams.
     */
    public final CipherMessage decodeGzipBase64(final String s) throws IOException {
        byte[] bytes;
        // Bytes come from the configured charset, or from the platform default if that charset is
        // unsupported.
        try { bytes = s.getBytes(keyCharset); }
        catch (UnsupportedEncodingException e) { bytes = s.getBytes(); }

        int off = 0, len = bytes.length;
        if (off + len > bytes.length) {
            Object[] oa = { bytes.length, off, len };
            String temp = String.format(keyLengthError, oa);
            throw new IllegalArgumentException(temp);
        }

        byte[] data;
        // An empty string skips decoding and yields zero bytes, which are then passed straight to
        // the parser.
        if (len != 0) {
            // Inputs of one to three bytes are rejected, and the message carries the length.
            if (len < 4) {
                throw new IllegalArgumentException(keyShortError + len);
            }

            byte[] DECODABET = Base642.decodeTable;

            // Sized as an upper bound of three output bytes per four input bytes; for 8 input
            // bytes that gives 6.
            byte[] outBuff = new byte[len * 3 / 4];
            byte[] b4 = new byte[4];

            int encodedIndex = 0, bufferIndex = 0, i = 0, bytes1 = 0;
            for (; i < len; i++) {

                // Decode-table values below -5 abort with the byte value and index, values from -5
                // to -2 are skipped without error, and values of -1 or more are kept for decoding.
                int b2 = DECODABET[(int) bytes[i] & 0xff];

                if (b2 < -5) {
                    String x = keyInvalidCharError;
                    x = String.format(x, bytes[i] & 0xff, i);
                    throw new IOException(x);
                } else if (b2 >= -1) {
                    b4[encodedIndex++] = bytes[i];
                    // Each full group of four kept bytes is decoded at the current offset, and
                    // bytes1 adds the count that Base642.decode returns. Any final partial group
                    // of one to three kept bytes is never decoded.
                    if (encodedIndex > 3) {
                        encodedIndex = 0;
                        bytes1 += Base642.decode(b4, outBuff, bufferIndex, 0);
                        bufferIndex += 3;

                        // Stops once a decoded group ends in '=' (0x3d), so input after the
                        // padding is ignored.
                        if (bytes[i] == 0x3d) {
                            break; // end padding
                        }
                    }
                }
            }
            // Copies only the bytes actually produced, which can be fewer than the buffer size
            // when padding is present.
            data = new byte[bytes1];
            System.arraycopy(outBuff, 0, data, 0, bytes1);
        } else {
            data = new byte[0];
        }

        if (data.length >= 4) {
            // The first two bytes are combined little-endian so they can be compared with
            // GZIP_MAGIC; bytes 0x1f, 0x8b give 0x8b1f.
            int head = ((data[0] & 0xff) | ((data[1] << 8) & 0xff00)); // Let's do some extra checks to ensure that this really is gzip stream.
            if (GZIPInputStream.GZIP_MAGIC == head) {
                int size = 2048;
                byte[] buffer = new byte[size];
                // Uncompress the buffered input data.
                ByteArrayOutputStream out = null;
                ByteArrayInputStream in = null;
                GZIPInputStream gin = null;
                try {
                    out = new ByteArrayOutputStream();
                    in = new ByteArrayInputStream(data);
                    gin = new GZIPInputStream(in);
                    int len1;
                    // Reads in 2048-byte chunks until the stream returns -1, and the collected
                    // output replaces data.
                    while ((len1 = gin.read(buffer)) >= 0)
                        out.write(buffer, 0, len1);
                    data = out.toByteArray();
                } finally {
                    // Each close has its own try so that a stream left null by a failed
                    // constructor, or a failing close, does not skip the others; read errors still
                    // leave the method after the finally block.
                    try { out.close(); } catch (Exception e) {}
                    try { gin.close(); } catch (Exception e) {}
                    try { in.close(); } catch (Exception e) {}
                }
            }
        }
        // The parser receives either the decoded bytes or their gunzipped form.
        return messageParser.parse(data);
    }
}
