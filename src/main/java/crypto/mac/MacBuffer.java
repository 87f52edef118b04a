/*
 * Produces successive output blocks from an Hmac. Each call to finish chains the previous block,
 * the pending data and a one-byte counter derived from bytesUsed, and writes the new block back
 * into chainBlock. Callers set pendingData, chainBlock and bytesUsed directly, and finish changes
 * none of them except the contents of chainBlock.
 */
package crypto.mac;

import crypto.cmac.Hmac;
import crypto.digest.DigestState;
import crypto.digest.DigestUpdater;

import org.bouncycastle.crypto.DataLengthException;

public final class MacBuffer {
    static String overflowMessage;
    public static char[] xorKeyTable;
    public byte[] pendingData;
    public byte[] chainBlock;
    public int bytesUsed;
    public final Hmac engine;
    public final int blockSize = 20;

    static {
        initStrings(false);
    }

    public MacBuffer(DigestState digest) {
        this.engine = new Hmac(digest);
    }

    public static void initStrings(boolean isRecursive) {
        if (isRecursive) {
            initStrings(false);
        }
        overflowMessage = decodeString("");
    }

    // Feeds the previous block, the pending data and the block counter through the MAC into chainBlock.
    public final void finish() {
        // The counter is the number of the block being made, counted from 1. With blockSize 20,
        // bytesUsed 0 gives 1 and 40 gives 3. A bytesUsed of 5100 gives 256 and throws, so at most
        // 255 blocks can be made.
        int block = (this.bytesUsed / this.blockSize) + 1;
        if (block >= 256) {
            throw new DataLengthException(overflowMessage);
        }
        int used = this.bytesUsed;
        // The first block has no previous output to chain. Later blocks need chainBlock to hold at
        // least 20 bytes.
        if (used != 0) {
            Hmac hmac = this.engine;
            byte[] chainBlock = this.chainBlock;
            // The cast assumes the Hmac's inner engine is a DigestUpdater; otherwise it throws
            // ClassCastException.
            DigestUpdater digestUpdater = (DigestUpdater) hmac.engine;
            digestUpdater.update(chainBlock, 0, this.blockSize);
        }
        Hmac hmac = this.engine;
        byte[] pendingData = this.pendingData;
        DigestUpdater digestUpdater = (DigestUpdater) hmac.engine;
        digestUpdater.update(pendingData, 0, pendingData.length);
        ((DigestUpdater) this.engine.engine).update((byte) block);
        // doFinal overwrites chainBlock, which then serves as the chain input for the next call.
        this.engine.doFinal(this.chainBlock);
    }

    // XORs each character with a generated key table.
    public static String decodeString(String input) {
        // The table is built on the first call and reused by every later call. Inputs longer than
        // 32767 characters would index past its end.
        if (xorKeyTable == null) {
            xorKeyTable = new char[32767];
            int xorPad = 3;
            for (int xorIndex = 0; xorIndex < 32767; xorIndex++) {
                xorPad = (xorPad + (xorPad ^ xorIndex) + 53) % 63;
                xorKeyTable[xorIndex] = (char) xorPad;
            }
        }
        char[] result = new char[input.length()];
        char[] inputChars = input.toCharArray();
        for (int charIdx = 0; charIdx < input.length(); charIdx++) {
            result[charIdx] = (char) (result[charIdx] + (inputChars[charIdx] ^ xorKeyTable[charIdx]));
        }
        return new String(result);
    }
}
