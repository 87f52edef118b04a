/*
 * Holds state and helpers for a block-cipher MAC over 16-byte blocks. The constructor validates
 * the requested tag length, wraps the given engine in an OfbCipher and precomputes a reduction
 * word for 128-bit blocks. gfDouble shifts a block left by one bit and folds the bit that falls
 * out back in with that word. decryptString turns the encoded exception messages into text through
 * a shared XOR table built on first use. The static initializer fills the message fields, so they
 * exist before reductionConstant or the constructor can throw.
 */
package crypto.cmac;

import engines.CipherEngine;
import app.crypto.OfbCipher;
import util.IntBytes;

public final class Cmac {
	public final OfbCipher cipher;
    public final byte[] reductionBlock;
    public int bufferOffset;

    public byte[] scratchBlockA;
    public byte[] scratchBlockB;
    public final byte[] lastBlock;
    public final byte[] paddingBlock;
    public final byte[] tagBlock;

    public final int macSize;

    public static char[] xorTable;
    static String unsupportedSizeMessage;
    static String maxMacSizeMessage;
    static String macSizeMultipleMessage;

    static {initStrings(false);}

    /**
     * repeat true runs the assignments twice, with the same result as once.
     */
    public static void initStrings(boolean repeat) {
        if (repeat) {
        initStrings(false);
         }
        unsupportedSizeMessage = decryptString("");
        maxMacSizeMessage = decryptString("");
        macSizeMultipleMessage = decryptString("");
    }

    /**
     * The argument is a block size in bytes, matched in bits, so reductionConstant(16) takes case
     * 128 and yields 135; a size without a case, such as 12 bytes (96 bits), throws with the bit
     * count appended to the message. The chosen int is written into a new four-byte array by
     * IntBytes.putInt.
     */
    public static byte[] reductionConstant(int degree) {
        int constant = 0;
        switch (degree * 8) {
            case 64:
            case 320: {
                constant = 27;
                break;
            }
            case 128:
            case 192: {
                constant = 135;
                break;
            }
            case 160: {
                constant = 45;
                break;
            }
            case 224: {
                constant = 777;
                break;
            }
            case 256: {
                constant = 1061;
                break;
            }
            case 384: {
                constant = 4109;
                break;
            }
            case 448: {
                constant = 2129;
                break;
            }
            case 512: {
                constant = 293;
                break;
            }
            case 768: {
                constant = 655377;
                break;
            }
            case 1024: {
                constant = 524355;
                break;
            }
            case 2048: {
                constant = 548865;
                break;
            }
            default: {
                throw new IllegalArgumentException(unsupportedSizeMessage + (degree * 8));
            }
        }

        byte[] r = new byte[4];
        IntBytes.putInt(r, constant, 0);
        return r;
    }

    // XORs each char with a lazily built key table
    public static String decryptString(String encString) {
        // The table is built once and shared, and the modulo keeps every entry in 0..62; index 0
        // gives (3 + 3 + 119) % 63 = 62 and index 1 gives (62 + 63 + 119) % 63 = 55.
        if (xorTable == null) {
           int carry = 3;
           xorTable = new char[32767];
          for (int i = 0; i < xorTable.length; i++) {
            carry = (carry + (carry ^ i) + 119) % 63;
            xorTable[i] = (char) carry;
          }
        }

        // An empty input returns an empty string; an input longer than the 32767-entry table would
        // index past its end.
        char decString[] = new char[encString.length()];
        char encKey[] = encString.toCharArray();
        for (int i = 0; i < encString.length(); i++) {
          // decString starts zeroed, so the addition simply stores each input char XORed with its
          // table entry.
          decString[i] = (char) (decString[i] + (encKey[i] ^ xorTable[i]));
        }

        return new String(decString);
    }

    public Cmac(CipherEngine cipher, int bits) {
       // bits must be a whole number of bytes and at most 128; 64 passes and gives macSize 8,
       // while 60 or 136 throw.
       if (bits % 8 != 0) {
            throw new IllegalArgumentException(macSizeMultipleMessage);
        }
        if (bits > 128) {
            throw new IllegalArgumentException(maxMacSizeMessage + 128);
        }

        this.cipher = new OfbCipher(cipher);
        this.macSize = bits / 8;

        // 16 bytes is 128 bits, so this always holds the word for 135; the engine's own block size
        // is not consulted.
        reductionBlock = reductionConstant(16);

        lastBlock = new byte[16];
        tagBlock = new byte[16];
        paddingBlock = new byte[16];
        bufferOffset = 0;
    }

    /**
     * Returns a new array and leaves k untouched; k needs at least three bytes because the last
     * three are adjusted below.
     */
    public final byte[] gfDouble(byte[] k) {
        byte[] r = new byte[k.length];

        int b = 0;

        // Left Shift of Block

        for (int i = (k.length - 1); i >= 0; --i) {
            // Walking from the last byte toward the first carries each top bit into the low bit of
            // the byte before it, so a block ending 0x01, 0x80 ends 0x03, 0x00.
            int v = (k[i] & 0xFF);
            r[i] = (byte) ((v << 1) | b);
            b = (v >>> 7) & 1;
        }

        // b is now the top bit of k[0]; negating turns 1 into the mask 0xFF and 0 into 0x00, so
        // the XORs below apply the reduction only when a bit was shifted out.
        b = (-b) & 0xFF;

        // reduction for the last 3 bytes

        int offset = k.length - 3;
        // Byte 0 of reductionBlock is never used; its bytes 1 to 3 line up with the last three
        // bytes of the block.
        r[offset] = (byte) (r[offset] ^ (reductionBlock[1] & b));
        offset = k.length - 2;
        r[offset] = (byte) (r[offset] ^ (reductionBlock[2] & b));
        offset = k.length - 1;
        r[offset] = (byte) (r[offset] ^ (reductionBlock[3] & b));

        return r;
    }
}
