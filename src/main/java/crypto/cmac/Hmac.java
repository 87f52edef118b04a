/*
 * Computes a keyed hash in the two-pass ipad/opad form over a digest engine whose output is taken
 * to be 20 bytes. init pads the key into an inner and an outer block and feeds the inner block to
 * the engine. When the engine is a CopyableDigest, init also saves a digest state after each pad.
 * The caller then feeds message bytes to the engine. doFinal finishes the inner hash, hashes it
 * under the outer pad into out, and rearms the engine with the inner pad so another message can
 * follow without init.
 */
package crypto.cmac;

import java.util.Hashtable;

import crypto.Digest;
import digests.DigestState;
import digests.DigestUpdater;
import params.MacParameters;
import strings.StringPool;
import util.CopyableDigest;

public final class Hmac {
    public final Digest engine;
    public final int blockSize;
    public DigestState innerState;
    public DigestState outerState;

    public final byte[] ipadKey;
    public final byte[] opadKey;

    static {
        Hashtable digestBlockSizeLookup = new Hashtable<>();
        digestBlockSizeLookup.put(Cmac.decryptString(""), 32);
        digestBlockSizeLookup.put(Cmac.decryptString(""), 16);
        digestBlockSizeLookup.put(Cmac.decryptString(""), 64);
        digestBlockSizeLookup.put(Cmac.decryptString(""), 64);
        digestBlockSizeLookup.put(Cmac.decryptString(""), 64);
        digestBlockSizeLookup.put(Cmac.decryptString(""), 64);
        digestBlockSizeLookup.put(Cmac.decryptString(""), 64);
        digestBlockSizeLookup.put(Cmac.decryptString(""), 64);
        digestBlockSizeLookup.put(Cmac.decryptString(""), 64);
        digestBlockSizeLookup.put(Cmac.decryptString(""), 128);
        digestBlockSizeLookup.put(Cmac.decryptString(""), 128);
        digestBlockSizeLookup.put(Cmac.decryptString(""), 64);
        digestBlockSizeLookup.put(Cmac.decryptString(StringPool.get(9378)), 64);
    }

    public Hmac(DigestState digest) {
        // Uses a 64-byte block by default.
        this(digest, 64);
    }

    public Hmac(DigestState digest, int blockSize) {
        this.engine = digest;
        this.blockSize = blockSize;
        ipadKey = new byte[blockSize];
        // The 20 bytes past blockSize hold the inner hash between the two passes of doFinal.
        opadKey = new byte[blockSize + 20];
    }

    public final void init(MacParameters params) {
        ((DigestState) engine).reset();
        byte[] k = params.key;
        int keyLength = k.length;
        // A key longer than one block is replaced by its digest and counted as 20 bytes, so a
        // 100-byte key with blockSize 64 leaves 20 digest bytes and then 44 zeros. Shorter keys
        // are copied as they are and zero-padded to the block.
        if (keyLength > blockSize) {
            ((DigestUpdater) engine).update(k, 0, keyLength);
            ((DigestState) engine).finish(ipadKey, 0);
            keyLength = 20;
        } else {
            System.arraycopy(k, 0, ipadKey, 0, keyLength);
        }

        while (keyLength < ipadKey.length) {
            ipadKey[keyLength] = 0;
            keyLength++;
        }
        // copy the opad key
        System.arraycopy(ipadKey,
                0, opadKey, 0, blockSize);

        // opadKey got the padded key before this XOR, so both pads start from the same bytes; only
        // the first blockSize bytes of opadKey are keyed.
        for (int i = 0; i < blockSize; i++) {
            ipadKey[i] ^= 0x36;
        }

        for (int i = 0; i < blockSize; i++) {
            opadKey[i] ^= 0x5C;
        }
        // This runs before ipadKey reaches the engine, so the outer state is built from the reset
        // engine with only the outer pad added.
        if (engine instanceof CopyableDigest) {
            outerState = new DigestState((DigestState) (CopyableDigest) engine);
            outerState.update(opadKey, 0, blockSize);
        }
        ((DigestUpdater) engine).update(ipadKey, 0, ipadKey.length);

        // Built after the inner pad is absorbed, so doFinal can return the engine to this point
        // for the next message.
        if (engine instanceof CopyableDigest) {
            innerState = new DigestState((DigestState) (CopyableDigest) engine);
        }
    }

    /**
     * out needs room for the digest output at offset 0, and message bytes are expected to have
     * gone to the engine since init or the last doFinal.
     */
    public final void doFinal(byte[] out) {
        ((DigestState) engine).finish(opadKey, blockSize);

        // With a saved outer state the engine takes over that state's buffer and hash and hashes
        // only the 20 inner-hash bytes. Otherwise it hashes the whole opadKey, the outer pad
        // followed by the inner hash.
        if (outerState != null) {
            // restore the saved outer state, then hash the inner result
            DigestState state = (DigestState) (CopyableDigest) engine;
            state.copyBufferState((DigestUpdater) outerState);
            state.copyHashState(outerState);
            ((DigestUpdater) engine).update(opadKey, blockSize, 20);
        } else {
            ((DigestUpdater) engine).update(opadKey, 0, opadKey.length);
        }

        ((DigestState) engine).finish(out, 0);

        // Clears the inner hash from opadKey between messages and keeps the keyed pad before
        // blockSize.
        for (int i = blockSize; i < opadKey.length; i++) {
            opadKey[i] = 0;
        }

        // Rearms the engine with the inner pad, either by restoring the snapshot or by rehashing
        // ipadKey, so the next message starts as it did after init.
        if (innerState != null) {
            DigestState state = (DigestState) (CopyableDigest) engine;
            state.copyBufferState((DigestUpdater) innerState);
            state.copyHashState(innerState);
        } else {
            ((DigestUpdater) engine).update(ipadKey, 0, ipadKey.length);
        }
    }

}
