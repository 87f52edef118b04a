/*
 * Encrypts and decrypts byte arrays with an authenticated GCM cipher whose key is derived from a
 * device's unique id. The constructor needs a device id with a non-null unique id and calls
 * initKey. initKey passes the id's bytes through an HKDF-style extract-and-expand over SHA-256 to
 * get a 16-byte key. encrypt draws a fresh random nonce on each call and puts it in front of the
 * ciphertext and tag, and decrypt splits that layout apart again.
 */
package app.config4;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.DataLengthException;

import crypto.mac.HKDF;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.params.KeyParameter;
import app.device.id.DeviceIdBase;
import org.bouncycastle.util.Arrays;
import unnamed.StringTable;

public final class GcmCipher implements AchievementItem {
    private static final byte[] salt = new byte[0];
    private static final String info = "";
    /**
     * Derived key size in bytes, which gives a 128-bit key.
     */
    private static final int keyLength = 16;
    private static final int digestLength = 16;
    private SecretKey key;
    /**
     * GCM tag size in bits, as GCMParameterSpec expects, so each ciphertext grows by 16 bytes.
     */
    private static final int tagLength = 128;
    /**
     * Nonce size in bytes, and also the offset where the ciphertext starts in encrypted output.
     */
    private static final int nonceLength = 12;

    public GcmCipher(app.device.id.AchievementItem deviceId) {
        if (deviceId != null) {
            // The cast makes any other implementation fail with ClassCastException, while a null
            // id or null unique id reaches the IllegalArgumentException below.
            DeviceIdBase deviceIdBase = (DeviceIdBase) deviceId;
            if (deviceIdBase.getUniqueId() != null) {
                initKey(deviceIdBase.getUniqueId());
                return;
            }
        }
        throw new IllegalArgumentException(StringDecoder.decode(""));
    }

    public static String getTransformation() {
        return StringDecoder.decode("");
    }

    private void initKey(String uniqueId){
        // getBytes uses the platform default charset, so the same id yields the same key only
        // where that charset matches.
        byte[] keyHmac = hkdf(uniqueId.getBytes(), salt, info.getBytes(), keyLength);
        key = new SecretKeySpec(keyHmac, StringDecoder.decode(StringTable.get(9274)));
    }

    private static byte[] hkdf(byte[] ikm, byte[] salt, byte[] info, int length) {
        HKDF kdf = new HKDF(new SHA256Digest());
        if(ikm == null){
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        byte[] ikmValue = Arrays.clone(ikm);
        // An empty salt is mapped to null so that the extract step takes the no-salt branch.
        byte[] saltValue = salt == null || salt.length == 0 ? null : Arrays.clone(salt);
        byte[] infoValue = info == null ? new byte[0] : Arrays.clone(info);

        byte[] saltCopy = Arrays.clone(saltValue);
        byte[] ikmCopy = Arrays.clone(ikmValue);

        // Extract step: the MAC is keyed with the salt, or with a zero key when there is none
        if (saltCopy == null) {
            kdf.hmac.init(new KeyParameter(new byte[kdf.blockSize], 0, kdf.blockSize));
        } else {
            kdf.hmac.init(new KeyParameter(saltCopy, 0, saltCopy.length));
        }

        ((Digest) kdf.hmac.getUnderlyingDigest()).update(ikmCopy, 0, ikmCopy.length);

        // The extract output is sized to kdf.blockSize and then rekeys the MAC for the expand
        // phase.
        byte[] prk = new byte[kdf.blockSize];
        kdf.hmac.doFinal(prk, 0);
        kdf.hmac.init(new KeyParameter(prk, 0, prk.length));

        // The expand state is reset here, and output is read from chainBlock after each finish()
        // call.
        kdf.pendingData = Arrays.clone(infoValue);
        kdf.bytesUsed = 0;
        kdf.chainBlock = new byte[kdf.blockSize];

        byte[] result = new byte[length];

        int offset = 0;

        if (length > (kdf.blockSize * 255)) {
            throw new DataLengthException(StringDecoder.decode(""));
        }

        // offset is still 0 here, so this first finish() always runs.
        if (offset % kdf.blockSize == 0) {
            kdf.finish();
        }

        // bytesUsed is 0, so for keyLength 16 and a block size of at least 16, byteCount is 16,
        // remaining is 0 and the loop below never runs.
        int byteCount = Math.min(kdf.blockSize - (kdf.bytesUsed%kdf.blockSize), length);
        System.arraycopy(kdf.chainBlock, (kdf.bytesUsed%kdf.blockSize), result, offset, byteCount);
        kdf.bytesUsed += byteCount;

        int remaining = length - byteCount;
        offset += byteCount;
        // Only requests longer than one block reach this loop, and each pass appends up to one
        // more block.
        while (remaining > 0) {
            kdf.finish();
            int morebytes = Math.min(kdf.blockSize, remaining);
            System.arraycopy(kdf.chainBlock, 0, result, offset, morebytes);
            kdf.bytesUsed += morebytes;
            remaining -= morebytes;
            offset += morebytes;
        }

        return result;
    }

    @Override
    public byte[] encrypt(byte[] bytesToEncrypt) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher encryptCipher = Cipher.getInstance(getTransformation());
        SecureRandom sr = new SecureRandom();
        byte[] nonce = new byte[nonceLength];
        // A fresh random nonce per call keeps a nonce from being reused under the same key.
        sr.nextBytes(nonce);
        GCMParameterSpec gcmSpec = new GCMParameterSpec(tagLength,nonce);
        encryptCipher.init(Cipher.ENCRYPT_MODE, key, gcmSpec);
        byte[] cipherText = encryptCipher.doFinal(bytesToEncrypt);
        // Output is nonce then ciphertext plus tag, so a 20-byte plaintext gives 12 + 20 + 16 = 48
        // bytes.
        byte[] encryptedBytes = new byte[cipherText.length+nonceLength];
        System.arraycopy(nonce,0,encryptedBytes,0,nonceLength);
        System.arraycopy(cipherText,0,encryptedBytes,nonceLength,cipherText.length);

        return encryptedBytes;
    }

    @Override
    public byte[] decrypt(byte[] bytesToDecrypt) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher decryptCipher = Cipher.getInstance(getTransformation());
        byte[] nonce = new byte[nonceLength];
        // Input shorter than the nonce makes this size negative and throws
        // NegativeArraySizeException.
        byte[] cipherText = new byte[bytesToDecrypt.length-nonceLength];

        System.arraycopy(bytesToDecrypt,0, nonce,0, nonceLength);
        System.arraycopy(bytesToDecrypt,nonceLength,cipherText, 0,cipherText.length);
        GCMParameterSpec gcmSpec = new GCMParameterSpec(tagLength,nonce);
        decryptCipher.init(Cipher.DECRYPT_MODE, key, gcmSpec);

        // doFinal checks the tag, so a wrong key, nonce or altered byte throws
        // AEADBadTagException, which is a BadPaddingException.
        byte[] decryptedText = decryptCipher.doFinal(cipherText);

        return decryptedText;
    }
}
