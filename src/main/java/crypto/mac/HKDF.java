package crypto.mac;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.macs.HMac;

/**
 * The state of an HKDF (RFC 5869) over an HMAC: the caller runs the extract step on [hmac] itself,
 * sets [pendingData] (the info) and [bytesUsed], and calls finish() for each block of the expand step.
 */
public final class HKDF {
    public final HMac hmac;
    public final int blockSize;
    public byte[] pendingData;
    public int bytesUsed;
    public byte[] chainBlock;

    public HKDF(Digest digest) {
        this.hmac = new HMac(digest);
        this.blockSize = digest.getDigestSize();
    }

    // The next block of the expand step into chainBlock: T(n) = HMAC(PRK, T(n-1) | info | n)
    public void finish() {
        int n = bytesUsed / blockSize + 1;
        if (n >= 256) {
            throw new DataLengthException();
        }
        if (bytesUsed != 0) {
            hmac.update(chainBlock, 0, blockSize);
        }
        hmac.update(pendingData, 0, pendingData.length);
        hmac.update((byte) n);
        hmac.doFinal(chainBlock, 0);
    }
}
