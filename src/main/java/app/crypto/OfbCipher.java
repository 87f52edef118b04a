/*
 * Wraps a block cipher engine in cipher-block chaining over fixed 16-byte blocks. When encrypting,
 * each input block is XORed into chainBlock, the engine encrypts that, and the result becomes the
 * next chain value. When decrypting, the ciphertext is saved first, the engine output is XORed
 * with the previous chain value, and the two buffers swap roles. reset copies iv into chainBlock
 * and clears nextChainBlock, and init sets encrypt mode, resets, then initialises the engine, so
 * chaining restarts from iv each time. A static decoder fills lengthError when the class loads.
 */
package app.crypto;

import app.cipher.BlockCipher;
import app.engine.CipherEngine;
import app.params.MacParameters;

import org.bouncycastle.crypto.DataLengthException;

public final class OfbCipher implements BlockCipher {
    static String lengthError;
    public static char[] keyTable;
    public final byte[] iv;
    public final BlockCipher cipher;
    public final int blockSize;
    public boolean encrypting;
    public byte[] chainBlock;
    public byte[] nextChainBlock;

    static {
        initStrings(false);
    }

    public OfbCipher(CipherEngine engine) {
        cipher = engine;
        blockSize = 16;
        iv = new byte[16];
        chainBlock = new byte[16];
        nextChainBlock = new byte[16];
    }

    public static String decryptString(String obfString) {
        if (keyTable == null) {
            keyTable = new char[32767];
            int i = 3;
            for (int index = 0; index < 32767; index++) {
                i = ((index ^ i) + i + 121) % 63;
                keyTable[index] = (char) i;
            }
        }
        char[] decoded = new char[obfString.length()];
        char[] obfChars = obfString.toCharArray();
        for (int j = 0; j < obfString.length(); j++) {
            decoded[j] = (char) (decoded[j] + (obfChars[j] ^ keyTable[j]));
        }
        return new String(decoded);
    }

    /**
     * A true flag only adds one extra pass with false; either way lengthError is reassigned from
     * the decoder.
     */
    public static void initStrings(boolean flag) {
        if (flag) {
            initStrings(false);
        }
        lengthError = decryptString("");
    }

    @Override
    public final int getBlockSize() {
        return cipher.getBlockSize();
    }

    @Override
    public final int processBlock(int inOff, byte[] in, byte[] out) {
        if (encrypting) {
            // The length check comes before any XOR, so a short input throws with chainBlock still
            // unchanged.
            if (blockSize + inOff > in.length) {
                throw new DataLengthException(lengthError);
            }
            for (int i = 0; i < blockSize; i++) {
                chainBlock[i] = (byte) (chainBlock[i] ^ in[inOff + i]);
            }
            // The engine reads the chained block from offset 0, not from the caller's inOff.
            int i = cipher.processBlock(0, chainBlock, out);
            // All 16 bytes are copied back from offset 0 of out, so out must hold a full block
            // from its start.
            System.arraycopy(out, 0, chainBlock, 0, chainBlock.length);
            return i;
        }
        if (inOff + blockSize > in.length) {
            throw new DataLengthException(lengthError);
        }
        // The ciphertext is saved before decrypting because it becomes the next chain value, and
        // out may overwrite it if in and out are the same array.
        System.arraycopy(in, inOff, nextChainBlock, 0, blockSize);
        int j = cipher.processBlock(inOff, in, out);
        for (int k = 0; k < blockSize; k++) {
            out[k] = (byte) (out[k] ^ chainBlock[k]);
        }
        // Swapping the references instead of copying reuses both buffers; the old chain array is
        // overwritten by the next block's saved ciphertext.
        byte previous[] = chainBlock;
        chainBlock = nextChainBlock;
        nextChainBlock = previous;
        return j;
    }

    @Override
    public final void init(MacParameters params) {
        encrypting = true;
        reset();
        cipher.init(params);
    }

    @Override
    public final void reset() {
        System.arraycopy(iv, 0, chainBlock, 0, iv.length);
        byte next[] = nextChainBlock;
        for (int j = 0; j < next.length; j++) {
            next[j] = 0;
        }
        cipher.reset();
    }
}
